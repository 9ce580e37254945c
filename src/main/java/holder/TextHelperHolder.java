package holder;

/**
 * Holds the text helper that a fetched typeface is applied to.
 */
public final class TextHelperHolder {
    public final Object helper;

    public TextHelperHolder(Object helper) {
        this.helper = helper;
    }
}
