package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Checks that a dialog is attached to an activity; any other context throws ClassCastException.
 */
public final class ContextChecker {
    private ContextChecker() {
    }

    public static Activity check(Context context) {
        return (Activity) context;
    }
}
