/*
 * Technician menu. It hosts a StatusFragment for the order list and a text view for loading and
 * error messages, observes the view model's list and running results, and launches a coroutine in
 * the view model's scope. showOrdens fills the fragment or shows a connection error.
 * showExecutando reacts to the server's answer about selectedOrdem, which must be set before that
 * answer arrives, because it is passed on to the order screen.
 */
package com.cytetix.bjnettelecom.ui.tecnico.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Executando;
import com.cytetix.bjnettelecom.model.Ordem;
import com.cytetix.bjnettelecom.ui.tecnico.ordem.ExecutionState;
import com.cytetix.bjnettelecom.ui.tecnico.ordem.OrdemActivity;

import java.util.List;

import app.billing.ServiceFactory;
import app.billing.ViewModelFactory;
import app.billing.ViewModelStoreFactory;
import app.ui.status.StatusViewModel;
import app.ui.status.TecnicoMenuCoroutine;
import concurrency.CoroutineUtils;
import dialog.LoadingDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import result.Outcome;
import result.OutcomeFailure;
import snackbar.Snackbar;
import status.StatusFragment;

/**
 * The technician menu: the service orders; running one opens the order screen.
 */
public final class TecnicoActivity extends AppCompatActivity {
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, new ViewModelStoreFactory(this, 3), 3));
    public final Lazy loadingDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory(this, 5));
    /**
     * Read when the running answer arrives. It is stored in ExecutionState and sent as the "ordem"
     * extra to OrdemActivity.
     */
    public Ordem selectedOrdem;
    public StatusFragment statusFragment;
    public TextView carregando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tecnico);
        carregando = findViewById(R.id.tecnicoCarregando);
        statusFragment = new StatusFragment();
        // commitNow attaches the fragment synchronously, so statusFragment can receive a list as
        // soon as the observers fire.
        getSupportFragmentManager().beginTransaction().replace(R.id.tecnicoContainer, statusFragment).commitNow();
        getViewModel().listLiveData.observe(this, this::showOrdens);
        getViewModel().executandoLiveData.observe(this, this::showExecutando);
        // Launched after both observers are registered. No result produced by the coroutine
        // arrives before the screen can handle it.
        CoroutineUtils.launch(CoroutineUtils.viewModelScope(getViewModel()), null, new TecnicoMenuCoroutine(this), 3);
    }

    public final void showOrdens(Object changed) {
        // Runs before the error branch on purpose. setLoading(false) resets the text and hides the
        // view, and the error branch then overwrites both, so the error stays visible.
        setLoading(false);
        Object value = Outcome.of(changed).value;
        if (value instanceof OutcomeFailure) {
            carregando.setText(R.string.conexao_erro);
            carregando.setVisibility(View.VISIBLE);
        } else {
            // Any value that is not an OutcomeFailure is cast to a List, so the success value must
            // be the order list.
            statusFragment.show((List<?>) value);
        }
    }

    /**
     * The server's answer to running selectedOrdem: the order screen opens with it, or the
     * refusal is shown.
     */
    public final void showExecutando(Object changed) {
        // Dismissed first, so the dialog closes whether the answer is an error, an acceptance or a
        // refusal.
        getLoadingDialog().dismiss();
        Object value = Outcome.of(changed).value;
        if (value instanceof OutcomeFailure) {
            Snackbar.make(carregando, getString(R.string.conexao_erro)).show();
        } else if (((Executando) value).getSuccess()) {
            // Recorded before the order screen starts, so the current order is already set when
            // that screen opens.
            ExecutionState.INSTANCE.setCurrent(selectedOrdem);
            startActivity(new Intent(this, OrdemActivity.class).putExtra("ordem", selectedOrdem));
        } else {
            // On a refusal, the server's own error text is shown instead of the generic connection
            // message.
            Snackbar.make(carregando, ((Executando) value).getError()).show();
        }
    }

    public final void setLoading(boolean loading) {
        // The text is written on every call, so hiding also clears any earlier error text.
        carregando.setText("Carregando ordens de serviço...");
        carregando.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final StatusViewModel getViewModel() {
        return (StatusViewModel) viewModel.getValue();
    }

    /**
     * Returns the same instance as getViewModel.
     */
    public final StatusViewModel getStatusViewModel() {
        return getViewModel();
    }

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) loadingDialog.getValue();
    }
}
