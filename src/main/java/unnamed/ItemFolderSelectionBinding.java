/*
 * Gives typed access to one row of the folder selection sheet: an icon, a title and a radio
 * button. inflate creates the row, and bind resolves the three views in order. A binding is
 * returned only when all of them exist, so adapters can use its fields without null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * A folder row of the folder selection sheet: icon, name and the selected mark.
 */
public final class ItemFolderSelectionBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView titleTextView;

    /**
     * Despite its name this is a RadioButton; a view of another type under this id makes the
     * lookup's assignment throw ClassCastException.
     */
    public final RadioButton checkbox;

    /**
     * Assigns the views unchecked; bind is the path that rejects missing ones.
     */
    public ItemFolderSelectionBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            TextView titleTextView,
            RadioButton checkbox
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.checkbox = checkbox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemFolderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to the branch below.
        View root = inflater.inflate(R.layout.item_folder_selection, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemFolderSelectionBinding bind(View rootView) {
        int id;
        // Each break carries the id just tried, so a missing titleTextView is reported by its own
        // name and not by the icon's.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.checkbox;
            RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }
            // All three views were found; the cast needs a ConstraintLayout root.
            return new ItemFolderSelectionBinding((ConstraintLayout) rootView, imageView, titleTextView, checkbox);
        }
        // Reached only on a failed lookup; getResourceName turns the numeric id into its readable
        // resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
