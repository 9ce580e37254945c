package holder;

import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * The store a view model is kept in, and the owner's saved state (null when it has none).
 */
public final class ViewModelHolder {
    public final ViewModelStore store;
    public final SavedStateRegistryOwner registryOwner;

    public ViewModelHolder(ViewModelStore store, SavedStateRegistryOwner registryOwner) {
        this.store = store;
        this.registryOwner = registryOwner;
    }
}
