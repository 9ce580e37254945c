package util;

/**
 * CustomAttribute keeps its type as a 1-based ordinal (1 int, 2 float, 3 colour, 4 colour
 * drawable, 5 string, 6 boolean, 7 dimension, 8 reference); setValue switches on the 0-based one.
 */
public final class AttributeTypeResolver {
    public static int ordinal(int type) {
        return type - 1;
    }
}
