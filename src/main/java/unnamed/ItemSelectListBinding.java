/*
 * Binds one row of a pick-one list, an image beside a name, to fields callers fill. inflate
 * creates the row layout and bind finds the image and name views by id, using nested null checks
 * instead of a labelled block.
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
 * Holds the views of item_select_list, one row of a pick-one list.
 */
public final class ItemSelectListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView nameTextView;

    public ItemSelectListBinding(ConstraintLayout rootView, ImageView imageView, TextView nameTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameTextView = nameTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing parent to inflate gives the row layout params from parent even when attachToParent
     * is false and the row is not added.
     */
    public static ItemSelectListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemSelectListBinding bind(View rootView) {
        // id is set before each lookup, so when a check fails and control falls through to the
        // throw the message names the missing view: R.id.imageView if the first lookup fails,
        // R.id.nameTextView if only the second does.
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView != null) {
                return new ItemSelectListBinding((ConstraintLayout) rootView, imageView, nameTextView);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
