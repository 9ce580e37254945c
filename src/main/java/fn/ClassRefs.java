/*
 * Wraps a Class in a new TypeRef on each call; refs of the same class still compare equal.
 */
package fn;

import reflect.TypeRef;

public final class ClassRefs {
    public static TypeRef of(Class<?> type) {
        return new TypeRef(type);
    }
}
