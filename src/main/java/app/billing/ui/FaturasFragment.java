/*
 * Filters the invoices passed in the arguments by status, then shows them in a RecyclerView, or
 * shows a not-found text when none match. onCreate runs first: it reads the flag and stores the
 * filtered list in faturas. onCreateView inflates the layout, keeps its views in binding, and
 * chooses between the empty text and the list setup. onViewCreated then attaches a FaturaAdapter.
 * Each later step needs the fields that the earlier ones set.
 */
package app.billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Companion;


import kotlin.collections.CollectionsKt;

import app.util.Checks;

import app.views.ViewBundle;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Fatura;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one list of faturas, either paid or open, chosen by the "pagos" boolean read in onCreate.
 */
public final class FaturasFragment extends Fragment {
    public static final Companion DEFAULT_VALUE = new Companion(null, 16);
    /**
     * Holds the root, with the not-found TextView as second and the RecyclerView as third. It is
     * set in onCreateView and read again in onViewCreated.
     */
    public ViewBundle binding;
    public boolean pagos;
    /**
     * Stays null when the arguments or the faturas list are absent, which sends onCreateView and
     * onViewCreated to throwUninitialized.
     */
    public List faturas;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.requireParam(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.faturas_fragment, container, false);
        // i tracks the ID being looked up, so the exception at the end names whichever view was
        // missing.
        int i = R.id.faturaNaoEncontrada;
        TextView textView = inflate.findViewById(R.id.faturaNaoEncontrada);
        if (textView != null) {
            i = R.id.recyclerFaturaAberta;
            RecyclerView recyclerView = inflate.findViewById(R.id.recyclerFaturaAberta);
            if (recyclerView != null) {
                ViewBundle binding2 = new ViewBundle((ConstraintLayout) inflate, textView, recyclerView, 9, null);
                this.binding = binding2;
                List faturas2 = this.faturas;
                if (faturas2 == null) {
                    Checks.throwUninitialized("faturas");
                    // If throwUninitialized returns, this still ends the path with a
                    // NullPointerException.
                    throw null;
                } else if (faturas2.isEmpty()) {
                    ViewBundle currentBinding = this.binding;
                    if (currentBinding != null) {
                        TextView tv = (TextView) currentBinding.second;
                        Checks.requireValue(tv, "binding.faturaNaoEncontrada");
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    ViewBundle currentBinding = this.binding;
                    if (currentBinding != null) {
                        RecyclerView recycler = (RecyclerView) currentBinding.third;
                        // Fixed size tells RecyclerView that adapter changes will not resize it,
                        // so it can skip a relayout.
                        recycler.setHasFixedSize(true);
                        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                    } else {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                }
                ViewBundle currentBinding = this.binding;
                if(currentBinding != null) {
                    ConstraintLayout root = currentBinding.root();
                    Checks.requireValue(root, "binding.root");
                    return root;
                }
                else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            }
        }

        String developerMessage = "Missing required view with ID: ";
        String message = developerMessage.concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        List faturaFiltrada;
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // A missing bundle or a missing key both give false, so the fragment defaults to open
        // invoices.
        this.pagos = bundle != null && bundle.getBoolean("pagos");

        Bundle bundle2 = getArguments();
        if (bundle2 == null) {
            return;
        }
        // Without this list, faturas stays null.
        ArrayList<Fatura> parcelableArrayList = bundle2.getParcelableArrayList("faturas");

        if (parcelableArrayList == null) {
            return;
        }

        // Paid invoices keep status "Pago" and come out in reverse argument order, so [A Pago, B
        // Gerado, C Pago] becomes [C, A].
        if(this.pagos) {
            List faturasPagas = new ArrayList();
            for (Object element : (Iterable) parcelableArrayList) {
                Fatura it = (Fatura) element;
                if(Checks.isEqual(it.getStatus(), "Pago"))
                    faturasPagas.add(element);
            }
            // Zero or one item needs no reversal, so the list is only copied.
            if (faturasPagas.size() <= 1) faturaFiltrada = CollectionsKt.toList(faturasPagas);
            else {
                faturaFiltrada = CollectionsKt.toMutableList(faturasPagas);
                Collections.reverse(faturaFiltrada);
            }
        }
        else {
            // Open invoices keep status "Gerado" in argument order. Any other status is left out
            // of both lists.
            List faturasAbertas = new ArrayList();
            for (Object element : (Iterable) parcelableArrayList) {
                Fatura it = (Fatura) element;
                if(Checks.isEqual(it.getStatus(), "Gerado"))
                    faturasAbertas.add(element);
            }
            faturaFiltrada = faturasAbertas;
        }
        this.faturas = faturaFiltrada;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.requireParam(view, "view");

        List lista = faturas;
        if (lista == null) {
            Checks.throwUninitialized("faturas");
            throw null;
        }
        // The adapter gets the same pagos flag, which it hands to every row holder.
        FaturaAdapter fatura_adapter = new FaturaAdapter(lista, pagos);
        ViewBundle currentBinding = binding;
        if (currentBinding != null) ((RecyclerView) currentBinding.third).setAdapter(fatura_adapter);
        else {
            Checks.throwUninitialized("binding");
            throw null;
        }
    }
}
