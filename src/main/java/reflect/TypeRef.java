/*
 * Wraps a Class so that fresh refs of the same class are equal and hash alike, which lets each ref
 * find the entries stored under another in the scope's maps.
 */
package reflect;

/**
 * A type asked of the injection scope.
 */
public final class TypeRef {
    public final Class<?> type;

    public TypeRef(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeRef && ((TypeRef) other).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
