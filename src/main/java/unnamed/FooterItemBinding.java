/*
 * Wraps the footer layout's root, which has no children to look up. inflate() inflates without
 * attaching, adds the root to the parent only when asked, and binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dorrolio.android.R;

/**
 * The footer under the home grid; it holds no views of its own.
 */
public final class FooterItemBinding implements ViewBinding {

    public final FrameLayout rootView;

    public FooterItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent requires a non-null parent.
     */
    public static FooterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FooterItemBinding bind(View rootView) {
        // With no child lookups, this check is the only thing that catches a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast assumes the layout root is a FrameLayout; any other root throws
        // ClassCastException.
        return new FooterItemBinding((FrameLayout) rootView);
    }
}
