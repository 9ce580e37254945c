/*
 * Helpers for packed long durations, whose low bit marks nanoseconds or milliseconds; the two
 * infinite values are built at class load.
 */
package app.time;

import app.common.Companion;

import app.util.Checks;

public abstract class Durations implements Comparable {
    public static final Companion COMPANION = new Companion(null, 27);
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        int flags = DurationConfig.FLAGS;
        INFINITE = Checks.durationOfMillis(4611686018427387903L);
        NEG_INFINITE = Checks.durationOfMillis(-4611686018427387903L);
    }

    // Adds a millisecond value and a nanosecond value
    public static final long addMixed(long millis, long nanos) {
        // Java division truncates toward zero, so 2_750_000 nanos gives 2 whole milliseconds and
        // -2_750_000 gives -2.
        long nanosAsMillis = nanos / 1000000;
        long totalMillis = millis + nanosAsMillis;
        long result;
        // A sum inside this range keeps nanosecond precision; anything outside is clamped and
        // stored in milliseconds.
        if ((-4611686018426L <= totalMillis && totalMillis < 4611686018427L ? 1 : 0) != 0) {
            long nanoRemainder = nanos - Checks.millisToNanos(nanosAsMillis);
            result = Checks.durationOfNanos(Checks.millisToNanos(totalMillis) + nanoRemainder);
        } else {
            result = Checks.durationOfMillis(Checks.clampMillis(totalMillis));
        }
        return result;
    }

    public static final boolean isInNanos(long value) {
        // The int cast keeps the low bit, so that bit alone decides the unit.
        return ((int) value & 1) == 0;
    }

    public static final boolean isInfinite(long value) {
        return value == INFINITE || value == NEG_INFINITE;
    }
}
