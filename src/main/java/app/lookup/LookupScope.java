package app.lookup;

import functions.Factory;
import qualifier.DefinitionQualifier;
import reflect.TypeRef;

/**
 * Where a lazy injection looks its value up.
 */
public interface LookupScope {
    Object resolve(DefinitionQualifier qualifier, TypeRef type, Factory params);
}
