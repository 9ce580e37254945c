/*
 * A singleton clock in nanoseconds, the only clock type StartMark.elapsed accepts.
 */
package app.time;

public final class NanoTimeClock extends AbstractClock {
    public static final NanoTimeClock INSTANCE = new NanoTimeClock();

    public NanoTimeClock() {
        super(ClockUnit.NANOSECONDS);
    }

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
