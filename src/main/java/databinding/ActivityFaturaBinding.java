/*
 * Holds the invoices screen's contract field, divider, pager and tab strip, each found once under
 * the root that inflate builds or that the caller passes in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.cytetix.bjnettelecom.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the invoices screen (activity_fatura).
 */
public final class ActivityFaturaBinding {
    public final View root;
    public final TextInputLayout contratoLayout;
    public final View faturaDivider;
    /**
     * The pager and tabLayout are separate views here; nothing in this binding links them, so
     * naming the tabs is left to whoever uses it.
     */
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public ActivityFaturaBinding(View root) {
        this.root = root;
        this.contratoLayout = root.findViewById(R.id.contratoLayout);
        this.faturaDivider = root.findViewById(R.id.faturaDivider);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.tabLayout = root.findViewById(R.id.tabLayout);
    }

    public static ActivityFaturaBinding inflate(LayoutInflater inflater) {
        return new ActivityFaturaBinding(inflater.inflate(R.layout.activity_fatura, null, false));
    }
}
