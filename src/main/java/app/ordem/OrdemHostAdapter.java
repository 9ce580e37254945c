/*
 * Recycler view holder that keeps a problem-item binding and hands its root view to the base
 * class.
 */
package app.ordem;

import androidx.recyclerview.widget.RecyclerView;

import common.ItemProblemaBinding;

public final class OrdemHostAdapter extends RecyclerView.ViewHolder {
    public final ItemProblemaBinding host;
    public OrdemHostAdapter(ItemProblemaBinding host){
        super(host.getRoot());
        this.host = host;
    }

}
