/*
 * Holds the tag editor dialog's background view, text field and tag list as fields, so callers
 * reach them without further lookups. Both inflate methods inflate the dialog layout and hand its
 * root to bind, which builds the binding only when all three views are present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The tag editor dialog.
 */
public final class EditRecipeTagBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View backgroundView;

    public final EditText contentEditText;

    public final RecyclerView tagsList;

    public EditRecipeTagBinding(ConstraintLayout rootView, View backgroundView, EditText contentEditText, RecyclerView tagsList) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.contentEditText = contentEditText;
        this.tagsList = tagsList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditRecipeTagBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static EditRecipeTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added by hand, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_edit_recipe_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static EditRecipeTagBinding bind(View rootView) {
        // id keeps the last id tried, so after a break it is the id of the view that was absent.
        int id;
        missingId:
        {
            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.contentEditText;
            EditText contentEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (contentEditText == null) {
                break missingId;
            }

            id = R.id.tagsList;
            RecyclerView tagsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tagsList == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new EditRecipeTagBinding((ConstraintLayout) rootView, backgroundView, contentEditText, tagsList);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
