package unnamed;

import android.content.Context;

/**
 * Creates the StartupHelper that AppComponentImpl.createLocalStore hands to App.
 */
public final class LocalStoreFactory {

    private LocalStoreFactory() {
    }

    public static StartupHelper create(Context context) {
        return new StartupHelper(context);
    }
}
