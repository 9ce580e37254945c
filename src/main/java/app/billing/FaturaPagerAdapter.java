/*
 * Supplies the two pages of a ViewPager2 in one of two modes, fixed by which constructor is used:
 * a fatura list (mode 0) or an Ordem (mode 1). Each createFragment call builds a new fragment and
 * passes the data to it through its arguments Bundle.
 */
package app.billing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cytetix.bjnettelecom.model.Fatura;
import com.cytetix.bjnettelecom.model.Ordem;
import com.cytetix.bjnettelecom.ui.tecnico.ordem.InformacoesFragment;

import java.util.ArrayList;
import java.util.List;

import app.billing.ui.FaturasFragment;
import app.order.ui.EquipmentFragment;

public final class FaturaPagerAdapter extends FragmentStateAdapter {
    public final int mode;
    public final Object data;

    public FaturaPagerAdapter(FragmentActivity fragmentActivity, List faturas) {
        super(fragmentActivity);
        this.mode = 0;
        this.data = faturas;
    }

    public FaturaPagerAdapter(FragmentActivity fragmentActivity, Ordem ordem) {
        super(fragmentActivity);
        this.mode = 1;
        this.data = ordem;
    }

    /**
     * Mode 0: the open (0) and the paid (1) invoices; mode 1: the order's information (0) and its
     * equipment (1).
     */
    @Override
    public final Fragment createFragment(int position) {
        Bundle arguments = new Bundle();
        Fragment fragment;
        if (mode == 0) {
            // putParcelableArrayList needs an ArrayList, so the list is copied. Both pages get the
            // full list; only the "pagos" flag differs, which is true on position 1.
            arguments.putParcelableArrayList("faturas", new ArrayList<Fatura>((List<Fatura>) data));
            arguments.putBoolean("pagos", position == 1);
            fragment = new FaturasFragment();
        } else {
            arguments.putParcelable("ordem", (Ordem) data);
            // Position 0 gives the information page; any other position gives the equipment page.
            fragment = position == 0 ? new InformacoesFragment() : new EquipmentFragment();
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Both modes always have two pages, which matches the positions that createFragment
        // handles.
        return 2;
    }
}
