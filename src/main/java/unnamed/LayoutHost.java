/*
 * Exposes a layout container and a fluent toggle for its visibility.
 */
package unnamed;

import android.view.ViewGroup;

public interface LayoutHost {
    LayoutHost setLayoutVisible(boolean visible);

    ViewGroup getLayout();
}
