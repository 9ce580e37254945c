/*
 * Serves two screens through two constructors, each of which leaves the other host null. For the
 * invoices screen it names the pager's tabs. For the equipment screen it observes the
 * remote-access check, unpacks the posted kotlin.Result through Outcome and writes either the
 * answer or a connection error into the fragment's binding.
 */
package observer;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Executando;
import com.cytetix.bjnettelecom.ui.cliente.fatura.FaturaActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.order.ui.EquipmentFragment;
import result.Outcome;
import result.OutcomeFailure;

/**
 * With a FaturaActivity, names the invoice tabs (open, paid). With an EquipmentFragment, shows
 * the answer of the remote access check and gives the button its text back.
 */
public final class StateObserver implements TabLayoutMediator.TabConfigurationStrategy, Observer {
    public final FaturaActivity activity;
    public final EquipmentFragment fragment;

    public StateObserver(FaturaActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public StateObserver(EquipmentFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position 0 is the first tab; every other position, not only 1, gets the second label.
        tab.setText(position == 0 ? "Em aberto" : "Pagas");
    }

    @Override
    public final void onChanged(Object changed) {
        // changed must be a kotlin.Result, or the cast inside Outcome.of fails. Only an instance
        // built with a fragment can take changes, because the fragment is read below.
        Object value = Outcome.of(changed).value;
        String answer;
        if (value instanceof OutcomeFailure) {
            answer = fragment.getString(R.string.conexao_erro);
        } else {
            Executando executando = (Executando) value;
            answer = executando.getSuccess() ? "Roteador acessível remotamente" : executando.getError();
        }
        fragment.binding.ordemAcessoRemoto.setText(answer);
        fragment.binding.ordemAcessoRemoto.setVisibility(View.VISIBLE);
        fragment.binding.ordemVerificarAcessoRemoto.setText(R.string.roteador_btn_verificar);
    }
}
