package snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.ContentViewCallback;

/**
 * A bar added at the bottom of its parent while SnackbarManager shows it. The static handler
 * takes message 0 to show a bar and 1 to dismiss it (arg1 the event).
 */
public abstract class BaseTransientBottomBar {
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        BaseTransientBottomBar bar = (BaseTransientBottomBar) message.obj;
        if (message.what == 0) {
            bar.showView();
            return true;
        }
        if (message.what == 1) {
            bar.hideView();
            return true;
        }
        return false;
    });

    public final ViewGroup parent;
    public final FrameLayout content;
    public final ContentViewCallback contentViewCallback;
    public final SnackbarCallback callback = new SnackbarCallback(this);
    public int duration;

    protected BaseTransientBottomBar(Context context, ViewGroup parent, View view, ContentViewCallback contentViewCallback, int barLayout) {
        this.parent = parent;
        this.contentViewCallback = contentViewCallback;
        // The library's bar layout paints the bar; inflated against the parent, it carries the
        // parent's kind of layout params with its bottom gravity.
        this.content = (FrameLayout) LayoutInflater.from(context).inflate(barLayout, parent, false);
        this.content.addView(view);
    }

    public final boolean isShown() {
        return content.getParent() == parent;
    }

    public final void dismiss() {
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(callback)) {
                manager.dismissRecord(manager.current, 0);
            } else if (manager.isNext(callback)) {
                manager.nextRecord = null;
            }
        }
    }

    final void showView() {
        if (content.getParent() == null) {
            parent.addView(content);
        }
        contentViewCallback.animateContentIn(0, 250);
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            // The timeout starts once the bar is on screen.
            if (manager.isCurrent(callback)) {
                manager.scheduleTimeout(manager.current);
            }
        }
    }

    final void hideView() {
        contentViewCallback.animateContentOut(0, 180);
        parent.removeView(content);
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            // The bar that waited behind this one is shown next.
            if (manager.isCurrent(callback)) {
                manager.current = null;
                manager.showNextRecord();
            }
        }
    }
}
