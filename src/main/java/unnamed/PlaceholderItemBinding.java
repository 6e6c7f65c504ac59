/*
 * Holds the single ImageView of the layout_item_placeholder layout under its ConstraintLayout
 * root. inflate inflates without attaching, adds the root to parent on request and passes it to
 * bind, which returns the binding or throws naming the missing id.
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
 * The add row of the photo, ingredient and step lists.
 */
public final class PlaceholderItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView placeHolderImageView;

    public PlaceholderItemBinding(ConstraintLayout rootView, ImageView placeHolderImageView) {
        this.rootView = rootView;
        this.placeHolderImageView = placeHolderImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null for addView. With false, the inflater only
     * uses parent for layout parameters.
     */
    public static PlaceholderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static PlaceholderItemBinding bind(View rootView) {
        int id;
        // There is only one lookup, so the only id that can reach the exception message is
        // placeHolderImageView.
        missingId:
        {
            id = R.id.placeHolderImageView;
            ImageView placeHolderImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeHolderImageView == null) {
                break missingId;
            }

            // rootView is cast unchecked to ConstraintLayout, so a different root type throws
            // ClassCastException.
            return new PlaceholderItemBinding((ConstraintLayout) rootView, placeHolderImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
