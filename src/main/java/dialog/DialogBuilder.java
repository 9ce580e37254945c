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
        DialogParams p = params;
        p.positiveButtonText = text;
        p.positiveButtonListener = listener;
        return this;
    }

    public final AlertDialog show() {
        DialogParams p = params;
        return new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
                .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
                .show();
    }
}
