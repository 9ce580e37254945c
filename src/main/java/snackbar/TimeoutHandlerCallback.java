/*
 * Receives the manager's timeout messages: only what 0 is handled, and under the manager's lock
 * the record in obj is dismissed with event 2 if still current or next, so stale timeouts do
 * nothing.
 */
package snackbar;

import android.os.Handler;
import android.os.Message;

public final class TimeoutHandlerCallback implements Handler.Callback {
    public final SnackbarManager manager;

    public TimeoutHandlerCallback(SnackbarManager snackbarManager) {
        this.manager = snackbarManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SnackbarManager snackbarManager = this.manager;
        TimeoutRecord timeoutRecord = (TimeoutRecord) message.obj;
        synchronized (snackbarManager.lock) {
            if (snackbarManager.current == timeoutRecord || snackbarManager.nextRecord == timeoutRecord) {
                snackbarManager.dismissRecord(timeoutRecord, 2);
            }
        }
        return true;
    }
}
