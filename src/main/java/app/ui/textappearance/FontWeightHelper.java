/*
 * Builds a copy of a typeface with its weight shifted by the system font weight adjustment,
 * available from Android 12 (S). It returns null when no adjustment applies, and callers then keep
 * the original typeface.
 */
package app.ui.textappearance;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.math.MathUtils;

public abstract class FontWeightHelper {
    public static Typeface applyWeightAdjustment(Configuration configuration,
                                                 Typeface source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment !=
                Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0) {
            // Example: weight 400 with an adjustment of 300 gives 700. The sum is clamped to
            // 1..1000, so a large adjustment cannot go past the valid weight range.
            return Typeface.create(source, MathUtils.clamp(source.getWeight() +
                    configuration.fontWeightAdjustment, 1, 1000), source.isItalic());
        }
        return null;
    }
}
