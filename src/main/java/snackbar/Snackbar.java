/*
 * Builds a bar with a text message under a suitable ancestor of a given view and passes it to the
 * SnackbarManager singleton, which queues and times it. make picks the parent and the material or
 * design layout, getDuration adjusts the stored duration for accessibility on API 29 and up, and
 * show registers the bar's callback under the manager's lock.
 */
package snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.ContentViewCallback;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.cytetix.bjnettelecom.R;

public final class Snackbar extends BaseTransientBottomBar {
    public final AccessibilityManager accessibilityManager;
    /**
     * Index 0 is the button style and index 1 the text style; make reads them by these positions.
     */
    public static final int[] STYLE_ATTRS = new int[]{R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public static Snackbar make(View view, CharSequence charSequence) {
        // Walk up to a CoordinatorLayout or the content FrameLayout, keeping the last FrameLayout as a fallback.
        ViewGroup viewGroup = null;
        while (true) {
            // A CoordinatorLayout ends the search at once and replaces any FrameLayout already
            // remembered lower down.
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == 16908290) {
                    viewGroup = (ViewGroup) view;
                    break;
                } else {
                    viewGroup = (ViewGroup) view;
                }
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        TypedArray typedArray = context.obtainStyledAttributes(STYLE_ATTRS);
        // getResourceId returns the -1 default when the theme leaves an attribute unset, so the
        // material layouts are used only when both styles are defined and the design layouts
        // otherwise.
        boolean hasButtonStyle = typedArray.getResourceId(0, -1) != -1;
        boolean useMaterialLayout = hasButtonStyle & (typedArray.getResourceId(1, -1) != -1);
        typedArray.recycle();
        // Inflated against viewGroup for its layout parameters but not attached; the same view
        // serves as both content view and content callback.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) layoutInflater.inflate(useMaterialLayout ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
        Snackbar snackbar = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout, useMaterialLayout ? R.layout.mtrl_layout_snackbar : R.layout.design_layout_snackbar);
        ((SnackbarContentLayout) snackbar.content.getChildAt(0)).getMessageView().setText(charSequence);
        // -1 is the short duration, which scheduleTimeout turns into 1500 ms.
        snackbar.duration = -1;
        return snackbar;
    }

    public Snackbar(Context context, ViewGroup viewGroup, View view, ContentViewCallback contentViewCallback, int barLayout) {
        super(context, viewGroup, view, contentViewCallback, barLayout);
        this.accessibilityManager = (AccessibilityManager) viewGroup.getContext().getSystemService("accessibility");
    }

    public final int getDuration() {
        int duration = this.duration;
        if (duration == -2) {
            return -2;
        }
        return Build.VERSION.SDK_INT >= 29 ? this.accessibilityManager.getRecommendedTimeoutMillis(this.duration, 3) : duration;
    }

    public final void show() {
        SnackbarManager snackbarManager = SnackbarManager.getInstance();
        int duration = this.getDuration();
        SnackbarCallback snackbarCallback = this.callback;
        synchronized (snackbarManager.lock) {
            // Showing the bar already on screen only updates its duration and restarts its timer
            // from the full value.
            if (snackbarManager.isCurrent(snackbarCallback)) {
                TimeoutRecord timeoutRecord = snackbarManager.current;
                timeoutRecord.duration = duration;
                snackbarManager.handler.removeCallbacksAndMessages(timeoutRecord);
                snackbarManager.scheduleTimeout(snackbarManager.current);
            } else {
                if (snackbarManager.isNext(snackbarCallback)) {
                    snackbarManager.nextRecord.duration = duration;
                } else {
                    // Only one record waits: a new bar replaces whatever was queued before it.
                    snackbarManager.nextRecord = new TimeoutRecord(duration, snackbarCallback);
                }
                TimeoutRecord timeoutRecord = snackbarManager.current;
                // When a live current bar exists it is asked to dismiss with event 4 and the
                // queued bar waits; with no current bar, or one whose callback was collected, the
                // queued bar is shown right away.
                if (timeoutRecord == null || !snackbarManager.dismissRecord(timeoutRecord, 4)) {
                    snackbarManager.current = null;
                    snackbarManager.showNextRecord();
                }
            }
        }
    }
}
