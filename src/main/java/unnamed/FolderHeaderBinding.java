/*
 * Holds the views of the folder screen's header layout. inflate() always inflates without
 * attaching, adds the root to the parent only when asked, and hands the root to bind(). bind()
 * finds the container, the back arrow and the name text in that order and stops at the first one
 * missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The header of the folder screen: back arrow and the folder's name.
 */
public final class FolderHeaderBinding implements ViewBinding {

    /**
     * The inflated root, returned by getRoot(); it is distinct from the inner container below.
     */
    public final LinearLayout rootView;

    public final LinearLayout container;

    public final ImageView backImageView;

    public final TextView folderName;

    public FolderHeaderBinding(
            LinearLayout rootView,
            LinearLayout container,
            ImageView backImageView,
            TextView folderName
    ) {
        this.rootView = rootView;
        this.container = container;
        this.backImageView = backImageView;
        this.folderName = folderName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent needs a non-null parent; the parent still supplies layout params,
     * since it is passed to the inflater.
     */
    public static FolderHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folder_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FolderHeaderBinding bind(View rootView) {
        // Tracks the ID being looked up, so the code after the block can name the missing view.
        int id;
        // Success returns from inside the block, so leaving it by break always means a view was
        // missing.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.backImageView;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.folderName;
            TextView folderName = ViewBindings.findChildViewById(rootView, id);
            if (folderName == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout; any other root throws
            // ClassCastException.
            return new FolderHeaderBinding((LinearLayout) rootView, container, backImageView, folderName);
        }
        // Turns the ID into its resource name so the exception message identifies the missing
        // view.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
