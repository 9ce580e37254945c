/*
 * Reacts to a tap on an entry in the contrato dropdown. It shows the loading dialog with the given
 * title, stores the tapped contrato's id as the activity's current contrato, and asks the view
 * model to load that contrato's faturas.
 */
package app.billing;

import android.view.View;
import android.widget.AdapterView;

import com.cytetix.bjnettelecom.model.Contrato;
import com.cytetix.bjnettelecom.ui.cliente.fatura.FaturaActivity;

import java.util.List;

public final class ContratoSelectionListener implements AdapterView.OnItemClickListener {
    public final FaturaActivity activity;
    public final String title;
    public final List contratos;

    public ContratoSelectionListener(FaturaActivity activity, String title, List contratos) {
        this.activity = activity;
        this.title = title;
        this.contratos = contratos;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        FaturaActivity faturaActivity = this.activity;
        String loadingTitle = this.title;
        List contratoList = this.contratos;
        faturaActivity.getLoadingDialog().show(faturaActivity, loadingTitle);
        // The position indexes contratos, which ContratosResultObserver filled in step with the
        // dropdown labels, so index i of the dropdown is contratos.get(i).
        faturaActivity.mContrato = String.valueOf(((Contrato) contratoList.get(position)).getId());
        FaturaViewModel viewModel = faturaActivity.getViewModel();
        String contrato = faturaActivity.mContrato;
        viewModel.loadFaturas(contrato);
    }
}
