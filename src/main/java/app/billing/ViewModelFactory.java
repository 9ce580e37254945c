/*
 * Lazy factory for view models and lookups, run through create. The first constructor stores an
 * owner, parameters and a kind; create then hands Utils.getViewModel the view model class picked
 * by that kind. The second constructor fixes kind 6, and create passes the stored qualifier, type
 * and parameters to the lookup scope's resolve.
 */
package app.billing;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;

import app.billing.data.ContratoViewModel;
import app.data.remote.LoginViewModel;
import app.lookup.LookupScope;
import app.ordem.OrdemViewModel;
import app.order.ui.TecnicoViewModel;
import app.ui.status.StatusViewModel;
import fn.ClassRefs;
import kotlin.jvm.internal.Lambda;
import functions.Factory;
import qualifier.DefinitionQualifier;
import reflect.TypeRef;
import util.Utils;

public final class ViewModelFactory extends Lambda<Object> implements Factory {
    public final int kind;
    public final Object owner;
    /**
     * qualifier is null when built by the first constructor and may be set by the second.
     */
    public final DefinitionQualifier qualifier;
    public final Factory parameters;
    /**
     * scope holds the TypeRef only for the second constructor and is null otherwise.
     */
    public final Object scope;

    /**
     * With this constructor, kind must be 0 to 5, because create sends any other value to the
     * lookup branch, which casts owner to LookupScope.
     */
    public ViewModelFactory(ComponentCallbacks componentCallbacks, Factory parameters, int kind) {
        super(0);
        this.kind = kind;
        this.owner = componentCallbacks;
        this.qualifier = null;
        this.parameters = parameters;
        this.scope = null;
    }

    public ViewModelFactory(LookupScope lookupScope, DefinitionQualifier qualifier, TypeRef type, Factory parameters) {
        super(0);
        this.kind = 6;
        this.owner = lookupScope;
        this.qualifier = qualifier;
        this.scope = type;
        this.parameters = parameters;
    }

    // kinds 0 to 5 build a view model for the owner, kind 6 resolves from a lookup scope
    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return createViewModel();
            case 1:
                return createViewModel();
            case 2:
                return createViewModel();
            case 3:
                return createViewModel();
            case 4:
                return createViewModel();
            case 5:
                return createViewModel();
            default:
                // For kind 6, owner is the LookupScope and scope is cast back to the TypeRef it
                // was built from.
                return ((LookupScope) this.owner).resolve(this.qualifier, (TypeRef) this.scope, this.parameters);
        }
    }

    /**
     * Kinds map as 0 to FaturaViewModel, 1 to ContratoViewModel, 2 to LoginViewModel, 3 to
     * StatusViewModel, 4 to OrdemViewModel, and any other value to TecnicoViewModel. For example,
     * kind 5 falls to default and yields a TecnicoViewModel.
     */
    public final ViewModel createViewModel() {
        switch (this.kind) {
            case 0: {
                ComponentCallbacks callbacks = (ComponentCallbacks) this.owner;
                DefinitionQualifier definitionQualifier = this.qualifier;
                Factory definitionParameters = this.parameters;
                // Both qualifier and this cast scope are null for factories from the first
                // constructor, so Utils.getViewModel gets null for both.
                Factory scopeFactory = (Factory) this.scope;
                return Utils.getViewModel(callbacks, definitionQualifier, ClassRefs.of(FaturaViewModel.class), definitionParameters, scopeFactory);
            }
            case 1: {
                ComponentCallbacks callbacks = (ComponentCallbacks) this.owner;
                DefinitionQualifier definitionQualifier = this.qualifier;
                Factory definitionParameters = this.parameters;
                Factory scopeFactory = (Factory) this.scope;
                // Same call as kind 0; only the class reference differs, and that is true of every
                // case here.
                return Utils.getViewModel(callbacks, definitionQualifier, ClassRefs.of(ContratoViewModel.class), definitionParameters, scopeFactory);
            }
            case 2: {
                ComponentCallbacks callbacks = (ComponentCallbacks) this.owner;
                DefinitionQualifier definitionQualifier = this.qualifier;
                Factory definitionParameters = this.parameters;
                Factory scopeFactory = (Factory) this.scope;
                return Utils.getViewModel(callbacks, definitionQualifier, ClassRefs.of(LoginViewModel.class), definitionParameters, scopeFactory);
            }
            case 3: {
                ComponentCallbacks callbacks = (ComponentCallbacks) this.owner;
                DefinitionQualifier definitionQualifier = this.qualifier;
                Factory definitionParameters = this.parameters;
                Factory scopeFactory = (Factory) this.scope;
                return Utils.getViewModel(callbacks, definitionQualifier, ClassRefs.of(StatusViewModel.class), definitionParameters, scopeFactory);
            }
            case 4: {
                ComponentCallbacks callbacks = (ComponentCallbacks) this.owner;
                DefinitionQualifier definitionQualifier = this.qualifier;
                Factory definitionParameters = this.parameters;
                Factory scopeFactory = (Factory) this.scope;
                return Utils.getViewModel(callbacks, definitionQualifier, ClassRefs.of(OrdemViewModel.class), definitionParameters, scopeFactory);
            }
            default: {
                ComponentCallbacks callbacks = (ComponentCallbacks) this.owner;
                DefinitionQualifier definitionQualifier = this.qualifier;
                Factory definitionParameters = this.parameters;
                Factory scopeFactory = (Factory) this.scope;
                // The default covers kind 5, the only remaining value create sends here.
                return Utils.getViewModel(callbacks, definitionQualifier, ClassRefs.of(TecnicoViewModel.class), definitionParameters, scopeFactory);
            }
        }
    }
}
