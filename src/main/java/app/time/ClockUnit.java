/*
 * Two clock units, each tied to the matching TimeUnit held in timeUnit.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public enum ClockUnit {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS);

    public final TimeUnit timeUnit;

    ClockUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
