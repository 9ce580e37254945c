/*
 * Looks up the customer menu's loading text, contract list and invoices button once, so callers
 * use fields instead of repeated findViewById calls; inflate builds the tree and passes it to the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytetix.bjnettelecom.R;

/**
 * Binding of the customer menu (activity_cliente).
 */
public final class ActivityClienteBinding {
    public final View root;
    public final TextView txtCarregando;
    public final RecyclerView recyclerContratos;
    public final Button btnFaturas;

    public ActivityClienteBinding(View root) {
        this.root = root;
        this.txtCarregando = root.findViewById(R.id.txtCarregando);
        this.recyclerContratos = root.findViewById(R.id.recyclerContratos);
        this.btnFaturas = root.findViewById(R.id.btnFaturas);
    }

    public static ActivityClienteBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root comes back unattached, and the caller must set it as the
        // screen's content itself.
        return new ActivityClienteBinding(inflater.inflate(R.layout.activity_cliente, null, false));
    }
}
