/*
 * Handles each contratos result on the faturas screen. It first closes the loading dialog. On
 * success it keeps only selectable contratos, labels each one and loads the faturas of the first.
 * With more than one it also fills the dropdown, wires ContratoSelectionListener to it, and shows
 * the dropdown and its divider. On failure it shows a retry dialog whose buttons reach
 * FaturaDialogListener with index 2 or 3.
 */
package app.billing;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Contrato;
import com.cytetix.bjnettelecom.model.Contratos;
import com.cytetix.bjnettelecom.ui.cliente.fatura.FaturaActivity;

import alert.DialogParams;
import app.billing.data.StatusAtivo;
import app.billing.data.StatusCancelado;
import app.billing.data.StatusCancelado2;
import app.billing.data.StatusDesconhecido;
import app.billing.data.StatusInstalacao;
import app.billing.data.StatusBloqueado;
import databinding.ActivityFaturaBinding;
import dialog.DialogBuilder;
import result.Outcome;
import result.OutcomeFailure;

import java.util.ArrayList;

public final class ContratosResultObserver implements Observer {
    public final FaturaActivity activity;
    public final ActivityFaturaBinding binding;

    public ContratosResultObserver(FaturaActivity activity, ActivityFaturaBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object obj) {
        FaturaActivity faturaActivity = this.activity;
        ActivityFaturaBinding faturaBinding = this.binding;
        Outcome outcome = Outcome.of(obj);
        // The dialog is closed before branching, so it goes away on success and on failure alike.
        faturaActivity.getLoadingDialog().dismiss();
        Object value = outcome.value;
        if (!(value instanceof OutcomeFailure)) {
            AutoCompleteTextView autoCompleteTextView = null;
            if (value instanceof OutcomeFailure) {
                value = null;
            }
            Contratos contratos = (Contratos) value;
            // A null or empty contratos list ends here, as does one with no selectable contrato: no
            // faturas load is started and no dialog is shown.
            if (contratos != null && !contratos.getContratos().isEmpty()) {
                ArrayList labels = new ArrayList();
                ArrayList contratosAtivos = new ArrayList();
                // only contracts with a plan whose status is not cancelled or unknown can be chosen
                for (Contrato contrato : contratos.getContratos()) {
                    int status = contrato.getStatus();
                    // Codes map as 1 to StatusAtivo, 7 to StatusBloqueado, 3 to StatusCancelado, 4
                    // to StatusInstalacao, 5 to StatusCancelado2, and any other code to
                    // StatusDesconhecido. For example, a contrato with status 7 and a plano is
                    // kept, while status 5 or 2 is dropped.
                    Object statusAtivo = status != 1 ? status != 7 ? status != 3 ? status != 4 ? status != 5 ? new StatusDesconhecido() : new StatusCancelado2() : new StatusInstalacao() : new StatusCancelado() : new StatusBloqueado() : new StatusAtivo();
                    if (!(statusAtivo instanceof StatusCancelado) && !(statusAtivo instanceof StatusCancelado2) && !(statusAtivo instanceof StatusDesconhecido) && contrato.getPlano() != null) {
                        contratosAtivos.add(contrato);
                        // The label and the contrato are added together, so their positions match;
                        // a contrato with id 12 gets a label starting "12 - ".
                        labels.add(contrato.getId() + " - " + contrato.getEndereco());
                    }
                }
                // The dropdown is only set up when there is a real choice, that is two or more
                // selectable contratos.
                if (contratosAtivos.size() > 1) {
                    ArrayAdapter arrayAdapter = new ArrayAdapter(faturaActivity, R.layout.item_contrato, labels);
                    // If the layout's edit text is not an AutoCompleteTextView, the adapter and
                    // listener are skipped, but the first contrato still loads and the layout is
                    // still shown.
                    EditText editText = ((TextInputLayout) faturaBinding.contratoLayout).getEditText();
                    if (editText instanceof AutoCompleteTextView) {
                        autoCompleteTextView = (AutoCompleteTextView) editText;
                    }
                    if (autoCompleteTextView != null) {
                        autoCompleteTextView.setAdapter(arrayAdapter);
                        // Passing false sets the text without filtering, so the dropdown keeps
                        // listing every label.
                        autoCompleteTextView.setText((CharSequence) labels.get(0), false);
                        autoCompleteTextView.setOnItemClickListener(new ContratoSelectionListener(faturaActivity, "Carregando faturas...", contratosAtivos));
                    }
                    // The first contrato is preselected. mContrato is stored too, so a later
                    // faturas retry (FaturaDialogListener index 0) reloads the same contrato.
                    faturaActivity.mContrato = String.valueOf(((Contrato) contratosAtivos.get(0)).getId());
                    faturaActivity.getViewModel().loadFaturas(String.valueOf(((Contrato) contratosAtivos.get(0)).getId()));
                    TextInputLayout textInputLayout = (TextInputLayout) faturaBinding.contratoLayout;
                    // 0 is View.VISIBLE; the layout and divider are only made visible in the
                    // branch with more than one contrato.
                    textInputLayout.setVisibility(0);
                    View view = (View) faturaBinding.faturaDivider;
                    view.setVisibility(0);
                } else if (!contratosAtivos.isEmpty()) {
                    faturaActivity.mContrato = String.valueOf(((Contrato) contratosAtivos.get(0)).getId());
                    faturaActivity.getViewModel().loadFaturas(String.valueOf(((Contrato) contratosAtivos.get(0)).getId()));
                }
            }
        } else if (value instanceof OutcomeFailure) {
            DialogBuilder builder = new DialogBuilder(faturaActivity);
            DialogParams titleParams = (DialogParams) builder.params;
            titleParams.title = titleParams.context.getText(R.string.dialog_ops);
            DialogParams messageParams = (DialogParams) builder.params;
            messageParams.message = messageParams.context.getText(R.string.dialog_tentar_novamente);
            // Index 2 launches the contratos load again in the view model's scope.
            builder.setPositiveButton("Tentar dinovo", new FaturaDialogListener(faturaActivity, 2));
            FaturaDialogListener backListener = new FaturaDialogListener(faturaActivity, 3);
            DialogParams buttonParams = (DialogParams) builder.params;
            // The negative button is set straight on the builder's params; index 3 dismisses the
            // dialog and finishes the activity.
            buttonParams.negativeButtonText = "Voltar";
            buttonParams.negativeButtonListener = backListener;
            builder.show();
        }
    }
}
