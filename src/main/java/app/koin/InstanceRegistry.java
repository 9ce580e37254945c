/*
 * Creating a registry builds its root scope from the shared static rootModule and the given
 * binding. It then records that scope twice: its qualifier goes into the scopes set, and the scope
 * itself goes into the instances map under its id.
 */
package app.koin;

import common.ItemProblemaBinding;

import definition.ScopeDefinition;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import scope.Scope;

import qualifier.RootQualifier;

/**
 * Creates the root scope and registers it by qualifier and by id.
 */
public final class InstanceRegistry {
    public static final RootQualifier rootQualifier = new RootQualifier();
    public static final ScopeDefinition rootModule = new ScopeDefinition();

    public final ItemProblemaBinding koin;
    public final HashSet scopes;
    /**
     * Keyed by scope id. Being a ConcurrentHashMap, it can be read and written from several
     * threads.
     */
    public final ConcurrentHashMap instances;
    public final Scope rootScope;

    public InstanceRegistry(ItemProblemaBinding _koin) {
        koin = _koin;
        scopes = new HashSet<>();
        instances = new ConcurrentHashMap<>();
        rootScope = new Scope(rootModule, _koin);
        scopes.add(rootScope.scopeQualifier);
        instances.put(rootScope.id, rootScope);
    }
}
