/*
 * Shows the technician's service orders as a scrolling vertical list of text rows, one row per
 * order. onCreateView builds the list container and show fills it, so show may run only after the
 * view exists; each call replaces the previous rows. onAttach keeps the attached context as host.
 */
package status;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytetix.bjnettelecom.model.Ordem;

import java.util.List;

import app.data.remote.MultiClickListener;

/**
 * The list of service orders in the technician menu; a click on one runs it.
 */
public final class StatusFragment extends Fragment {
    /**
     * The activity this fragment is attached to (the TecnicoActivity).
     */
    public Object host;
    public LinearLayout lista;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lista = new LinearLayout(inflater.getContext());
        lista.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(lista);
        return scroll;
    }

    public final void show(List<?> ordens) {
        lista.removeAllViews();
        for (Object item : ordens) {
            // Every item must be an Ordem; any other element fails here with ClassCastException.
            Ordem ordem = (Ordem) item;
            TextView row = new TextView(requireContext());
            // Padding values are raw pixels, so the spacing differs between screen densities.
            row.setPadding(32, 24, 32, 24);
            row.setText(ordem.getProtocolo() + " - " + ordem.getCliente() + "\n" + ordem.getEndereco());
            row.setOnClickListener(new MultiClickListener(this, ordem, 1));
            lista.addView(row);
        }
    }
}
