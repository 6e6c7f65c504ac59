package unnamed;

import androidx.core.util.Pair;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

/**
 * Utilities for glyph support in fonts
 */
public final class TextGlyphs {
    static final String TOFU_STRING = "\uDB3F\uDFFD";
    static final int TOFU_LENGTH = TOFU_STRING.length();

    /**
     * Kept per thread, so the two scratch Rects are reused across calls without being shared
     * between threads.
     */
    public static final ThreadLocal TEMP_RECTS = new ThreadLocal<>();

    private TextGlyphs() {}

    public static boolean isGlyphRenderable(final Paint paint, final String string) {
        // From API 23, Paint.hasGlyph answers directly; the width checks below run only on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Api23Helper.hasGlyph(paint, string);
        }
        final int length = string.length();
        // If this is a single character and a white space, return true
        if (length == 1 && Character.isWhitespace(string.charAt(0))) {
            return true;
        }

        float missingGlyphWidth = paint.measureText(TOFU_STRING);
        float emptyGlyphWidth = paint.measureText("m");
        float stringWidth = paint.measureText(string);

        // A string that measures zero width draws nothing and is rejected. A single whitespace
        // character was already accepted above.
        if (stringWidth == 0) {
            return false;
        }

        if (string.codePointCount(0, string.length()) > 1) {
            // A string of several code points wider than two "m" glyphs is not a single glyph
            if (stringWidth > 2 * emptyGlyphWidth) {
                return false;
            }
            // Fail if the width of the string is not less than the sum of the widths of the composing glyphs
            int i = 0;
            float sum = 0;
            // Steps by code point, so a surrogate pair is measured as one unit. Joined glyphs
            // measure narrower than the sum of their parts, which is what passes.
            for (int end; i < length; i += Character.charCount(end)) {
                end = string.codePointAt(i);
                sum += paint.measureText(string, i, (i + Character.charCount(end)));
            }
            if (stringWidth >= sum) {
                return false;
            }
        }
        // A width different from the reference string settles it; only an equal width falls
        // through to the bounds comparison.
        if (stringWidth != missingGlyphWidth) {
            return true;
        }
        Pair tempRects = getTempRects();
        paint.getTextBounds(TOFU_STRING, 0, TOFU_LENGTH, (Rect) tempRects.first);
        paint.getTextBounds(string, 0, length, (Rect) tempRects.second);
        return !((Rect) tempRects.first).equals(tempRects.second);
    }

    /**
     * Reused Rects are cleared, so bounds from an earlier call never leak into a comparison.
     */
    public static Pair getTempRects() {
        Pair rects = (Pair) TEMP_RECTS.get();
        if (rects == null) {
            rects = new Pair(new Rect(), new Rect());
            TEMP_RECTS.set(rects);
        } else {
            ((Rect) rects.first).setEmpty();
            ((Rect) rects.second).setEmpty();
        }
        return rects;
    }

    public static class Api23Helper {
        private Api23Helper() {}

        public static boolean hasGlyph(Paint paint, String string) {
            return paint.hasGlyph(string);
        }
    }
}
