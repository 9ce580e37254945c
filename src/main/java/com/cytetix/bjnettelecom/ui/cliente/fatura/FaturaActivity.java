/*
 * Screen that shows a loading dialog at once, then hands the view model's contratos and faturas
 * results to two observers that work on the inflated binding. The view model and dialog are
 * created lazily on first access through the getters. Each observer receives the binding, so
 * binding must be assigned before any observer is registered.
 */
package com.cytetix.bjnettelecom.ui.cliente.fatura;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.ContratosResultObserver;
import app.billing.FaturaResultObserver;
import app.billing.FaturaViewModel;
import app.billing.ServiceFactory;
import app.billing.ViewModelFactory;
import app.billing.ViewModelStoreFactory;
import databinding.ActivityFaturaBinding;
import dialog.LoadingDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The customer's invoices: open and paid tabs of the chosen contract.
 */
public final class FaturaActivity extends AppCompatActivity {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so this and the dialog below must be read only
     * from the main thread.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, new ViewModelStoreFactory(this, 0), 0));
    public final Lazy loadingDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory(this, 3));
    public ActivityFaturaBinding binding;
    /**
     * The id of the contract whose invoices are shown; a retry reloads it.
     */
    public String mContrato;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaturaBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Shown before the observers are attached, so the dialog is already up when a result is
        // delivered.
        getLoadingDialog().show(this, "Carregando faturas...");
        getViewModel().contratos.observe(this, new ContratosResultObserver(this, binding));
        // Registered after contratos, using the same FaturaResultObserver class as the customer
        // menu, but with kind 0 and arguments in a different order.
        getViewModel().faturas.observe(this, new FaturaResultObserver(this, binding, 0));
    }

    public final FaturaViewModel getViewModel() {
        return (FaturaViewModel) viewModel.getValue();
    }

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) loadingDialog.getValue();
    }
}
