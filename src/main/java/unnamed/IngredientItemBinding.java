/*
 * Holds typed references to one ingredient row's views: the root plus two images and a text.
 * inflate creates the row from its layout and hands it to bind. bind fills all three fields, or
 * throws naming the first id it could not resolve.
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
 * One ingredient row.
 */
public final class IngredientItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The row's handler image; bind fails unless it is an ImageView found under the root.
     */
    public final ImageView handlerImageView;

    public final ImageView iconImageView;

    public final TextView ingredientTextView;

    /**
     * Takes the views as given; unlike bind it does not reject nulls.
     */
    public IngredientItemBinding(ConstraintLayout rootView, ImageView handlerImageView, ImageView iconImageView, TextView ingredientTextView) {
        this.rootView = rootView;
        this.handlerImageView = handlerImageView;
        this.iconImageView = iconImageView;
        this.ingredientTextView = ingredientTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IngredientItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the row gets the parent's layout params, while false keeps the
        // returned view the row root instead of the parent.
        View root = inflater.inflate(R.layout.layout_item_ingredient, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static IngredientItemBinding bind(View rootView) {
        int id;
        // Every break leaves id set to the lookup that just failed, which the code after the block
        // relies on.
        missingId:
        {
            id = R.id.handlerImageView;
            ImageView handlerImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handlerImageView == null) {
                break missingId;
            }

            id = R.id.iconImageView;
            ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.ingredientTextView;
            TextView ingredientTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ingredientTextView == null) {
                break missingId;
            }

            // Needs a ConstraintLayout root, otherwise the cast throws ClassCastException.
            return new IngredientItemBinding((ConstraintLayout) rootView, handlerImageView, iconImageView, ingredientTextView);
        }
        // For example, a layout without ingredientTextView reaches here with id still set to
        // R.id.ingredientTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
