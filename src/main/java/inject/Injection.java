package inject;

import android.content.ComponentCallbacks;

import app.koin.InstanceRegistry;
import scope.Scope;

/**
 * The container the program's start made; every component resolves from its root scope.
 */
public final class Injection {
    public static InstanceRegistry registry;

    public static Scope getScope(ComponentCallbacks owner) {
        if (registry == null) {
            throw new IllegalStateException("The injection container was not started");
        }
        return registry.rootScope;
    }
}
