/*
 * View binding for the search fragment layout: it inflates the layout and looks up each required
 * child by id, failing fast when one is absent. The root must be a MotionLayout, and the toolbar
 * child is wrapped in its own ToolbarBinding. All fields are final and set once, by bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.RecipeSearchView;
import com.dorrolio.RecipeTypeSelector;
import com.dorrolio.android.R;

public final class FragmentSearchBinding {
    public final MotionLayout root;

    public final ConstraintLayout contentContainer;

    public final RecipeSearchView recipeSearchView;

    public final RecipeTypeSelector recipeTypeSelector;

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbar;

    public FragmentSearchBinding(MotionLayout rootView, ConstraintLayout contentContainer,
            RecipeSearchView recipeSearchView, RecipeTypeSelector recipeTypeSelector,
            RecyclerView recyclerView, ToolbarBinding toolbar) {
        this.root = rootView;
        this.contentContainer = contentContainer;
        this.recipeSearchView = recipeSearchView;
        this.recipeTypeSelector = recipeTypeSelector;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public MotionLayout getRoot() {
        return root;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false and added by hand, so the returned root is the layout's own
        // view rather than the parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // A missing view breaks out of this labelled block with id still set to it, skipping the
        // return; for example, a null recyclerView leaves id at R.id.recyclerView for the error
        // message.
        missingId: {
            id = R.id.contentContainer;
            ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.recipeSearchView;
            RecipeSearchView recipeSearchView = (RecipeSearchView) ViewBindings.findChildViewById(rootView, id);
            if (recipeSearchView == null) {
                break missingId;
            }

            id = R.id.recipeTypeSelector;
            RecipeTypeSelector recipeTypeSelector = (RecipeTypeSelector) ViewBindings.findChildViewById(rootView, id);
            if (recipeTypeSelector == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is bound through ToolbarBinding rather than kept as a plain View.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // Throws ClassCastException if the root is not a MotionLayout.
            return new FragmentSearchBinding((MotionLayout) rootView, contentContainer, recipeSearchView,
                    recipeTypeSelector, recyclerView, binding_toolbar);
        }
        // getResourceName gives the full resource name of the last id tried, which is the missing
        // one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
