/*
 * Holds the views of the recipe_tag_list layout as a view binding: inflate builds the layout and
 * bind finds the container and the RecyclerView by id under the root. A view that is missing stops
 * bind with a NullPointerException naming its resource, and the root itself must be a
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The recipe's tags; container is the tap target of the whole row.
 */
public final class TagListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final RecyclerView recyclerView;

    public TagListBinding(ConstraintLayout rootView, ConstraintLayout container, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TagListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters;
        // attachToParent then adds the view itself.
        View root = inflater.inflate(R.layout.recipe_tag_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static TagListBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup break straight to the error below, with id
        // still holding the id of the view that was not found.
        missingId:
        {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // id is reassigned before this lookup, so if container is found and recyclerView is
            // not, the message names recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or the cast fails.
            return new TagListBinding((ConstraintLayout) rootView, container, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
