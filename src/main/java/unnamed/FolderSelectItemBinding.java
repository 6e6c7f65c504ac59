/*
 * Holds the single icon view of one folder choice cell. inflate() inflates without attaching, adds
 * the cell to the parent only when asked, and hands it to bind(). bind() throws if the icon is
 * absent, naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * A folder of the folder choice: its icon, marked when chosen.
 */
public final class FolderSelectItemBinding implements ViewBinding {

    /**
     * The cell root, returned by getRoot().
     */
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public FolderSelectItemBinding(
            ConstraintLayout rootView,
            ImageView imageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent requires a non-null parent, which also supplies layout params during
     * inflation.
     */
    public static FolderSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_folder_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FolderSelectItemBinding bind(View rootView) {
        int id;
        // Success returns from inside the block, so the lines after it run only when the icon is
        // missing.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; another root throws
            // ClassCastException.
            return new FolderSelectItemBinding((ConstraintLayout) rootView, imageView);
        }
        // Turns the ID into its resource name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
