package unnamed;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * Utility class to access theme colors
 *
 */
public class ThemeColors {
    private ThemeColors() {
    }

    /**
     * @return a version of baseColor with the given alphaModifier applied.
     * @see ColorUtils#setAlphaComponent(int, int)
     */
    public static int withAlpha(int baseColor, int alphaModifier) {
        // Scale the alpha of baseColor by alphaModifier / 255
        final int scaled = (Color.alpha(baseColor)) * alphaModifier / 255;
        // Integer division truncates: alpha 128 with modifier 128 gives 16384 / 255 = 64. A
        // modifier of 255 keeps the alpha, and 0 makes the color fully transparent.
        return ColorUtils.setAlphaComponent(baseColor, scaled);
    }

    /**
     * Get a theme color or a default
     * @param context the context
     * @param id the theme color id
     * @param defaultColor the default color if the id is not available or null
     * @return the resolved color
     */
    public static int getColorOrDefault(final Context context, int id, int defaultColor) {
        final Integer color = getColorOrNull(context, id);
        return color != null ? color : defaultColor;
    }

    /**
     * Get a theme color, resolved together with the given name
     * @param c context
     * @param resId the theme attribute id
     * @param themeAttrName the theme attribute name
     * @return the resolved color
     */
    public static int getColorByName(Context c, int resId, String themeAttrName) {
        final TypedValue typedValue = MaterialAttributes.resolveTypedValueOrThrow(c, resId,
                themeAttrName);
        return colorFromTypedValue(c, typedValue);
    }

    public static int getViewColor(View v, int attr) {
        final Context c = v.getContext();
        final TypedValue typedValue = MaterialAttributes.resolveTypedValueOrThrow(v, attr);
        return colorFromTypedValue(c, typedValue);
    }

    /**
     * Resolves attr to a color, or if not specified, a fallback color.
     *
     * @see ThemeColors#getColorOrNull(Context, int)
     */
    public static int getViewColorOrDefault(View v, int attr, int fallbackColor) {
        return getColorOrDefault(v.getContext(), attr, fallbackColor);
    }


    /**
     * Returns the color for {@code attr} in {@code context}'s theme, or null if not specified.
     *
     * @see ThemeColors#getColorOrDefault(Context, int, int)
     */
    public static Integer getColorOrNull(Context context, int id) {
        final TypedValue value = MaterialAttributes.resolve(context, id);
        // Only a null TypedValue yields null; any resolved value is turned into a color.
        return value != null ? colorFromTypedValue(context, value) : null;
    }

    public static ColorStateList getColorStateListOrDefault(Context c, int id, ColorStateList fallbackStateList) {
        final TypedValue typedValue = MaterialAttributes.resolve(c, id);
        final ColorStateList resolved =
                typedValue != null ? colorStateListFromTypedValue(c, typedValue) : null;

        return resolved != null ? resolved : fallbackStateList;
    }

    /**
     * Returns the ColorStateList for {@code attr} in {@code context}'s theme, or null if not specified.
     *
     * @see ThemeColors#getColorOrDefault(Context, int, int)
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        final TypedValue value = MaterialAttributes.resolve(context, id);

        if (value == null) {
            return null;
        }

        // A resource reference wins over inline data; the literal color is used only when no
        // resource id is set.
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }

        // Inline data of 0 counts as unspecified, so a zero color resolves to null here, whereas
        // colorStateListFromTypedValue would wrap it.
        if (value.data != 0) {
            return ColorStateList.valueOf(value.data);
        }

        return null;
    }


    public static boolean isLightColor(int color) {
        if (color == Color.TRANSPARENT) {
            return false;
        }
        // Strictly greater: a luminance of exactly 0.5 counts as dark.
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int compositeColors(int parent, int colorOverlay) {
        return ColorUtils.compositeColors(colorOverlay, parent);
    }

    public static int blendColors(int d1, int d2, float ratio) {
        // ratio scales only d2's alpha before it is composited over d1. With ratio 0.5 on an
        // opaque d2, alpha is round(127.5) = 128. ratio is expected in 0..1; values outside it
        // reach setAlpha unclamped.
        int modifiedColor =
                ColorUtils.setAlphaComponent(d2, Math.round(Color.alpha(d2) * ratio));
        return compositeColors(d1, modifiedColor);
    }

    public static int blendViewColors(View view, int d1, int d2, float ratio) {
        final int firstColor = ThemeColors.getViewColor(view, d1);
        final int secondColor = ThemeColors.getViewColor(view, d2);
        return blendColors(firstColor, secondColor, ratio);
    }

    public static int colorFromTypedValue(Context c, TypedValue typedValue) {
        // A resource id takes precedence; otherwise data is returned as is, even when it is 0.
        return typedValue.resourceId != 0
                ? ContextCompat.getColor(c, typedValue.resourceId)
                : typedValue.data;
    }
    public static ColorStateList colorStateListFromTypedValue(Context c, TypedValue typedValue) {
        // Unlike getColorStateList, zero data still produces a single-color list here.
        return typedValue.resourceId != 0 ? ContextCompat.getColorStateList(c, typedValue.resourceId)
                : ColorStateList.valueOf(typedValue.data);
    }
}
