package collapsing;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Keeps the typeface of a title and applies it to the title's view when recalculated.
 */
public final class CollapsingTextController {
    public final TextView view;
    public Typeface typeface;

    public CollapsingTextController(TextView view) {
        this.view = view;
    }

    /**
     * Returns whether the typeface changed.
     */
    public final boolean setTypeface(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public final void recalculate(boolean force) {
        if (force || view.getTypeface() != typeface) {
            view.setTypeface(typeface);
            view.requestLayout();
        }
    }
}
