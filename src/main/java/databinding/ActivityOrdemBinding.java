/*
 * Holds the order screen's tab strip, pager and its three buttons ordemAtualizar, ordemEnviar and
 * ordemFinalizar, each found once under the root that inflate builds or that the caller passes in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.cytetix.bjnettelecom.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the order screen (activity_ordem).
 */
public final class ActivityOrdemBinding {
    public final View root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final Button ordemAtualizar;
    public final Button ordemEnviar;
    public final Button ordemFinalizar;

    /**
     * Each lookup yields null when the layout has no view with that id, so a field is only as
     * reliable as the layout it is built from.
     */
    public ActivityOrdemBinding(View root) {
        this.root = root;
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.ordemAtualizar = root.findViewById(R.id.ordemAtualizar);
        this.ordemEnviar = root.findViewById(R.id.ordemEnviar);
        this.ordemFinalizar = root.findViewById(R.id.ordemFinalizar);
    }

    public static ActivityOrdemBinding inflate(LayoutInflater inflater) {
        return new ActivityOrdemBinding(inflater.inflate(R.layout.activity_ordem, null, false));
    }
}
