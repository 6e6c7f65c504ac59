/*
 * Creates a WindowInsets.Builder seeded from existing insets, a constructor available from API 29.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets.Builder createInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
