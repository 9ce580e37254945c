/*
 * A singleton that passes mark() to NanoTimeClock.INSTANCE and gives the same toString text as
 * that clock.
 */
package app.time;

import java.util.Objects;

public final class DefaultClock {
    public static final DefaultClock INSTANCE = new DefaultClock();
    public final NanoTimeClock clock = NanoTimeClock.INSTANCE;

    public final StartMark mark() {
        return clock.mark();
    }

    @Override
    public final String toString() {
        Objects.requireNonNull(NanoTimeClock.INSTANCE);
        return "TimeSource(System.nanoTime())";
    }
}
