package app.ui.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import layout.ConstraintAttrs;

/**
 * Applies the fetched font to the paint first, then forwards it. This way the wrapped callback
 * sees the paint already updated.
 */
public final class PaintApplyCallback extends ConstraintAttrs {
    public final Context context;
    public final TextPaint paint;
    public final ConstraintAttrs callback;
    public final TextAppearance appearance;

    public PaintApplyCallback(TextAppearance textAppearance, Context context, TextPaint textPaint,
                              ConstraintAttrs constraintAttrs) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = constraintAttrs;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        this.appearance.applyFont(this.context, this.paint, typeface);
        this.callback.onFontRetrieved(typeface, synchronous);
    }
}
