package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * The "please wait" dialog shown while a request runs.
 */
public final class LoadingDialog {
    public AlertDialog dialog;

    /**
     * Replaces a dialog still showing, so one LoadingDialog shows one text at a time.
     */
    public final void show(Activity activity, String text) {
        dismiss();
        dialog = new AlertDialog.Builder(activity).setMessage(text).setCancelable(false).show();
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
