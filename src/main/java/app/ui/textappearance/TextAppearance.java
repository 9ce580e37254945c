/*
 * Reads a text appearance style into size, colours, style flags, font source, shadow and letter
 * spacing, and applies them to a TextPaint. A font is found by trying a font resource first, then
 * a family name, then a generic family chosen by typefaceIndex. A resource font already in the
 * cache is applied at once. Otherwise a fallback is applied and the resource is requested
 * asynchronously: TextAppearanceCallback stores the result and PaintApplyCallback applies it to
 * the paint. The font and fontResolved fields are shared by all these paths, and once fontResolved
 * is set the stored font is returned without loading again.
 */
package app.ui.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import com.google.android.material.resources.MaterialResources;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.R;

public final class TextAppearance {
    public final String fontFamily;
    public final int fontId;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;
    /**
     * Null until one of the resolution paths runs; while fontResolved is false it may still hold
     * only a fallback.
     */
    public Typeface font;
    public boolean fontResolved = false;
    public float textSize;
    public ColorStateList textColor;
    public final int typefaceIndex;

    /**
     * Attributes are read by their index within R.styleable.TextAppearance. Index 12 takes
     * precedence over index 10 as the source of both the font resource id and the family name.
     */
    public TextAppearance(Context context, int id) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 3);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which resolveFallbackTypeface maps to sans serif.
        this.typefaceIndex = obtainStyledAttributes.getInt(1, 1);
        int differentAttrID = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontId = obtainStyledAttributes.getResourceId(differentAttrID, 0);
        this.fontFamily = obtainStyledAttributes.getString(differentAttrID);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // The first array is recycled before the second one is obtained.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Loads the font synchronously, at most once. After the first call the cached result is
     * returned even when a different context is passed.
     */
    public final Typeface getTypeface(Context context) {
        if (this.fontResolved) {
            return this.font;
        }
        if (!context.isRestricted()) {
            try {
                Typeface altTypeface = ResourcesCompat.getFont(context, this.fontId);
                // Set before applying the style, so an exception thrown by create still leaves the
                // unstyled font in place.
                this.font = altTypeface;
                if (altTypeface != null) {
                    this.font = Typeface.create(altTypeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
                // Falls back to the family name or typeface index below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        // This only fills font if it is still null, so a font loaded from the resource is kept.
        this.resolveFallbackTypeface();
        this.fontResolved = true;
        return this.font;
    }

    public final void fetchFontAsync(Context context, TextAppearanceFontCallback callback) {
        // A cached font resolves synchronously through getTypeface and sets fontResolved;
        // otherwise only a fallback is set and fontResolved keeps its earlier value.
        if (this.isFontAvailable(context)) {
            getTypeface(context);
        } else {
            this.resolveFallbackTypeface();
        }

        int defaultValue = 0;
        // With no font resource to load, the fallback is final and is reported synchronously below
        // with synchronous set to true.
        if (this.fontId == defaultValue) {
            this.fontResolved = true;
        }
        // This also covers a font resolved by an earlier call, which is reported again without a
        // new request.
        if (this.fontResolved) {
            callback.onFontRetrieved(this.font, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback fontCallback = new TextAppearanceCallback(this, callback);
            // A restricted context still reports through fontCallback, so TextAppearanceCallback
            // marks the font resolved.
            if (context.isRestricted()) {
                // Restricted contexts report a failure instead of loading.
                fontCallback.callbackFailAsync(-4, null);
            } else {
                ResourcesCompat.getFont(context, this.fontId, fontCallback, null);
            }
        } catch (Resources.NotFoundException ignored) {
            // Marking the font resolved after a failure stops repeated load attempts; the fallback
            // font stays in place.
            this.fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, TextAppearanceFontCallback
            callback) {
        // With a cached font the paint is set once. Otherwise the fallback is drawn at once and
        // the paint is set again when the asynchronous font arrives.
        if (this.isFontAvailable(context)) {
            this.applyFont(context, textPaint, this.getTypeface(context));
        } else {
            this.resolveFallbackTypeface();
            this.applyFont(context, textPaint, this.font);
            this.fetchFontAsync(context, new PaintApplyCallback(this, context, textPaint,
                    callback));
        }
    }

    public final void applyFont(Context context, TextPaint textPaint, Typeface typeface) {
        // A non-null result replaces the typeface, so the system weight adjustment is applied
        // before the paint is set.
        Typeface alternate = FontWeightHelper.applyWeightAdjustment(context.getResources().getConfiguration(),
                typeface);
        if (alternate != null) {
            typeface = alternate;
        }
        textPaint.setTypeface(typeface);
        // Only style bits the typeface lacks are faked. Example: textStyle 3 (bold italic) with a
        // bold typeface (style 1) gives 3 & ~1 = 2, so the text gets a skew of -0.25 and no fake
        // bold.
        int style = this.textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((style & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((style & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        // If the style defined no letter spacing, the paint's current spacing is left unchanged.
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    // Uses the family name first, then the typeface index.
    public final void resolveFallbackTypeface() {
        // A font already set, from a resource or an earlier call, is never replaced here.
        if (this.font == null && this.fontFamily != null) {
            this.font = Typeface.create(this.fontFamily, this.textStyle);
        }
        if (this.font == null) {
            switch (this.typefaceIndex) {
                case 1:
                    this.font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.font = Typeface.SERIF;
                    break;
                case 3:
                    this.font = Typeface.MONOSPACE;
                    break;
                default:
                    this.font = Typeface.DEFAULT;
                    break;
            }
            // The generic family is given textStyle as well, matching the family-name path above.
            this.font = Typeface.create(this.font, this.textStyle);
        }
    }

    /**
     * Only checks the font cache; it never starts a load. It returns false when fontId is 0 or the
     * context is restricted.
     */
    public final boolean isFontAvailable(Context context) {
        Typeface typeface = null;
        if (this.fontId != 0) {
            if (!context.isRestricted()) {
                typeface = ResourcesCompat.getCachedFont(context, this.fontId);
            }
        }
        if (typeface != null) {
            return true;
        }
        return false;
    }

    public final void applyToPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback
            callback) {
        // Applying the text appearance may leave an asynchronous load pending; the colours and
        // shadow below are set straight away regardless.
        this.applyTextAppearance(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // Takes the colour for the paint's current drawable state, falling back to the list's
        // default colour, and uses a fixed colour when no text colour was defined.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState,
                colorStateList.getDefaultColor()) : -16777216);
        float f = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        // The shadow colour is 0 when the style defined none.
        textPaint.setShadowLayer(f, dx, dy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState,
                colorStateList2.getDefaultColor()) : 0);
    }
}
