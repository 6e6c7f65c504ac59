/*
 * Turns the groceries layout into typed fields. inflate builds the tree and calls bind, which
 * looks up five views in a fixed order and stores them with the root. Unlike the list screens,
 * bind wraps none of them in a nested binding: the toolbar stays a plain View and the other views
 * keep their widget types. bind returns only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.dorrolio.GroceryTypeSelector;
import com.dorrolio.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The grocery list screen: its toolbar with the menu image, the All/Active/Done selector, the list
 * and the add button.
 */
public final class GroceriesBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Kept as a plain View, so only views looked up separately, like actionImageView, can be
     * reached here.
     */
    public final View toolbar;

    /**
     * Found by searching under the root, not under the toolbar, so this works wherever the image
     * sits in the tree.
     */
    public final ImageView actionImageView;

    public final GroceryTypeSelector groceryTypeSelector;

    public final RecyclerView recyclerView;

    public final FloatingActionButton mainActionButton;

    public GroceriesBinding(ConstraintLayout rootView, View toolbar, ImageView actionImageView, GroceryTypeSelector groceryTypeSelector, RecyclerView recyclerView, FloatingActionButton mainActionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionImageView = actionImageView;
        this.groceryTypeSelector = groceryTypeSelector;
        this.recyclerView = recyclerView;
        this.mainActionButton = mainActionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static GroceriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false gives the root parent's layout params without attaching it; the
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.groceries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static GroceriesBinding bind(View rootView) {
        int id;
        // A break leaves id at the failed lookup: if everything up to groceryTypeSelector is found
        // but recyclerView is missing, the error names R.id.recyclerView and mainActionButton is
        // never looked up.
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.actionImageView;
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }
            id = R.id.groceryTypeSelector;
            // The generic result is cast on assignment, so the view with this id in the layout
            // must be a GroceryTypeSelector or this throws ClassCastException.
            GroceryTypeSelector groceryTypeSelector = ViewBindings.findChildViewById(rootView, id);
            if (groceryTypeSelector == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.mainActionButton;
            FloatingActionButton mainActionButton = ViewBindings.findChildViewById(rootView, id);
            if (mainActionButton == null) {
                break missingId;
            }
            // The root cast needs a ConstraintLayout at the top of the groceries layout.
            return new GroceriesBinding((ConstraintLayout) rootView, toolbar, actionImageView, groceryTypeSelector, recyclerView, mainActionButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
