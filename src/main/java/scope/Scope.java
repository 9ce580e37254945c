/*
 * Resolves instances from a ScopeDefinition. A kept instance is returned first; otherwise the
 * definition's function runs, and its result is kept only when the key is marked single. The
 * lookup holds the scope's lock throughout, so concurrent calls cannot both make the same single.
 */
package scope;

import java.util.HashMap;
import java.util.List;

import app.koin.InstanceRegistry;
import app.lookup.LookupScope;
import app.lookup.MissingLookupMessage;
import common.ItemProblemaBinding;
import definition.ScopeDefinition;
import fn.ClassRefs;
import functions.Factory;
import kotlin.jvm.functions.Function2;
import qualifier.DefinitionQualifier;
import reflect.TypeRef;

/**
 * Makes the instances its definition describes, keeping each single once made.
 */
public final class Scope implements LookupScope {
    public final DefinitionQualifier scopeQualifier;
    public final String id;
    public final ScopeDefinition definition;
    public final ItemProblemaBinding koin;
    public final HashMap<List<Object>, Object> instances = new HashMap<>();

    public Scope(ScopeDefinition definition, ItemProblemaBinding koin) {
        // Every scope built here takes the root qualifier, and its id is that qualifier's value.
        this.scopeQualifier = InstanceRegistry.rootQualifier;
        this.id = scopeQualifier.getValue();
        this.definition = definition;
        this.koin = koin;
    }

    /**
     * Fails with the lookup text when nothing defines the type.
     */
    public final synchronized Object get(TypeRef type, DefinitionQualifier qualifier, Factory params) {
        List<Object> key = ScopeDefinition.key(type, qualifier);
        Object instance = instances.get(key);
        // A stored null never counts as found, so a single whose function returns null is made
        // again on each request.
        if (instance != null) {
            return instance;
        }
        Function2<Scope, Object, Object> make = definition.definitions.get(key);
        if (make == null) {
            throw new IllegalStateException(new MissingLookupMessage(type, qualifier, 2).buildMessage());
        }
        // The parameter factory runs only when something is made, never on a cached hit.
        instance = make.invoke(this, params == null ? null : params.create());
        if (definition.singles.contains(key)) {
            instances.put(key, instance);
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public final <T> T get(Class<T> type) {
        // With no qualifier, this finds only definitions that were registered without one, which
        // is how factory and single register them.
        return (T) get(ClassRefs.of(type), null, null);
    }

    @Override
    public final Object resolve(DefinitionQualifier qualifier, TypeRef type, Factory params) {
        return get(type, qualifier, params);
    }
}
