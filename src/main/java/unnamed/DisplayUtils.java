/*
 * Gives the display's width in pixels, read from the context's current display metrics.
 */
package unnamed;

import android.content.Context;

/**
 * Sizes of the device's display.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
