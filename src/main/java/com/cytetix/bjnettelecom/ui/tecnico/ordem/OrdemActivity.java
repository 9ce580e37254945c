/*
 * Screen for an order being run. It takes the Ordem from the "ordem" intent extra and gives it to
 * a two-page pager joined to tabs. It observes the view model's result, error and progress through
 * OrdemObserver kinds 1 to 3, and wires the reload, send and finalize buttons. reload launches
 * filterOrdemById in the view model's scope with the order's id.
 */
package com.cytetix.bjnettelecom.ui.tecnico.ordem;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cytetix.bjnettelecom.model.Ordem;
import com.google.android.material.tabs.TabLayoutMediator;

import app.billing.FaturaPagerAdapter;
import app.billing.ServiceFactory;
import app.billing.ViewModelFactory;
import app.billing.ViewModelStoreFactory;
import app.ordem.FilterOrdemByIdKt;
import app.ordem.OrdemClickListener;
import app.ordem.OrdemObserver;
import app.ordem.OrdemViewModel;
import concurrency.CoroutineUtils;
import databinding.ActivityOrdemBinding;
import dialog.LoadingDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The order being run: its information and equipment pages, reloading it, and sending the
 * service done with the order left open or finalized.
 */
public final class OrdemActivity extends AppCompatActivity {
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, new ViewModelStoreFactory(this, 4), 4));
    public final Lazy loadingDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory(this, 6));
    public final Lazy servicoDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory(this, 7));
    public ActivityOrdemBinding binding;
    public Ordem ordem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set by the technician menu. An intent without the extra leaves ordem null, and that
        // fails at reload's getId call.
        ordem = getIntent().getParcelableExtra("ordem");
        binding = ActivityOrdemBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.viewPager.setAdapter(new FaturaPagerAdapter(this, ordem));
        // TabLayoutMediator.attach throws IllegalStateException when the pager has no adapter, so
        // the adapter must be set first.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new OrdemObserver(this, 0)).attach();
        getViewModel().result.observe(this, new OrdemObserver(this, 1));
        getViewModel().error.observe(this, new OrdemObserver(this, 2));
        getViewModel().progress.observe(this, new OrdemObserver(this, 3));
        binding.ordemAtualizar.setOnClickListener(v -> reload());
        // The send and finalize buttons share OrdemClickListener and differ only by kind, 0 or 1.
        binding.ordemEnviar.setOnClickListener(new OrdemClickListener(this, this, 0));
        binding.ordemFinalizar.setOnClickListener(new OrdemClickListener(this, this, 1));
    }

    public final void reload() {
        OrdemViewModel model = getViewModel();
        int ordemId = ordem.getId();
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared. The
        // id is read when the click happens, not at setup.
        CoroutineUtils.launch(CoroutineUtils.viewModelScope(model), null,
                continuation -> FilterOrdemByIdKt.filterOrdemById(model, ordemId, continuation), 3);
    }

    public final OrdemViewModel getViewModel() {
        return (OrdemViewModel) viewModel.getValue();
    }

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) loadingDialog.getValue();
    }

    /**
     * Returns the process-wide ExecutionState, the same object the technician menu wrote the
     * accepted order into.
     */
    public final ExecutionState getExecutionState() {
        return ExecutionState.INSTANCE;
    }
}
