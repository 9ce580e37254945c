package layout;

import android.graphics.Typeface;

/**
 * Callback of a text appearance's font fetch.
 */
public abstract class ConstraintAttrs {
    public abstract void onFontRetrieved(Typeface typeface, boolean synchronous);

    public abstract void onFontRetrievalFailed(int reason);

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
