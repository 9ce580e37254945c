/*
 * Launcher screen. It first checks the stored "logado" flag and forwards to a menu. Otherwise it
 * inflates the form and wires the logo, the login button and the two login results. A MutableInt
 * is shared between the logo's long-click and click listeners, so both count the same presses.
 * setSecretMode swaps the form between the customer and technician layouts and replaces the
 * button's listener to match.
 */
package com.cytetix.bjnettelecom.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cytetix.bjnettelecom.ui.cliente.menu.ClienteActivity;
import com.cytetix.bjnettelecom.ui.tecnico.menu.TecnicoActivity;

import app.billing.ServiceFactory;
import app.billing.ViewModelFactory;
import app.billing.ViewModelStoreFactory;
import app.data.remote.LoginButtonListener;
import app.data.remote.LoginResultObserver;
import app.data.remote.LoginViewModel;
import app.data.remote.MultiClickListener;
import app.data.remote.SecretLongClickListener;
import databinding.ContratoBinding;
import dialog.LoadingDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import prefs.Preferences;
import ref.MutableInt;

/**
 * The launcher: a customer signs in with a CPF/CNPJ; three long presses on the logo and a click
 * switch to the technician's sign-in by user and password.
 */
public final class LoginActivity extends AppCompatActivity {
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, new ViewModelStoreFactory(this, 2), 2));
    public final Lazy loadingDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory(this, 0));
    /**
     * The session store comes lazily from the container, and the session check reads it before any
     * view exists.
     */
    public final Lazy preferences = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory(this, 1));
    public ContratoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A session stored by an earlier login opens its menu directly.
        if (getPreferences().preferences.getBoolean("logado", false)) {
            // A missing "cliente" flag counts as false, so an unflagged session opens the
            // technician menu.
            boolean cliente = getPreferences().preferences.getBoolean("cliente", false);
            startActivity(new Intent(this, cliente ? ClienteActivity.class : TecnicoActivity.class));
            // Finishing removes the login screen from the back stack. The return below leaves
            // binding null and no observers attached.
            finish();
            return;
        }
        binding = ContratoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // One counter object is passed to both logo listeners, so the presses they record add up
        // in one place.
        MutableInt secreto = new MutableInt();
        binding.logo.setOnLongClickListener(new SecretLongClickListener(secreto));
        binding.logo.setOnClickListener(new MultiClickListener(secreto, this, 0));
        // Kind 1 starts the button in customer mode, matching what setSecretMode(false) installs.
        binding.loginButton.setOnClickListener(new LoginButtonListener(this, binding, 1));
        getViewModel().clienteResult.observe(this, new LoginResultObserver(this, 0));
        // Both results are observed from the start, whichever mode the form is in.
        getViewModel().tecnicoResult.observe(this, new LoginResultObserver(this, 1));
    }

    /**
     * Technician mode: the user field asks for a user, the password shows, and the button logs in
     * with both.
     */
    public final void setSecretMode(boolean secret) {
        binding.userLayout.setHint(secret ? "Usuário" : "CPF/CNPJ");
        binding.passwordLayout.setVisibility(secret ? View.VISIBLE : View.GONE);
        // setOnClickListener replaces the previous listener, so only the current mode's listener
        // runs. Kind 0 is technician mode and kind 1 is customer mode.
        binding.loginButton.setOnClickListener(new LoginButtonListener(this, binding, secret ? 0 : 1));
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModel.getValue();
    }

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) loadingDialog.getValue();
    }

    public final Preferences getPreferences() {
        return (Preferences) preferences.getValue();
    }
}
