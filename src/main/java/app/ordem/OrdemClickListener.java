/*
 * Opens the service dialog of an order activity when a view is clicked. It passes the dialog an
 * OrdemServiceAction whose id picks what the chosen service is used for: opening an alteration or
 * finalizing the order.
 */
package app.ordem;

import android.view.View;

import com.cytetix.bjnettelecom.ui.tecnico.ordem.OrdemActivity;

import servico.ServicoDialog;

public final class OrdemClickListener implements View.OnClickListener {
    public final int id;
    public final OrdemActivity owner;
    public final OrdemActivity activity;
    /**
     * The owner supplies the dialog, and the second activity is the context the dialog is shown
     * in.
     */
    public OrdemClickListener(OrdemActivity ordemActivity, OrdemActivity ordemActivity2, int id){
        this.owner = ordemActivity;
        this.activity = ordemActivity2;
        this.id = id;
    }
    @Override
    public final void onClick(final View view) {
        // Id 0 passes action id 0, which opens an alteration; any other id passes action id 1,
        // which finalizes the order.
        switch (id) {
            case 0: {
                OrdemActivity owner = this.owner;
                OrdemActivity activity = this.activity;
                ((ServicoDialog) owner.servicoDialog.getValue()).show(
                        activity,
                        new OrdemServiceAction(owner, activity, 0));
                return;
            }

            default:{
                OrdemActivity owner = this.owner;
                OrdemActivity activity = this.activity;
                ((ServicoDialog) owner.servicoDialog.getValue()).show(
                        activity,
                        new OrdemServiceAction(owner, activity, 1));
                return;
            }

        }
    }
}
