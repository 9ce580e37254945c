/*
 * Base for time sources. It keeps a required unit, and mark() pairs a System.nanoTime() reading
 * with this clock in a StartMark, whose elapsed() reads both later.
 */
package app.time;

import app.common.Companion;

import app.util.Checks;

public abstract class AbstractClock {
    public final ClockUnit unit;

    public final StartMark mark() {
        long nanoTime = System.nanoTime();
        Companion companion = Durations.COMPANION;
        Companion companionAgain = Durations.COMPANION;
        return new StartMark(nanoTime, this);
    }

    public AbstractClock(ClockUnit unit) {
        Checks.requireParam(unit, "unit");
        this.unit = unit;
    }
}
