/*
 * Gives typed access to a grocery item row: a nested container, a check icon, the item text and
 * the delete text. inflate creates the row and passes it to bind. bind looks up the four views in
 * order and returns a binding only when all of them exist, so callers can use every field without
 * null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * One grocery item: the tappable row with its check mark and text, and the delete button.
 */
public final class ItemGroceryBinding implements ViewBinding {
    /**
     * The row's outer root, which getRoot returns.
     */
    public final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout found by id under the root. It is never the root itself, because
     * the lookup searches only descendants.
     */
    public final ConstraintLayout rootContainer;

    public final ImageView checkIconImageView;

    public final TextView itemTextView;

    /**
     * Looked up as a TextView, so the delete control must be a TextView subclass in the layout.
     */
    public final TextView deleteTextView;

    /**
     * Stores the views unchecked, so direct callers must pass non-null views themselves.
     */
    public ItemGroceryBinding(ConstraintLayout rootView, ConstraintLayout rootContainer, ImageView checkIconImageView, TextView itemTextView, TextView deleteTextView) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.checkIconImageView = checkIconImageView;
        this.itemTextView = itemTextView;
        this.deleteTextView = deleteTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemGroceryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the row root, not the parent, and the parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.item_grocery, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemGroceryBinding bind(View rootView) {
        int id;
        // The break target is the error path; id set before each lookup tells it which view was
        // missing.
        missingId: {
            id = R.id.rootContainer;
            ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }
            id = R.id.checkIconImageView;
            ImageView checkIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (checkIconImageView == null) {
                break missingId;
            }
            id = R.id.itemTextView;
            TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemTextView == null) {
                break missingId;
            }
            id = R.id.deleteTextView;
            TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (deleteTextView == null) {
                break missingId;
            }
            // The outer root must be a ConstraintLayout, otherwise the cast throws
            // ClassCastException.
            return new ItemGroceryBinding((ConstraintLayout) rootView, rootContainer, checkIconImageView, itemTextView, deleteTextView);
        }
        // For example, without deleteTextView in the layout the message ends with that id's
        // resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
