package naming;

import reflect.TypeRef;

public final class TypeNames {
    /**
     * The type's full name, as the lookup messages show it.
     */
    public static String displayName(TypeRef type) {
        return type.type.getName();
    }
}
