/*
 * Binds the views of the search_item layout. inflate() creates it and passes the root to bind(),
 * which finds the title text and the two images by id. bind() returns a binding only when all
 * three views exist and the root is a ConstraintLayout; otherwise it throws.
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
 * One search result: the recipe's name, its photo and its folder icon.
 */
public final class SearchItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView title;

    public final ImageView photo;

    public final ImageView icon;

    public SearchItemBinding(ConstraintLayout rootView, TextView title, ImageView photo, ImageView icon) {
        this.rootView = rootView;
        this.title = title;
        this.photo = photo;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent gives the root the parent's layout params without attaching
        // it; attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SearchItemBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, and a miss breaks out of the labelled block, so the
        // throw below names the view that was not found; with no photo view, for example, it
        // reports R.id.photo.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            return new SearchItemBinding((ConstraintLayout) rootView, title, photo, icon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
