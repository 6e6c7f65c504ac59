/*
 * Holds typed references for the all-recipes layout: a toolbar binding, the type selector, a
 * share-accounts button and a list container. bind resolves the four ids in order, wraps the
 * toolbar view with ToolbarBinding.bind and the list container view with ListContainerView.bind,
 * and constructs the binding once all four exist. inflate creates the tree and delegates to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.RecipeTypeSelector;
import com.dorrolio.android.R;

/**
 * The all-recipes screen: toolbar, type selector, share-accounts button and the list.
 */
public final class FragmentRecipeListAllBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final RecipeTypeSelector recipeTypeSelector;

    public final Button shareAccountsButton;

    /**
     * Produced by ListContainerView.bind from the view under the listContainer id, not taken
     * directly from the lookup.
     */
    public final ListContainerView listContainer;

    public FragmentRecipeListAllBinding(ConstraintLayout rootView, ToolbarBinding toolbar, RecipeTypeSelector recipeTypeSelector, Button shareAccountsButton, ListContainerView listContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recipeTypeSelector = recipeTypeSelector;
        this.shareAccountsButton = shareAccountsButton;
        this.listContainer = listContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRecipeListAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true, addView on parent attaches the root, so
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_recipe_list_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentRecipeListAllBinding bind(View rootView) {
        int id;
        // Each failing lookup breaks here with id still set to the id just searched for.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.recipeTypeSelector;
            RecipeTypeSelector recipeTypeSelector = ViewBindings.findChildViewById(rootView, id);
            if (recipeTypeSelector == null) {
                break missingId;
            }
            id = R.id.shareAccountsButton;
            Button shareAccountsButton = ViewBindings.findChildViewById(rootView, id);
            if (shareAccountsButton == null) {
                break missingId;
            }
            id = R.id.listContainer;
            View listContainerView = ViewBindings.findChildViewById(rootView, id);
            if (listContainerView == null) {
                break missingId;
            }
            // Bound last, after the two plain view lookups, so a missing selector or button is
            // reported before the list container is touched.
            ListContainerView listContainer = ListContainerView.bind(listContainerView);
            return new FragmentRecipeListAllBinding((ConstraintLayout) rootView, toolbar, recipeTypeSelector, shareAccountsButton, listContainer);
        }
        // Example: a missing shareAccountsButton yields a message ending in that id's resource
        // name, and listContainer is never looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
