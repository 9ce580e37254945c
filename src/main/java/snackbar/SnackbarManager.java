/*
 * Tracks one shown bar and at most one waiting bar, each as a TimeoutRecord, and times their
 * dismissal with a main-looper Handler. Show and dismiss requests go out as messages to
 * BaseTransientBottomBar's handler, while expired timeouts come back through
 * TimeoutHandlerCallback; callers hold lock while touching the current and next records.
 */
package snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SnackbarManager {
    public TimeoutRecord current;
    public final Handler handler;
    public static SnackbarManager instance;
    public final Object lock = new Object();
    public TimeoutRecord nextRecord;

    public SnackbarManager() {
        this.handler = new Handler(Looper.getMainLooper(), new TimeoutHandlerCallback(this));
    }

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /**
     * Returns false, leaving any pending timeout in place, when the bar's callback has been
     * collected; otherwise cancels the record's timeout and posts message 1 carrying the event
     * code and the bar's view.
     */
    public final boolean dismissRecord(TimeoutRecord timeoutRecord, int event) {
        SnackbarCallback snackbarCallback = (SnackbarCallback) timeoutRecord.callback.get();
        if (snackbarCallback != null) {
            this.handler.removeCallbacksAndMessages(timeoutRecord);
            BaseTransientBottomBar.handler.sendMessage(BaseTransientBottomBar.handler.obtainMessage(1, event, 0, snackbarCallback.view));
            return true;
        }
        return false;
    }

    public final boolean isCurrent(SnackbarCallback snackbarCallback) {
        TimeoutRecord timeoutRecord = this.current;
        return timeoutRecord != null && snackbarCallback != null && timeoutRecord.callback.get() == snackbarCallback;
    }

    public final boolean isNext(SnackbarCallback snackbarCallback) {
        TimeoutRecord timeoutRecord = this.nextRecord;
        return timeoutRecord != null && snackbarCallback != null && timeoutRecord.callback.get() == snackbarCallback;
    }

    public final void pauseTimeout(SnackbarCallback snackbarCallback) {
        synchronized (this.lock) {
            if (this.isCurrent(snackbarCallback) && !this.current.paused) {
                this.current.paused = true;
                // Removing by the record as token drops its pending timeout, since those messages
                // carry the record as obj.
                this.handler.removeCallbacksAndMessages(this.current);
            }
        }
    }

    public final void resumeTimeout(SnackbarCallback snackbarCallback) {
        synchronized (this.lock) {
            if (this.isCurrent(snackbarCallback) && this.current.paused) {
                this.current.paused = false;
                // Resuming schedules the full duration again, not the time left when paused.
                this.scheduleTimeout(this.current);
            }
        }
    }

    public final void scheduleTimeout(TimeoutRecord timeoutRecord) {
        int timeout = timeoutRecord.duration;
        if (timeout == -2) {
            return;
        }
        // Other non-positive durations map to defaults: -1 gives 1500 ms, and 0 or any value below
        // -2 gives 2750 ms; positive values are used as milliseconds.
        if (timeout <= 0) {
            timeout = timeout == -1 ? 1500 : 2750;
        }
        this.handler.removeCallbacksAndMessages(timeoutRecord);
        Handler handler = this.handler;
        handler.sendMessageDelayed(Message.obtain(handler, 0, timeoutRecord), timeout);
    }

    public final void showNextRecord() {
        TimeoutRecord timeoutRecord = this.nextRecord;
        if (timeoutRecord != null) {
            this.current = timeoutRecord;
            this.nextRecord = null;
            SnackbarCallback snackbarCallback = (SnackbarCallback) timeoutRecord.callback.get();
            // A record whose callback was collected is dropped and no bar becomes current.
            if (snackbarCallback != null) {
                BaseTransientBottomBar.handler.sendMessage(BaseTransientBottomBar.handler.obtainMessage(0, snackbarCallback.view));
            } else {
                this.current = null;
            }
        }
    }
}
