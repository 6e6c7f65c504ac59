/*
 * Static, non-instantiable pass-throughs to the start and end margins of MarginLayoutParams. Start
 * and end follow the layout direction, so in right-to-left layouts start is the right-hand margin.
 */
package unnamed;

import android.view.ViewGroup;

public final class MarginParamsHelper {
    private MarginParamsHelper() {
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams params) {
        return params.getMarginStart();
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginEnd(margin);
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginStart(margin);
    }
}
