/*
 * Wraps ResourcesCompat.getFont so callers get a Typeface from a font resource ID; the class has
 * no instances.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Typefaces from the app's font resources.
 */
public final class FontUtils {

    private FontUtils() {
    }

    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
