/*
 * Provides three shared OK-button listeners for the order screen's alert dialogs. Each one only
 * dismisses the dialog it is attached to.
 */
package app.ordem;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener dismissErrorListener;
    public static final DismissDialogListener dismissReopenListener;
    public static final DismissDialogListener dismissWarningListener;
    static {
        dismissWarningListener = new DismissDialogListener(0);
        dismissErrorListener = new DismissDialogListener(1);
        dismissReopenListener = new DismissDialogListener(2);
    }
    /**
     * Selects the case in onClick; the shared instances use 0, 1 and 2.
     */
    public final int id;
    public DismissDialogListener(int id) {
        this.id = id;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every branch, including any id other than 0, 1 or 2, does the same thing, so the id only
        // tells the instances apart.
        switch (id) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            default:{
                dialog.dismiss();
                return;
            }
        }
    }
}
