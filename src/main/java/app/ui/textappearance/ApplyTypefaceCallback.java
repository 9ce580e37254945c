/*
 * Applies a font loaded asynchronously to the collapsing-text controller held by holder. If
 * loading fails, it applies the typeface given at construction instead. Once cancelled is set,
 * later results are ignored.
 */
package app.ui.textappearance;

import android.graphics.Typeface;

import collapsing.CollapsingTextController;
import holder.TextHelperHolder;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class ApplyTypefaceCallback extends TextAppearanceFontCallback {
    public final TextHelperHolder holder;
    public final Typeface typeface;
    /**
     * Set to true to stop a late font result from being applied after this callback is no longer
     * wanted.
     */
    public boolean cancelled;

    public ApplyTypefaceCallback(TextHelperHolder holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    public final void applyFont(Typeface typeface) {
        if (this.cancelled) {
            return;
        }
        // The layout is recalculated only when setTypeface returns true; otherwise nothing further
        // happens.
        if (((CollapsingTextController) this.holder.helper).setTypeface(typeface)) {
            ((CollapsingTextController) this.holder.helper).recalculate(false);
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // The reason code is ignored; any failure falls back to the constructor's typeface.
        this.applyFont(this.typeface);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        this.applyFont(typeface);
    }
}
