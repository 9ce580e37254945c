/*
 * Reacts to login results from the view model, with the branch chosen by the kind given at
 * construction. Kind 0 handles a client contracts lookup, and any other kind handles a technician
 * access reply. Each branch first dismisses the loading dialog opened by the click listener, then
 * unwraps the value from Outcome. On success it writes session flags to preferences and replaces
 * the login screen with the client or technician menu. A failure outcome shows the
 * connection-error text in a snackbar on the login layout, and a valid but rejected reply shows a
 * branch-specific message instead.
 */
package app.data.remote;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Acesso;
import com.cytetix.bjnettelecom.model.Contratos;
import com.cytetix.bjnettelecom.ui.cliente.menu.ClienteActivity;
import com.cytetix.bjnettelecom.ui.login.LoginActivity;
import com.cytetix.bjnettelecom.ui.tecnico.menu.TecnicoActivity;

import prefs.Preferences;
import result.Outcome;
import result.OutcomeFailure;
import kotlin.jvm.internal.Intrinsics;

import snackbar.Snackbar;

public final class LoginResultObserver implements Observer {
    public final LoginActivity activity;
    public final int kind;

    public LoginResultObserver(LoginActivity loginActivity, int t) {
        this.kind = t;
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object changed) {
        ConstraintLayout loginLayout;
        // Starts as the connection-error message; only the rejected-reply paths below overwrite it
        // before the snackbar is shown.
        int messageId = R.string.conexao_erro;
        switch (this.kind) {
            case 0: {
                LoginActivity loginActivity = this.activity;
                Outcome resultWrapper = Outcome.of(changed);
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.getLoadingDialog().dismiss();
                Intrinsics.checkNotNullExpressionValue(resultWrapper, "result");
                Object result = resultWrapper.value;
                // A failure wrapper keeps messageId at its connection-error default and only picks
                // the layout for the snackbar.
                if(result instanceof OutcomeFailure) {
                    if(loginActivity.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    loginLayout = loginActivity.binding.getRoot();
                } else {
                    // In this branch any non-failure value must be Contratos; any other type
                    // throws ClassCastException here.
                    Contratos contratos = (Contratos)result;
                    // A null value ends handling silently, with no message and no navigation,
                    // although the dialog was already dismissed above.
                    if(contratos == null) {
                        return;
                    }

                    // At least one contract counts as a successful client login; an empty list
                    // means the document matched none and gets its own message.
                    if(!contratos.getContratos().isEmpty()) {
                        if(loginActivity.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // The document is read from the input field when the result arrives, not
                        // when the button was clicked, so any edit made while loading is what gets
                        // stored.
                        String documento = String.valueOf(((TextInputEditText) loginActivity.binding.userInput).getText());
                        Preferences authenticationViewHelper = loginActivity.getPreferences();

                        // "logado" marks an open session and "cliente" true records the client
                        // role; the technician branch writes false to the same key.
                        authenticationViewHelper.preferences.edit().putBoolean("logado", true).apply();
                        authenticationViewHelper.preferences.edit().putBoolean("cliente", true).apply();
                        authenticationViewHelper.preferences.edit().putString("cpfcnpj", documento).apply();
                        loginActivity.startActivity(new Intent(loginActivity, ClienteActivity.class));
                        // Finishing the login screen removes it from the back stack, so pressing
                        // back from the menu does not return here.
                        loginActivity.finish();

                        return;
                    } else if(loginActivity.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        loginLayout = loginActivity.binding.getRoot();
                        messageId = R.string.login_documento_incorreto;
                    }
                }

                Snackbar.make(loginLayout, loginActivity.getString(messageId)).show();
                return;
            }
            default: {
                LoginActivity loginActivity2 = this.activity;
                Outcome resultWrapper2 = Outcome.of(changed);
                // Stays true unless the wrapped value is a failure, the same test branch 0 makes
                // with instanceof.
                boolean success = true;
                Intrinsics.checkNotNullParameter(loginActivity2, "this$0");
                loginActivity2.getLoadingDialog().dismiss();
                Intrinsics.checkNotNullExpressionValue(resultWrapper2, "result");
                Object result2 = resultWrapper2.value;
                if(result2 instanceof OutcomeFailure) {
                    success = false;
                }

                if(success) {
                    // A non-failure value here must be Acesso; a null one ends handling without
                    // any message.
                    Acesso acesso = (Acesso)result2;
                    if(acesso == null) {
                        return;
                    }

                    // Only a reply with its success flag set logs in; otherwise the
                    // credentials-incorrect message is shown.
                    if(acesso.getSuccess()) {
                        Preferences sessionPreferences = loginActivity2.getPreferences();
                        sessionPreferences.preferences.edit().putBoolean("logado", true).apply();
                        // Writing false overwrites any client role left by an earlier client
                        // login.
                        sessionPreferences.preferences.edit().putBoolean("cliente", false).apply();
                        String token = acesso.getToken();

                        // The token from the reply is stored as given, even if it is null.
                        sessionPreferences.preferences.edit().putString("token", token).apply();
                        loginActivity2.startActivity(new Intent(loginActivity2, TecnicoActivity.class));
                        loginActivity2.finish();

                        return;
                    } else if(loginActivity2.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        loginLayout = loginActivity2.binding.getRoot();
                        messageId = R.string.login_dados_incorreto;
                    }
                } else {
                    if(loginActivity2.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    loginLayout = loginActivity2.binding.getRoot();
                }

                Snackbar.make(loginLayout, loginActivity2.getString(messageId)).show();
                break;
            }
        }
    }
}
