/*
 * Records a System.nanoTime() reading together with its clock. elapsed() turns the time since then
 * into a packed duration, in nanoseconds when it fits and in milliseconds otherwise. It then adds
 * a zero duration through the general sum path.
 */
package app.time;

import java.util.Objects;

import app.common.Companion;

import app.util.Checks;

public final class StartMark {
    public final long start;
    public final AbstractClock clock;

    public StartMark(long start, AbstractClock clock) {
        this.start = start;
        this.clock = clock;
    }

    public final long elapsed() {
        // Because of this cast, the clock must be a NanoTimeClock; any other AbstractClock throws
        // ClassCastException here.
        Objects.requireNonNull((NanoTimeClock) clock);
        // Subtracting two nanoTime readings stays correct even if the counter wraps, as long as
        // the real span fits in a long.
        long elapsed = System.nanoTime() - start;
        ClockUnit unit = clock.unit;
        Checks.requireParam(unit, "unit");
        ClockUnit sourceUnit = ClockUnit.NANOSECONDS;
        Checks.requireParam(sourceUnit, "sourceUnit");
        // The nanosecond bound expressed in the clock's unit. For NanoTimeClock that unit is
        // nanoseconds, so the bound is unchanged.
        long maxInUnit = unit.timeUnit.convert(4611686018426999999L, sourceUnit.timeUnit);
        int one = 1;
        int zero = 0;
        long result;
        if ((-maxInUnit <= elapsed && elapsed <= maxInUnit ? 1 : 0) != 0) {
            result = Checks.durationOfNanos(sourceUnit.timeUnit.convert(elapsed, unit.timeUnit));
        } else {
            ClockUnit targetUnit = ClockUnit.MILLISECONDS;
            Checks.requireParam(targetUnit, "targetUnit");
            // The value is too large for nanoseconds, so it is converted to milliseconds and
            // clamped before packing.
            result = Checks.durationOfMillis(Checks.clampMillis(targetUnit.timeUnit.convert(elapsed, unit.timeUnit)));
        }
        Companion companion = Durations.COMPANION;
        // Evaluates to 0, a zero duration in nanosecond form.
        long zeroDuration = ((int) 0L & 1) + 0L;
        int flags = DurationConfig.FLAGS;
        if (Durations.isInfinite(result)) {
            if (!!Durations.isInfinite(zeroDuration) && (zeroDuration ^ result) < 0L) {
                throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
            }
        } else if (Durations.isInfinite(zeroDuration)) {
            result = zeroDuration;
        } else {
            // The low bit of a packed duration tells its unit: 0 nanoseconds, 1 milliseconds
            int resultUnit = (int) result & 1;
            // When both sides share a unit, both are unpacked with >>1, added and repacked. For
            // example, a 1_500 ns result plus zero stays in range and is repacked in nanoseconds.
            if (resultUnit == ((int) zeroDuration & 1)) {
                long sum = (result >> 1) + (zeroDuration >> 1);
                if (Durations.isInNanos(result)) {
                    if ((-4611686018426999999L > sum || sum >= 4611686018427000000L ? 0 : one) != 0) {
                        result = Checks.durationOfNanos(sum);
                    } else {
                        result = Checks.durationOfMillis(sum / 1000000);
                    }
                } else if ((-4611686018426L > sum || sum >= 4611686018427L ? 0 : one) != 0) {
                    result = Checks.durationOfNanos(sum * 1000000);
                } else {
                    result = Checks.durationOfMillis(Checks.clampMillis(sum));
                }
            } else {
                long millis;
                long nanos;
                // When the units differ, the side with bit 1 gives milliseconds and the other
                // gives nanoseconds, so a millisecond result goes through addMixed with 0 nanos.
                if ((resultUnit == 1 ? 1 : zero) != 0) {
                    millis = result >> 1;
                    nanos = zeroDuration >> 1;
                } else {
                    millis = zeroDuration >> 1;
                    nanos = result >> 1;
                }
                result = Durations.addMixed(millis, nanos);
            }
        }
        return result;
    }
}
