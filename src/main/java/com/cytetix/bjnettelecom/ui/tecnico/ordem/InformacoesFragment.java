/*
 * Page that inflates the information layout and fills six text views and a problem list from the
 * Ordem stored in its arguments under "ordem". The creator of the fragment must set those
 * arguments. requireArguments throws IllegalStateException when there are none, and a missing key
 * leaves ordem null, which fails on the first getter.
 */
package com.cytetix.bjnettelecom.ui.tecnico.ordem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Ordem;

import app.ui.contrato.ItemAdapter;

/**
 * The order's information page: its details, address and problems.
 */
public final class InformacoesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.informacoes_fragment, container, false);
        Ordem ordem = requireArguments().getParcelable("ordem");
        ((TextView) view.findViewById(R.id.ordemProtocolo)).setText(ordem.getProtocolo());
        ((TextView) view.findViewById(R.id.ordemCliente)).setText(ordem.getCliente());
        ((TextView) view.findViewById(R.id.ordemContato)).setText(ordem.getContato());
        ((TextView) view.findViewById(R.id.ordemPlano)).setText(ordem.getPlano());
        ((TextView) view.findViewById(R.id.ordemEndereco)).setText(ordem.getEndereco());
        ((TextView) view.findViewById(R.id.ordemConteudo)).setText(ordem.getConteudo());
        // The problems use a vertical LinearLayoutManager, which the list needs before it can show
        // any rows.
        RecyclerView problemas = view.findViewById(R.id.ordemProblemas);
        problemas.setLayoutManager(new LinearLayoutManager(requireContext()));
        // ItemAdapter receives the order's problem list with kind 1. Rows come only from what
        // ordem carries, with no further request.
        problemas.setAdapter(new ItemAdapter(ordem.getProblemas(), 1));
        return view;
    }
}
