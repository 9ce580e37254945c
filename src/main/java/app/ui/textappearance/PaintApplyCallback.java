/*
 * Forwards the result of an asynchronous font load to a wrapped callback. On success it first
 * applies the typeface to the stored paint through TextAppearance.applyFont, then passes the
 * result on. On failure it only forwards the reason, and the paint keeps whatever font was applied
 * earlier.
 */
package app.ui.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintApplyCallback extends TextAppearanceFontCallback {
    public final Context context;
    public final TextPaint paint;
    public final TextAppearanceFontCallback callback;
    public final TextAppearance appearance;

    public PaintApplyCallback(TextAppearance textAppearance, Context context, TextPaint textPaint,
                              TextAppearanceFontCallback callback) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        // The paint is updated before the wrapped callback runs, so that callback already sees the
        // new font on the paint.
        this.appearance.applyFont(this.context, this.paint, typeface);
        this.callback.onFontRetrieved(typeface, synchronous);
    }
}
