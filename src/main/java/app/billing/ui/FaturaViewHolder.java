package app.billing.ui;

import android.content.Context;

import androidx.appcompat.widget.i3_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Carries the context and the pagos flag per row. binding.b is cast to ConstraintLayout and passed
 * to super.
 */
public final class FaturaViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final boolean pagos;
    public final i3_2 binding;

    public FaturaViewHolder(Context context, boolean pagos, i3_2 binding) {
        super((ConstraintLayout) binding.b);
        this.context = context;
        this.pagos = pagos;
        this.binding = binding;
    }
}
