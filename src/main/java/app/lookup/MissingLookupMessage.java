/*
 * Builds a diagnostic line for a lookup of a type key with a qualifier, and defers building it
 * until the Supplier is asked. Each branch of get() ends in buildMessage(), so the kind only
 * changes which scope wording closes the text. The key is shown through TypeNames.displayName and
 * the qualifier through its string form.
 */
package app.lookup;

import java.util.function.Supplier;
import kotlin.jvm.internal.Lambda;
import naming.TypeNames;
import qualifier.DefinitionQualifier;
import reflect.TypeRef;

public final class MissingLookupMessage extends Lambda implements Supplier {
  public final TypeRef key;
  public final DefinitionQualifier query;
  public final int kind;

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return buildMessage();
      case 1:
        return buildMessage();
      default:
        return buildMessage();
    }
  }

  // kind 0: injected parameters, 1: scope source, otherwise: other scopes
  public final String buildMessage() {
    switch (kind) {
      case 0:
        // With a key displayed as Foo and query q, kind 0 gives - lookup? t:'Foo' - q:'q' look in
        // injected parameters; a null query prints as null.
        return new StringBuilder("- lookup? t:'").append(TypeNames.displayName(key)).append("' - q:'").append(query)
            .append("' look in injected parameters").toString();
      case 1:
        return new StringBuilder("- lookup? t:'").append(TypeNames.displayName(key)).append("' - q:'").append(query)
            .append("' look at scope source").toString();
      default:
        return new StringBuilder("- lookup? t:'").append(TypeNames.displayName(key)).append("' - q:'").append(query)
            .append("' look in other scopes").toString();
    }
  }

  public MissingLookupMessage(TypeRef key, DefinitionQualifier query, int kind) {
    // Arity 0 matches get(), which takes no arguments.
    super(0);
    this.kind = kind;
    this.key = key;
    this.query = query;
  }
}
