/*
 * Receives the result of the font resource request started by TextAppearance.fetchFontAsync,
 * stores it on the shared TextAppearance and passes it to the wrapped callback. Both success and
 * failure set fontResolved, so later calls reuse the stored font instead of requesting it again.
 */
package app.ui.textappearance;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;
import androidx.core.content.res.ResourcesCompat;

public final class TextAppearanceCallback extends ResourcesCompat.FontCallback {
    public final TextAppearanceFontCallback callback;
    public final TextAppearance appearance;

    public TextAppearanceCallback(TextAppearance textAppearance, TextAppearanceFontCallback callback) {
        this.appearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // On failure, font keeps the fallback that was set before the request was made.
        this.appearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        // The font is stored with textStyle applied, matching the synchronous path, and is
        // reported with synchronous set to false.
        this.appearance.font = Typeface.create(typeface, this.appearance.textStyle);
        this.appearance.fontResolved = true;
        this.callback.onFontRetrieved(this.appearance.font, false);
    }
}
