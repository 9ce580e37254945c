/*
 * Mutable holder for an alert being set up. The context is fixed at construction, and the title,
 * message and both buttons' texts and listeners stay null until a caller assigns them.
 */
package alert;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The texts and buttons of an alert being built.
 */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
