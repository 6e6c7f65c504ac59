/*
 * Static, non-instantiable pass-through that installs a Factory2 on a LayoutInflater through
 * setFactory2.
 */
package unnamed;

import android.view.LayoutInflater;

public final class LayoutInflaterFactoryHelper {
    private LayoutInflaterFactoryHelper() {
    }

    public static void setFactory(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        inflater.setFactory2(factory);
    }
}
