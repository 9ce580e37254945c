package app.ordem;

import recycler.ViewHolderBase;

import viewbinding.ItemProblemaBinding;

/**
 * Holds the item binding and passes its root view to the base.
 */
public final class OrdemHostAdapter extends ViewHolderBase {
    public final ItemProblemaBinding host;
    public OrdemHostAdapter(ItemProblemaBinding host){
        super(host.getRoot());
        this.host = host;
    }

}
