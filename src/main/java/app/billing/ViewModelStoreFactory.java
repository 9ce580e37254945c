/*
 * Lazily wraps the owner's ViewModelStore, together with the owner itself when it is also a
 * SavedStateRegistryOwner, in a ViewModelHolder. Every kind takes the same path through create and
 * createViewModelStore, so the kind does not change the result.
 */
package app.billing;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Lambda;
import functions.Factory;
import holder.ViewModelHolder;

public final class ViewModelStoreFactory extends Lambda<Object> implements Factory {
    public final int kind;
    /**
     * The owner must also be a ViewModelStoreOwner, or the cast in createViewModelStore throws
     * ClassCastException.
     */
    public final ComponentCallbacks owner;

    public ViewModelStoreFactory(ComponentCallbacks owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object create() {
        // Each branch calls the same method; the switch only reads the kind.
        switch (this.kind) {
            case 0:
                return createViewModelStore();
            case 1:
                return createViewModelStore();
            case 2:
                return createViewModelStore();
            case 3:
                return createViewModelStore();
            case 4:
                return createViewModelStore();
            default:
                return createViewModelStore();
        }
    }

    public final ViewModelHolder createViewModelStore() {
        int currentKind = this.kind;
        // This stays null for an owner that is not a SavedStateRegistryOwner, and the holder then
        // gets null as its registry owner.
        SavedStateRegistryOwner registryOwner = null;
        switch (currentKind) {
            case 0: {
                ComponentCallbacks callbacks = this.owner;
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) callbacks;
                // An androidx ComponentActivity or Fragment is both a store owner and a registry
                // owner, so for those the holder gets the store and the owner itself.
                if (callbacks instanceof SavedStateRegistryOwner) {
                    registryOwner = (SavedStateRegistryOwner) callbacks;
                }
                // The store is read on each call rather than cached, so each holder gets the store
                // the owner has at that moment.
                ViewModelStore store = storeOwner.getViewModelStore();
                return new ViewModelHolder(store, registryOwner);
            }
            // Kinds 1 to 4 repeat the kind 0 steps exactly.
            case 1: {
                ComponentCallbacks callbacks = this.owner;
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) callbacks;
                if (callbacks instanceof SavedStateRegistryOwner) {
                    registryOwner = (SavedStateRegistryOwner) callbacks;
                }
                ViewModelStore store = storeOwner.getViewModelStore();
                return new ViewModelHolder(store, registryOwner);
            }
            case 2: {
                ComponentCallbacks callbacks = this.owner;
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) callbacks;
                if (callbacks instanceof SavedStateRegistryOwner) {
                    registryOwner = (SavedStateRegistryOwner) callbacks;
                }
                ViewModelStore store = storeOwner.getViewModelStore();
                return new ViewModelHolder(store, registryOwner);
            }
            case 3: {
                ComponentCallbacks callbacks = this.owner;
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) callbacks;
                if (callbacks instanceof SavedStateRegistryOwner) {
                    registryOwner = (SavedStateRegistryOwner) callbacks;
                }
                ViewModelStore store = storeOwner.getViewModelStore();
                return new ViewModelHolder(store, registryOwner);
            }
            case 4: {
                ComponentCallbacks callbacks = this.owner;
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) callbacks;
                if (callbacks instanceof SavedStateRegistryOwner) {
                    registryOwner = (SavedStateRegistryOwner) callbacks;
                }
                ViewModelStore store = storeOwner.getViewModelStore();
                return new ViewModelHolder(store, registryOwner);
            }
            // The default handles kind 5 and any other value the same way.
            default: {
                ComponentCallbacks callbacks = this.owner;
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) callbacks;
                if (callbacks instanceof SavedStateRegistryOwner) {
                    registryOwner = (SavedStateRegistryOwner) callbacks;
                }
                ViewModelStore store = storeOwner.getViewModelStore();
                return new ViewModelHolder(store, registryOwner);
            }
        }
    }
}
