/*
 * Holds typed references to the views of R.layout.recipe_search_view for RecipeSearchView. inflate
 * adds the layout's views to the given parent, then bind looks the three children up by id under
 * that parent, which also becomes the binding's root. A missing child fails at once with a
 * NullPointerException naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views RecipeSearchView inflates into itself: the input with its end icon, and Cancel.
 */
public final class RecipeSearchViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextInputLayout searchInputLayout;

    public final TextInputEditText searchEditText;

    public final TextView cancelTextView;

    public RecipeSearchViewBinding(ConstraintLayout rootView, TextInputLayout searchInputLayout, TextInputEditText searchEditText, TextView cancelTextView) {
        this.rootView = rootView;
        this.searchInputLayout = searchInputLayout;
        this.searchEditText = searchEditText;
        this.cancelTextView = cancelTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is a merge: its views are added to parent, which becomes the root.
     */
    public static RecipeSearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.recipe_search_view, parent);
        // bind casts the root to ConstraintLayout, so the parent passed here must be a
        // ConstraintLayout or a ClassCastException follows.
        return bind(parent);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static RecipeSearchViewBinding bind(View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id that failed,
        // so the code after the block knows which view to name; full success returns from inside.
        missingId: {
            id = R.id.searchInputLayout;
            TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchInputLayout == null) {
                break missingId;
            }
            id = R.id.searchEditText;
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            id = R.id.cancelTextView;
            TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
            if (cancelTextView == null) {
                break missingId;
            }
            // The root cast to ConstraintLayout happens only after all three lookups succeed.
            return new RecipeSearchViewBinding((ConstraintLayout) rootView, searchInputLayout, searchEditText, cancelTextView);
        }
        // getResourceName turns the numeric id into its resource name, e.g. one ending in
        // id/cancelTextView when that view is absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
