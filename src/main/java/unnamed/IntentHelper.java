package unnamed;

import android.content.Intent;

/**
 * The view intents of the old screens: a page or a video opened by another app. Each is the
 * browser intent of IntentUtils.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static Intent browserIntent(String url) {
        return IntentUtils.getBrowserIntent(url);
    }

    public static Intent createBrowserIntent(String url) {
        return IntentUtils.getBrowserIntent(url);
    }

    public static Intent createViewIntent(String url) {
        return IntentUtils.getBrowserIntent(url);
    }
}
