/*
 * Enabled from construction, its empty handler consumes back presses and does nothing with them.
 */
package app.order.ui;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
    }

    public BackPressedCallback(int i) {
        super(true);
    }
}
