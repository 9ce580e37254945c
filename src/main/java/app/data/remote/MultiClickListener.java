/*
 * Runs one of three click handlers, picked by kind, and casts target and extra to different types
 * in each branch. Kind 0 is the login screen's hidden trigger; it reads a MutableInt counter that
 * SecretLongClickListener increments on long presses. Kind 1 starts executing a service order from
 * the status screen: it stores the order on the host activity, shows a loading dialog and launches
 * a coroutine. Any other kind starts a remote-access check for an order's IP from the equipment
 * screen, or shows a snackbar when the order has no IP.
 */
package app.data.remote;

import android.view.View;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Ordem;
import com.cytetix.bjnettelecom.ui.login.LoginActivity;
import com.cytetix.bjnettelecom.ui.tecnico.menu.TecnicoActivity;

import java.util.Objects;

import concurrency.CoroutineUtils;
import databinding.EquipmentBinding;
import dialog.LoadingDialog;
import app.order.ui.EquipmentFragment;
import app.order.ui.FetchCodeResultKt;
import app.order.ui.TecnicoViewModel;
import ref.MutableInt;
import app.ui.status.ExecutandoLoadCoroutine;
import status.StatusFragment;
import app.ui.status.StatusViewModel;
import kotlin.jvm.internal.Intrinsics;

import snackbar.Snackbar;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Its runtime type depends on kind: MutableInt, StatusFragment or EquipmentFragment. A
     * mismatch throws ClassCastException in onClick.
     */
    public final Object target;
    public final Object extra;
    public final int kind;

    public MultiClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MutableInt counter = (MutableInt)this.target;
                LoginActivity loginActivity = (LoginActivity)this.extra;
                Intrinsics.checkNotNullParameter(counter, "$secreto");
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");

                // Three long presses followed by a click; otherwise the count starts over.
                if(counter.value == 3) {
                    // The counter is not reset after success, so later clicks keep enabling secret
                    // mode until another long press raises the count to 4.
                    loginActivity.setSecretMode(true);
                } else {
                    // A count of 0, 1, 2, or 4 and above goes back to 0, so the three long presses
                    // must come directly before this click.
                    counter.value = 0;
                }
                break;
            case 1:
                StatusFragment statusFragment = (StatusFragment)this.target;
                Ordem ordem = (Ordem)this.extra;
                Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                Intrinsics.checkNotNullParameter(ordem, "$ordem");
                // The fragment's host is assumed to be a TecnicoActivity; requireNonNull below
                // fails fast if the fragment is detached.
                TecnicoActivity tecnicoActivity = (TecnicoActivity) statusFragment.host;

                Objects.requireNonNull(tecnicoActivity);
                // The order is stored on the activity before the coroutine is launched, so it is
                // already set when the asynchronous result comes back.
                tecnicoActivity.selectedOrdem = ordem;
                ((LoadingDialog) tecnicoActivity.loadingDialog.getValue()).show(tecnicoActivity, "Executando o.s...");
                StatusViewModel statusViewModel = tecnicoActivity.getStatusViewModel();
                // Only the order id is passed to the coroutine, not the Ordem object.
                int serviceOrderId = ordem.getId();

                CoroutineUtils.launch(CoroutineUtils.viewModelScope(statusViewModel), null, new ExecutandoLoadCoroutine(statusViewModel,
                        serviceOrderId), 3);
                break;
            default:
                EquipmentFragment equipmentFragment = (EquipmentFragment)this.target;
                EquipmentBinding equipmentBinding = (EquipmentBinding) this.extra;
                Intrinsics.checkNotNullParameter(equipmentFragment, "this$0");
                Intrinsics.checkNotNullParameter(equipmentBinding, "$this_apply");

                View acessoRemotoView = equipmentBinding.ordemAcessoRemoto;
                // An uninitialized ordem throws here instead of being treated as an order without
                // an IP.
                if(equipmentFragment.ordem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ordem");
                    throw null;
                } else if(equipmentFragment.ordem.getIp() != null) {
                    Intrinsics.checkNotNullExpressionValue(acessoRemotoView, "ordemAcessoRemoto");
                    // Hides the remote-access view and sets the button to its "verifying" text
                    // while the fetch runs.
                    acessoRemotoView.setVisibility(View.GONE);

                    equipmentBinding.ordemVerificarAcessoRemoto.setText(equipmentFragment.getString(R.string.roteador_btn_verificando));

                    // ordem is read again from the field, so it is checked again before use.
                    if(equipmentFragment.ordem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ordem");

                        throw null;
                    } else {
                        String fetchCodeFromIp = String.valueOf(equipmentFragment.ordem.getIp());
                        TecnicoViewModel tecnicoViewModel = (TecnicoViewModel) equipmentFragment.viewModel.getValue();

                        Objects.requireNonNull(tecnicoViewModel);
                        // The IP is captured in the lambda as a string, so the fetch does not read
                        // the fragment's ordem again.
                        CoroutineUtils.launch(CoroutineUtils.viewModelScope(tecnicoViewModel), null, continuation -> FetchCodeResultKt.fetchCodeResult(tecnicoViewModel, fetchCodeFromIp, continuation), 3);
                    }
                } else {
                    // Without an IP no coroutine is started and the visible views are left as they
                    // were.
                    Snackbar.make(equipmentBinding.root, "Nenhum ip encontrado para testar").show();
                }
        }
    }

}
