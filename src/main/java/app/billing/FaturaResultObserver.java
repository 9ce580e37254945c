/*
 * Observes load results for two screens, chosen by mode. In mode 0, owner is the FaturaActivity
 * and binding is its ActivityFaturaBinding. A success puts a new FaturaPagerAdapter into the view
 * pager and rebuilds the tab mediator; a failure shows a retry dialog wired to
 * FaturaDialogListener 0 and 1. In other modes the roles swap: owner is an ActivityClienteBinding
 * and binding is the ClienteActivity, and the result either fills the contratos list or shows a
 * message.
 */
package app.billing;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Contrato;
import com.cytetix.bjnettelecom.model.Contratos;
import com.cytetix.bjnettelecom.model.Fatura;
import com.cytetix.bjnettelecom.model.Faturas;
import com.cytetix.bjnettelecom.ui.cliente.fatura.FaturaActivity;
import com.cytetix.bjnettelecom.ui.cliente.menu.ClienteActivity;

import alert.DialogParams;
import app.ui.contrato.ItemAdapter;
import databinding.ActivityClienteBinding;
import databinding.ActivityFaturaBinding;
import dialog.DialogBuilder;
import observer.StateObserver;
import result.Outcome;
import result.OutcomeFailure;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.Objects;

public final class FaturaResultObserver implements Observer {
    /**
     * mode decides how owner and binding are cast, so it must match the objects passed in.
     */
    public final int mode;
    public final Object owner;
    public final Object binding;
    /**
     * The mediator of the faturas tabs, detached when the next result brings a new adapter.
     */
    public TabLayoutMediator mediator;

    public FaturaResultObserver(Object owner, Object binding, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.binding = binding;
    }

    // mode 0 shows the faturas of FaturaActivity, any other mode the contratos of ClienteActivity
    @Override
    public final void onChanged(Object obj) {
        int selectedMode = this.mode;
        Object payload = null;
        switch (selectedMode) {
            case 0:
                FaturaActivity faturaActivity = (FaturaActivity) this.owner;
                ActivityFaturaBinding faturaBinding = (ActivityFaturaBinding) this.binding;
                Outcome outcome = Outcome.of(obj);
                // The loading dialog is closed before branching, so it goes away for both
                // outcomes.
                faturaActivity.getLoadingDialog().dismiss();
                Object value = outcome.value;
                if (!(value instanceof OutcomeFailure)) {
                    if (!(value instanceof OutcomeFailure)) {
                        payload = value;
                    }
                    // A null success value throws NullPointerException here rather than in
                    // getFaturas.
                    Objects.requireNonNull(payload);
                    List<Fatura> faturas = ((Faturas) payload).getFaturas();
                    // Each result builds a fresh adapter, so both pages are recreated with the new
                    // list.
                    FaturaPagerAdapter faturaPagerAdapter = new FaturaPagerAdapter(faturaActivity, faturas);
                    ((ViewPager2) faturaBinding.viewPager).setAdapter(faturaPagerAdapter);
                    // The mediator is attached after the adapter is set, so the tabs are built for
                    // the new adapter. The previous result's mediator is detached first.
                    if (mediator != null) {
                        mediator.detach();
                    }
                    // StateObserver acts as the mediator's tab configuration strategy and is
                    // called for each of the two tabs.
                    mediator = new TabLayoutMediator((TabLayout) faturaBinding.tabLayout, (ViewPager2) faturaBinding.viewPager, new StateObserver(faturaActivity));
                    mediator.attach();
                    return;
                } else if (value instanceof OutcomeFailure) {
                    DialogBuilder builder = new DialogBuilder(faturaActivity);
                    DialogParams titleParams = (DialogParams) builder.params;
                    titleParams.title = titleParams.context.getText(R.string.dialog_ops);
                    DialogParams messageParams = (DialogParams) builder.params;
                    messageParams.message = messageParams.context.getText(R.string.dialog_tentar_novamente);
                    // Retry reloads the faturas for mContrato; back dismisses the dialog and
                    // finishes the activity.
                    builder.setPositiveButton("Tentar dinovo", new FaturaDialogListener(faturaActivity, 0));
                    FaturaDialogListener backListener = new FaturaDialogListener(faturaActivity, 1);
                    DialogParams buttonParams = (DialogParams) builder.params;
                    buttonParams.negativeButtonText = "Voltar";
                    buttonParams.negativeButtonListener = backListener;
                    builder.show();
                    return;
                } else {
                    return;
                }
            default:
                ActivityClienteBinding clienteBinding = (ActivityClienteBinding) this.owner;
                // In this mode the binding field holds the activity, which is used only as a
                // Context for string lookups.
                Context context = (ClienteActivity) this.binding;
                Outcome clienteOutcome = Outcome.of(obj);
                Object clienteValue = clienteOutcome.value;
                if (!(clienteValue instanceof OutcomeFailure)) {
                    if (!(clienteValue instanceof OutcomeFailure)) {
                        payload = clienteValue;
                    }
                    // As in mode 0, a null success value stops here with NullPointerException.
                    Objects.requireNonNull(payload);
                    List<Contrato> contratos = ((Contratos) payload).getContratos();
                    if (contratos.isEmpty()) {
                        // For an empty list the loading text stays visible with the no-contrato
                        // message, and the recycler keeps its previous adapter.
                        clienteBinding.txtCarregando.setText(context.getString(R.string.menu_nenhum_contrato));
                        return;
                    }
                    View loadingText = clienteBinding.txtCarregando;
                    // 8 is View.GONE, which hides the loading text once there are contratos to
                    // list.
                    loadingText.setVisibility(8);
                    ItemAdapter itemAdapter = new ItemAdapter(contratos, 0);
                    clienteBinding.recyclerContratos.setAdapter(itemAdapter);
                    return;
                } else if (clienteValue instanceof OutcomeFailure) {
                    // On failure the loading text says the server could not be reached.
                    clienteBinding.txtCarregando.setText(context.getString(R.string.conexao_erro));
                    return;
                } else {
                    return;
                }
        }
    }
}
