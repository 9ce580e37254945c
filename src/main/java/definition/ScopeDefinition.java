package definition;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import fn.ClassRefs;
import kotlin.jvm.functions.Function2;
import qualifier.DefinitionQualifier;
import scope.Scope;

/**
 * What a scope can make: for each type (and qualifier) a function of the scope and the injected
 * parameters. A single is made once per scope, a factory on every request.
 */
public final class ScopeDefinition {
    public final HashMap<List<Object>, Function2<Scope, Object, Object>> definitions = new HashMap<>();
    public final HashSet<List<Object>> singles = new HashSet<>();

    public static List<Object> key(Object type, DefinitionQualifier qualifier) {
        return Arrays.asList(type, qualifier == null ? null : qualifier.getValue());
    }

    public final void factory(Class<?> type, Function2<Scope, Object, Object> definition) {
        definitions.put(key(ClassRefs.of(type), null), definition);
    }

    public final void single(Class<?> type, Function2<Scope, Object, Object> definition) {
        factory(type, definition);
        singles.add(key(ClassRefs.of(type), null));
    }
}
