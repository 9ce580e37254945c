/*
 * Reads the theme's elevation overlay settings from a Context once: whether the overlay is on, its
 * overlay and accent colors, the surface color and the screen density.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.cytetix.bjnettelecom.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayConfig {
    /**
     * Math.round(5.1) gives 5, so the constant is 5.
     */
    public static final int DEFAULT_SCALE = (int) Math.round(5.1);

    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;
    public final boolean enabled;

    public ElevationOverlayConfig(Context context) {
        boolean elevationOverlayEnabled;
        TypedValue elevationOverlayEnabledTypedValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // The flag is true only if the attribute resolves, is a boolean, and is non-zero. A
        // missing attribute, or one of another type, counts as off.
        elevationOverlayEnabled =
                elevationOverlayEnabledTypedValue != null
                        && elevationOverlayEnabledTypedValue.type == TypedValue.TYPE_INT_BOOLEAN
                        && elevationOverlayEnabledTypedValue.data != 0;
        // MaterialColors.getColor returns the fallback 0 when the theme lacks the attribute, and
        // the same holds for the two lines after it.
        overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // density is the display scale factor, for example 1.0 at 160 dpi and 2.0 at 320 dpi.
        density = context.getResources().getDisplayMetrics().density;
        enabled = elevationOverlayEnabled;
    }
}
