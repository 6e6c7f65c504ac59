package unnamed;

import android.content.Context;

/**
 * The start-up helper App receives from its graph (created by LocalStoreFactory); it keeps the
 * application Context it was built from.
 */
public final class StartupHelper {

    public final Context context;

    public StartupHelper(Context context) {
        this.context = context;
    }
}
