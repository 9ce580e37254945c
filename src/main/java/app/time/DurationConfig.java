/*
 * Fixes FLAGS at 0; Durations and StartMark read it while building durations.
 */
package app.time;

public abstract class DurationConfig {
    public static final int FLAGS;

    static {
        FLAGS = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
