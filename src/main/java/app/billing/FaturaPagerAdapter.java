package app.billing;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cytetix.bjnettelecom.model.Ordem;

import java.util.List;

/**
 * One adapter for faturas (mode 0) and for an ordem (mode 1). The data field holds the List or the
 * Ordem to match.
 */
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

    @Override
    public final int getItemCount() {
        // Always two pages, regardless of the data passed in.
        return 2;
    }
}
