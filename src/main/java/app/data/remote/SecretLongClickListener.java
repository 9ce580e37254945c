/*
 * Counts long presses on the counter it shares with the kind 0 MultiClickListener, which checks
 * the count on the next click. Returning true consumes the long press, so the view does not also
 * deliver a click when the finger is released.
 */
package app.data.remote;

import android.view.View;

import ref.MutableInt;
import kotlin.jvm.internal.Intrinsics;

public final class SecretLongClickListener implements View.OnLongClickListener {
    public final MutableInt secret;

    public SecretLongClickListener(MutableInt secret) {
        this.secret = secret;
    }

    @Override
    public final boolean onLongClick(View view) {
        MutableInt counter = this.secret;
        Intrinsics.checkNotNullParameter(counter, "$secreto");

        counter.value++;
        return true;
    }
}
