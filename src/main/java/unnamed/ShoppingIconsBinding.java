/*
 * Wraps the recipe_shopping_icons layout: a RecyclerView and two icon ImageViews under a
 * ConstraintLayout root, made either by inflate() or by bind() on an existing view. Both routes
 * end in bind(), which throws as soon as a required child id is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The ingredient list with its scale and grocery-list icons.
 */
public final class ShoppingIconsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final ImageView scaleIconImageView;

    public final ImageView shoppingIconImageView;

    public ShoppingIconsBinding(ConstraintLayout rootView, RecyclerView recyclerView, ImageView scaleIconImageView, ImageView shoppingIconImageView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.scaleIconImageView = scaleIconImageView;
        this.shoppingIconImageView = shoppingIconImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShoppingIconsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately so one bind()
        // call serves both cases, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.recipe_shopping_icons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static ShoppingIconsBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so when break leaves the block, id names the view that
        // was not found. For example, a layout lacking scaleIconImageView stops at the second
        // check.
        missingId:
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scaleIconImageView;
            ImageView scaleIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scaleIconImageView == null) {
                break missingId;
            }

            id = R.id.shoppingIconImageView;
            ImageView shoppingIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shoppingIconImageView == null) {
                break missingId;
            }

            // Reached only when all three children exist; the root must be a ConstraintLayout or
            // the cast throws.
            return new ShoppingIconsBinding((ConstraintLayout) rootView, recyclerView, scaleIconImageView, shoppingIconImageView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
