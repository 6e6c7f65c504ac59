/*
 * Turns the fragment_recipe_list_this_week layout into typed fields. inflate creates the tree from
 * the layout and calls bind, which looks up the toolbar and the list container, wraps each in its
 * nested binding and keeps them with the root; getRoot hands that root back. A missing id ends
 * bind with a NullPointerException naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The this-week recipes screen: toolbar and the list.
 */
public final class FragmentRecipeListThisWeekBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final ListContainerView listContainer;

    public FragmentRecipeListThisWeekBinding(ConstraintLayout rootView, ToolbarBinding toolbar, ListContainerView listContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.listContainer = listContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRecipeListThisWeekBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching; the root still gets layout params from
        // parent, and attaching happens by hand only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recipe_list_this_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentRecipeListThisWeekBinding bind(View rootView) {
        int id;
        // A break out of this block skips to the error path with id holding the lookup that
        // failed, for example R.id.listContainer when only the toolbar was found.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.listContainer;
            View listContainerView = ViewBindings.findChildViewById(rootView, id);
            if (listContainerView == null) {
                break missingId;
            }
            ListContainerView listContainer = ListContainerView.bind(listContainerView);
            return new FragmentRecipeListThisWeekBinding((ConstraintLayout) rootView, toolbar, listContainer);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
