/*
 * Gives typed access to a grocery category header: its icon and its name text. inflate creates the
 * header from its layout and passes it to bind. bind returns a binding only when both views exist
 * under the root, and otherwise throws naming the missing one.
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
 * The header of one grocery category: its icon and name.
 */
public final class ItemGroceryHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Must be an ImageView below the root; the root itself is never matched.
     */
    public final ImageView iconImageView;

    public final TextView nameTextView;

    /**
     * Stores the views unchecked; only bind guarantees they are present.
     */
    public ItemGroceryHeaderBinding(ConstraintLayout rootView, ImageView iconImageView, TextView nameTextView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.nameTextView = nameTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemGroceryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the header root as the result, while the parent still
        // provides the layout params.
        View root = inflater.inflate(R.layout.item_grocery_header, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemGroceryHeaderBinding bind(View rootView) {
        int id;
        // The icon is checked first, so if both views are missing the message names iconImageView.
        missingId: {
            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }
            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root.
            return new ItemGroceryHeaderBinding((ConstraintLayout) rootView, iconImageView, nameTextView);
        }
        // id still holds the failed lookup's id, resolved here to its resource name for the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
