/*
 * Holds one recipe tile's picture, favourite mark and name as fields, so whoever fills the tile
 * sets them without searching the view tree. inflate builds the tile layout and passes its root to
 * bind, which creates the binding only after all three views have been found.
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
 * A recipe tile of the folder screen: picture, name and favourite mark.
 */
public final class FavoriteFolderItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final ImageView favoriteImageView;

    public final TextView nameTextView;

    public FavoriteFolderItemBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            ImageView favoriteImageView,
            TextView nameTextView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.favoriteImageView = favoriteImageView;
        this.nameTextView = nameTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FavoriteFolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tile is inflated unattached and added by hand only when attachToParent is true, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_item_favorite_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FavoriteFolderItemBinding bind(View rootView) {
        // id holds the id being looked up, so a break leaves it on the absent view.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.favoriteImageView;
            ImageView favoriteImageView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteImageView == null) {
                break missingId;
            }
            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout; another root type makes this cast
            // throw ClassCastException.
            return new FavoriteFolderItemBinding((ConstraintLayout) rootView, imageView, favoriteImageView, nameTextView);
        }
        // The numeric id is turned into its resource name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
