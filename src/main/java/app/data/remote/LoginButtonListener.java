/*
 * Handles a login button click by showing a loading dialog and then starting a coroutine in the
 * login view model's scope. The index given at construction picks the work: 0 sends the user and
 * password fields to an access-login coroutine, and any other value sends only the user field to a
 * contracts-loading coroutine. No result is handled here; the dialog stays open until an observer
 * of the view model dismisses it.
 */
package app.data.remote;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.cytetix.bjnettelecom.ui.login.LoginActivity;

import java.util.Objects;

import concurrency.CoroutineUtils;
import databinding.ContratoBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoginButtonListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final ContratoBinding binding;
    /**
     * Picks the branch in onClick: 0 for a user-and-password login, any other value for a
     * user-only contracts lookup.
     */
    public final int index;

    public LoginButtonListener(LoginActivity loginActivity, ContratoBinding contratoBinding, int index) {
        this.index = index;
        this.activity = loginActivity;
        this.binding = contratoBinding;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity baseActivity = this.activity;
        ContratoBinding contratoBinding = this.binding;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(contratoBinding, "$this_apply");

        // The dialog is shown before the fields are read, so it is already visible when either
        // coroutine starts.
        baseActivity.getLoadingDialog().show(baseActivity, "Fazendo login...");
        LoginViewModel serviceOrderViewModel = baseActivity.getViewModel();
        // String.valueOf turns a null editable into the text "null" rather than throwing, so the
        // coroutines always get a non-null string.
        String usr = String.valueOf(((TextInputEditText) contratoBinding.userInput).getText());
        switch (index) {
            case 0: {
                String pwd = String.valueOf(((TextInputEditText) contratoBinding.passwordInput).getText());
                // Fails fast with NullPointerException before launching if the activity has no
                // view model.
                Objects.requireNonNull(serviceOrderViewModel);
                CoroutineUtils.launch(CoroutineUtils.viewModelScope(serviceOrderViewModel), null,
                        new AcessoLoginCoroutine(usr, pwd, serviceOrderViewModel), 3);
                return;
            }
            default: {
                Objects.requireNonNull(serviceOrderViewModel);
                CoroutineUtils.launch(CoroutineUtils.viewModelScope(serviceOrderViewModel), null,
                        new ContratosLoadCoroutine(usr, serviceOrderViewModel), 3);
                return;
            }
        }
    }
}
