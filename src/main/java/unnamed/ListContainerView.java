/*
 * Binds a search field and the recycler view below it under one ConstraintLayout root. inflate
 * builds the layout and bind finds the RecipeSearchView and the RecyclerView by id, so a screen
 * reaches both through the returned fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.RecipeSearchView;
import com.dorrolio.android.R;

/**
 * The list part the recipe list screens share: the search field above the recycler view.
 */
public final class ListContainerView implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecipeSearchView searchView;

    public final RecyclerView recyclerView;

    public ListContainerView(ConstraintLayout rootView, RecipeSearchView searchView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is inflated without attaching and added to parent only when attachToParent is true,
     * so parent may be null only when attachToParent is false.
     */
    public static ListContainerView inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_container_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ListContainerView bind(View rootView) {
        int id;
        // A failed lookup leaves the labelled block with id naming that view, e.g.
        // R.id.recyclerView when the search field was found but the list was not; when both are
        // found the return skips the throw, and the cast requires a ConstraintLayout root.
        missingId: {
            id = R.id.searchView;
            RecipeSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ListContainerView((ConstraintLayout) rootView, searchView, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
