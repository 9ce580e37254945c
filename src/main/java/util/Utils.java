/*
 * Fetches or creates an owner's view model. The store comes from the holder that ownerFactory
 * makes, and creation goes through the root scope. ViewModelProvider returns the model already
 * stored under the key, so the scope is asked only the first time.
 */
package util;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import functions.Factory;
import holder.ViewModelHolder;
import inject.Injection;
import qualifier.DefinitionQualifier;
import reflect.TypeRef;
import scope.Scope;

public final class Utils {
    /**
     * The owner's view model of this type, kept in the store that ownerFactory gives; a new one
     * is made through the owner's injection scope.
     */
    public static ViewModel getViewModel(ComponentCallbacks owner, DefinitionQualifier qualifier, TypeRef type,
                                         Factory ownerFactory, Factory params) {
        ViewModelHolder holder = (ViewModelHolder) ownerFactory.create();
        Scope scope = Injection.getScope(owner);
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) scope.get(type, qualifier, params);
            }
        };
        // For type com.example.Vm with qualifier value q, the key is com.example.Vm:q, so models
        // of one type with two qualifiers live side by side in one store.
        String key = qualifier == null ? type.type.getName() : type.type.getName() + ":" + qualifier.getValue();
        return new ViewModelProvider(holder.store, factory).get(key, (Class<ViewModel>) type.type);
    }
}
