/*
 * View binding for the item_recipe_meal layout. inflate inflates the layout without attaching it,
 * adds it to the parent only when asked, and passes the root to bind. bind finds the five child
 * views by id and builds the binding from them. The root itself must be a ConstraintLayout, since
 * bind casts it.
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
 * Holds the views of item_recipe_meal, a planned recipe row.
 */
public final class RecipeMealItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout rootContainer;

    public final TextView nameTextView;

    public final ImageView imageView;

    public final TextView typeTextView;

    public final TextView deleteTextView;

    public RecipeMealItemBinding(ConstraintLayout rootView, ConstraintLayout rootContainer, TextView nameTextView, ImageView imageView, TextView typeTextView, TextView deleteTextView) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.nameTextView = nameTextView;
        this.imageView = imageView;
        this.typeTextView = typeTextView;
        this.deleteTextView = deleteTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecipeMealItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root gets layout params from it. With attach false, inflate
        // returns the layout's own root rather than parent, which bind needs; addView then
        // attaches it when requested.
        View root = inflater.inflate(R.layout.item_recipe_meal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static RecipeMealItemBinding bind(View rootView) {
        // id always holds the id of the last lookup, so when a lookup returns null it is the
        // missing view's id that reaches the error message.
        int id = R.id.rootContainer;
        ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
        if (rootContainer != null) {
            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView != null) {
                id = R.id.imageView;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.typeTextView;
                    TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
                    if (typeTextView != null) {
                        id = R.id.deleteTextView;
                        TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
                        if (deleteTextView != null) {
                            // Reached only when all five lookups succeeded; the cast throws a
                            // ClassCastException if the layout's root is not a ConstraintLayout.
                            return new RecipeMealItemBinding((ConstraintLayout) rootView, rootContainer, nameTextView, imageView, typeTextView, deleteTextView);
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full name in package:type/entry form, so the message
        // names the exact view the layout lacks.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
