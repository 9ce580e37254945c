/*
 * Keeps a contract row's binding, whose root becomes the item view, together with the context
 * ItemAdapter uses to look up status colours.
 */
package app.ui.contrato;

import android.content.Context;

import binding.ContratoBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ContratoHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ContratoBinding binding;

    public ContratoHolder(Context context, ContratoBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
    }
}
