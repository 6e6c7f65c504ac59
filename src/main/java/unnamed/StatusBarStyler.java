/*
 * Turns on edge-to-edge drawing for a window. The decor stops fitting system windows, and each
 * system bar gets its style's scrim colour for the given darkness. Light bar appearance, meaning
 * dark icons, is set for a bar only when that bar is not dark. For example, statusBarIsDark true
 * turns light status-bar appearance off.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class StatusBarStyler extends EdgeToEdgeBase {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        Intrinsics.checkNotNullParameter(statusBarStyle, "statusBarStyle");
        Intrinsics.checkNotNullParameter(navigationBarStyle, "navigationBarStyle");
        Intrinsics.checkNotNullParameter(window, "window");
        Intrinsics.checkNotNullParameter(view, "view");
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim$activity_release(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim$activity_release(navigationBarIsDark));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
