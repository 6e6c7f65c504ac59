/*
 * Gives typed access to a bookmark row, whose only bound child is the text showing the link.
 * inflate creates the row and passes it to bind, which returns the binding or throws when the text
 * view is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * One bookmark row: the saved link.
 */
public final class ItemBookmarkBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvUrl;

    public ItemBookmarkBinding(ConstraintLayout rootView, TextView tvUrl) {
        this.rootView = rootView;
        this.tvUrl = tvUrl;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent with a null parent throws NullPointerException when adding the row.
     */
    public static ItemBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the row root as the returned view while still applying the parent's layout
        // params.
        View root = inflater.inflate(R.layout.item_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemBookmarkBinding bind(View rootView) {
        int id;
        // A single lookup still uses the labeled block, so a missing tvUrl jumps straight to the
        // error path with its id.
        missingId: {
            id = R.id.tvUrl;
            TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvUrl == null) {
                break missingId;
            }
            // The row root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ItemBookmarkBinding((ConstraintLayout) rootView, tvUrl);
        }
        // Only reached when tvUrl was not found among the root's descendants.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
