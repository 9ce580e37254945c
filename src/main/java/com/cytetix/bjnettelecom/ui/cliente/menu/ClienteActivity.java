/*
 * Customer menu that lists contracts in a RecyclerView and opens the invoices screen from a
 * button. Merely creating ContratoViewModel on first access starts the contract fetch, and its
 * contratosResult is handed to an observer together with the binding.
 */
package com.cytetix.bjnettelecom.ui.cliente.menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytetix.bjnettelecom.ui.cliente.fatura.FaturaActivity;

import app.billing.FaturaResultObserver;
import app.billing.ViewModelFactory;
import app.billing.ViewModelStoreFactory;
import app.billing.data.ContratoViewModel;
import databinding.ActivityClienteBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The customer menu: the contracts of the stored document, and the way to the invoices.
 */
public final class ClienteActivity extends AppCompatActivity {
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, new ViewModelStoreFactory(this, 1), 1));
    public ActivityClienteBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClienteBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // A RecyclerView without a layout manager lays out no items, so this must be set before
        // the observer fills the list.
        binding.recyclerContratos.setLayoutManager(new LinearLayoutManager(this));
        // The invoices screen is started with no extras.
        binding.btnFaturas.setOnClickListener(v -> startActivity(new Intent(this, FaturaActivity.class)));
        // The fetch begins in ContratoViewModel's init, triggered by this first getViewModel call.
        // A result that arrives before the screen becomes active is delivered as the latest value
        // once it does.
        getViewModel().contratosResult.observe(this, new FaturaResultObserver(binding, this, 1));
    }

    public final ContratoViewModel getViewModel() {
        return (ContratoViewModel) viewModel.getValue();
    }
}
