package app.billing.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemFaturaBinding;

/**
 * Carries the context and the pagos flag per row; the binding's root is the row's view.
 */
public final class FaturaViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final boolean pagos;
    public final ItemFaturaBinding binding;

    public FaturaViewHolder(Context context, boolean pagos, ItemFaturaBinding binding) {
        super(binding.root);
        this.context = context;
        this.pagos = pagos;
        this.binding = binding;
    }
}
