/*
 * Collects dialog settings in a DialogParams tied to the context; show then turns them into an
 * androidx AlertDialog and displays it in one step. Only the positive button is set here; the
 * title, message and negative button come from whatever the params already hold.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import alert.DialogParams;

/**
 * Builds an AlertDialog from params.
 */
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public final DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        // Returning the builder lets the calls chain before show.
        return this;
    }

    public final AlertDialog show() {
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .show();
    }
}
