/*
 * Holds the views of equipamento_fragment under a NestedScrollView root: two cards, eleven text
 * views, two image views and the button for the remote-access check. Nothing here looks views up;
 * the caller passes in each view already found. StateObserver later writes the check's answer into
 * ordemAcessoRemoto, makes it visible and resets the button's text.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * Binding of equipamento_fragment, built by EquipmentFragment.
 */
public final class EquipmentBinding {
    public final NestedScrollView root;
    public final CardView cardAcessoRemoto;
    public final CardView cardEquipamento;
    public final TextView nenhumEquipamento;
    public final TextView ordemAcessoRemoto;
    public final TextView ordemCto;
    public final TextView ordemLogin;
    public final ImageView ordemLoginCopiar;
    public final TextView ordemPorta;
    public final TextView ordemSenha;
    public final ImageView ordemSenhaCopiar;
    public final TextView ordemSerial;
    public final TextView ordemSinal;
    public final TextView ordemSlotPon;
    public final TextView ordemStatus;
    public final TextView ordemTemplate;
    public final Button ordemVerificarAcessoRemoto;

    /**
     * Arguments are matched purely by position, and many neighbours share the TextView type.
     * Swapping two of them still compiles but binds the wrong view, so the order must follow the
     * declared fields.
     */
    public EquipmentBinding(NestedScrollView root, CardView cardAcessoRemoto, CardView cardEquipamento,
                            TextView nenhumEquipamento, TextView ordemAcessoRemoto, TextView ordemCto,
                            TextView ordemLogin, ImageView ordemLoginCopiar, TextView ordemPorta, TextView ordemSenha,
                            ImageView ordemSenhaCopiar, TextView ordemSerial, TextView ordemSinal,
                            TextView ordemSlotPon, TextView ordemStatus, TextView ordemTemplate,
                            Button ordemVerificarAcessoRemoto) {
        this.root = root;
        this.cardAcessoRemoto = cardAcessoRemoto;
        this.cardEquipamento = cardEquipamento;
        this.nenhumEquipamento = nenhumEquipamento;
        this.ordemAcessoRemoto = ordemAcessoRemoto;
        this.ordemCto = ordemCto;
        this.ordemLogin = ordemLogin;
        this.ordemLoginCopiar = ordemLoginCopiar;
        this.ordemPorta = ordemPorta;
        this.ordemSenha = ordemSenha;
        this.ordemSenhaCopiar = ordemSenhaCopiar;
        this.ordemSerial = ordemSerial;
        this.ordemSinal = ordemSinal;
        this.ordemSlotPon = ordemSlotPon;
        this.ordemStatus = ordemStatus;
        this.ordemTemplate = ordemTemplate;
        this.ordemVerificarAcessoRemoto = ordemVerificarAcessoRemoto;
    }
}
