package app.billing;

import android.content.ComponentCallbacks;

import fn.ClassRefs;
import kotlin.jvm.internal.Lambda;
import functions.Factory;
import inject.Injection;
import prefs.Preferences;
import dialog.LoadingDialog;
import servico.ServicoDialog;

/**
 * Lazy provider that resolves one type from the owner's injection scope. Selectors 0, 3, 5 and 6
 * give the LoadingDialog, selectors 1, 2 and 4 give Preferences, and any other selector gives
 * the ServicoDialog.
 */
public final class ServiceFactory extends Lambda<Object> implements Factory {
    public final int selector;
    public final ComponentCallbacks owner;

    public ServiceFactory(ComponentCallbacks owner, int selector) {
        super(0);
        this.selector = selector;
        this.owner = owner;
    }

    // resolves the dependency chosen by the selector from the owner's injection scope
    @Override
    public final Object create() {
        // Nothing is cached here. Every create() call asks the scope again.
        switch (this.selector) {
            case 0:
                return Injection.getScope(this.owner).get(ClassRefs.of(LoadingDialog.class), null, null);
            case 1:
                return Injection.getScope(this.owner).get(ClassRefs.of(Preferences.class), null, null);
            case 2:
                return Injection.getScope(this.owner).get(ClassRefs.of(Preferences.class), null, null);
            case 3:
                return Injection.getScope(this.owner).get(ClassRefs.of(LoadingDialog.class), null, null);
            case 4:
                return Injection.getScope(this.owner).get(ClassRefs.of(Preferences.class), null, null);
            case 5:
                return Injection.getScope(this.owner).get(ClassRefs.of(LoadingDialog.class), null, null);
            case 6:
                return Injection.getScope(this.owner).get(ClassRefs.of(LoadingDialog.class), null, null);
            default:
                return Injection.getScope(this.owner).get(ClassRefs.of(ServicoDialog.class), null, null);
        }
    }
}
