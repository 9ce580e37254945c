package qualifier;

/**
 * Tells apart two definitions of one type.
 */
public interface DefinitionQualifier {
    String getValue();
}
