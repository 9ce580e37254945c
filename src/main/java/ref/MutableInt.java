/*
 * Holds one int that callers can change in place and share.
 */
package ref;

public final class MutableInt {
    public int value;
}
