/*
 * Handles the buttons of the retry dialogs on the faturas screen; the action is picked by the
 * index given at construction. FaturaResultObserver passes 0 for retry and 1 for back, and
 * ContratosResultObserver passes 2 and 3.
 */
package app.billing;

import android.app.Activity;
import android.content.DialogInterface;

import com.cytetix.bjnettelecom.ui.cliente.fatura.FaturaActivity;

import concurrency.CoroutineUtils;

public final class FaturaDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final FaturaActivity activity;

    public FaturaDialogListener(FaturaActivity faturaActivity, int index) {
        this.index = index;
        this.activity = faturaActivity;
    }

    // 0 reloads the faturas, 2 reloads the contratos, the others close the activity
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.index) {
            case 0:
                FaturaActivity faturaActivity = this.activity;
                FaturaViewModel viewModel = faturaActivity.getViewModel();
                String contrato = faturaActivity.mContrato;
                // Reloads with the mContrato last stored by ContratosResultObserver or
                // ContratoSelectionListener.
                viewModel.loadFaturas(contrato);
                return;
            case 1:
                Activity closingActivity = this.activity;
                // The dialog is dismissed before the activity finishes.
                dialogInterface.dismiss();
                closingActivity.finish();
                return;
            case 2:
                FaturaActivity retryActivity = this.activity;
                FaturaViewModel retryViewModel = retryActivity.getViewModel();
                // This is the same launch the FaturaViewModel constructor makes, so a retry
                // repeats the first contratos load.
                CoroutineUtils.launch(CoroutineUtils.viewModelScope(retryViewModel), null, new LoadContratosTask(retryViewModel), 3);
                return;
            default:
                Activity backActivity = this.activity;
                dialogInterface.dismiss();
                backActivity.finish();
                return;
        }
    }
}
