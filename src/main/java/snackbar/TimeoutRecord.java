/*
 * Ties a bar's callback, held by weak reference, to its display duration and pause state.
 */
package snackbar;

import java.lang.ref.WeakReference;

public final class TimeoutRecord {
    public final WeakReference callback;
    public int duration;
    public boolean paused;

    public TimeoutRecord(int duration, SnackbarCallback snackbarCallback) {
        this.callback = new WeakReference(snackbarCallback);
        this.duration = duration;
    }
}
