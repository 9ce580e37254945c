package qualifier;

/**
 * The qualifier of the root scope.
 */
public final class RootQualifier implements DefinitionQualifier {
    @Override
    public String getValue() {
        return "_root_";
    }

    @Override
    public String toString() {
        return getValue();
    }
}
