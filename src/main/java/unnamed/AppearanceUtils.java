/*
 * Static helpers that read styled attributes into colors, drawables, dimensions and text
 * appearances, and report the user's font scale. The color and drawable readers first try the
 * attribute as a resource id loaded through AppCompatResources and fall back to the typed array's
 * own value. getTextSizePx reads textSize from a text appearance style and uses getComplexUnit to
 * pick how to turn it into pixels.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import com.dorrolio.android.R;
import com.google.android.material.resources.TextAppearance;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

public class AppearanceUtils {
    private AppearanceUtils() {
    }

    /**
     * When the attribute names a resource, AppCompatResources loads it; a literal color has
     * resource id 0 and is read straight from the array, and an absent attribute also ends there.
     */
    public static ColorStateList getColorStateList(Context context, TintTypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            ColorStateList cl;
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0 && (cl = AppCompatResources.getColorStateList(context, resId)) != null) {
                return cl;
            }
        }

        return attrs.getColorStateList(index);
    }

    /**
     * Same lookup as the TintTypedArray variant, for a plain TypedArray.
     */
    public static ColorStateList getColorStateListOrResource(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            ColorStateList cl;
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0 && (cl = AppCompatResources.getColorStateList(context, resId)) != null) {
                return cl;
            }
        }

        return attrs.getColorStateList(index);
    }

    /**
     * Before API 22 TypedValue has no getComplexUnit, so the unit is masked out of data with
     * COMPLEX_UNIT_MASK.
     */
    public static int getComplexUnit(TypedValue value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return value.getComplexUnit();
        } else {
            return value.data & TypedValue.COMPLEX_UNIT_MASK;
        }
    }

    public static int getDimensionPixelSize(Context context, TypedArray a, int index,
                                      int defValue) {
        // Theme attribute references are resolved against the current theme
        final TypedValue value = new TypedValue();
        // A value such as ?attr/someSize has type TYPE_ATTRIBUTE, which TypedArray cannot convert
        // and throws on, so it is looked up in the theme and the one-entry array is recycled after
        // reading.
        if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            final TypedArray resolvedAttrs =
                    context.getTheme().obtainStyledAttributes(new int[] {value.data});
            defValue = resolvedAttrs.getDimensionPixelSize(0, defValue);
            resolvedAttrs.recycle();
        } else {
            defValue = a.getDimensionPixelSize(index, defValue);
        }
        return defValue;
    }

    public static Drawable getDrawableOrResource(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            Drawable d;
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0 && (d = AppCompatResources.getDrawable(context, resId)) != null) {
                return d;
            }
        }

        return attrs.getDrawable(index);
    }

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    public static int getIntOrDefault(TypedArray array, int index, int fallbackValue) {
        return array.hasValue(index) ? index : fallbackValue;
    }

    public static TextAppearance getTextAppearance(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int remapped = index;
            int resId = attrs.getResourceId(remapped, 0);
            if (resId != 0) {
                return new TextAppearance(context, resId);
            }
        }
        return null;
    }

    /**
     * A resId of 0, or a style without textSize, returns defaultSizePx unchanged.
     */
    public static int getTextSizePx(Context context, int resId, int defaultSizePx) {
        if (resId != 0) {
            final TypedArray a = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
            TypedValue value = new TypedValue();
            boolean didGetValue = a.getValue(R.styleable.TextAppearance_android_textSize, value);
            // The raw value is copied into value first, so the array can be recycled before
            // conversion.
            a.recycle();

            if (didGetValue) {
                int unit = getComplexUnit(value);
                // Sp sizes are multiplied by density, not scaled density, so the user's font scale
                // is left out: 14sp at density 2.0 gives 28 px whatever the font scale.
                if (unit == TypedValue.COMPLEX_UNIT_SP) {
                    return Math.round(TypedValue.complexToFloat(value.data) *
                            context.getResources().getDisplayMetrics().density);
                } else {
                    return TypedValue.complexToDimensionPixelSize(value.data,
                            context.getResources().getDisplayMetrics());
                }
            }
        }

        return defaultSizePx;
    }

    public static boolean isLargeFont(Context context) {
        // A scale of exactly 1.3 counts as large; anything at 2.0 or above is also extra large.
        return getFontScale(context) >= 1.3f;
    }

    public static boolean isExtraLargeFont(Context context) {
        return getFontScale(context) >= 2.0f;
    }

}
