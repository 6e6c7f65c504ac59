/*
 * Binds the views of the item_scheduled_meal layout. inflate() creates the layout and passes its
 * root to bind(), which finds an inner container and three text views by id. Each lookup runs only
 * when the one before it succeeded. Any miss ends in a NullPointerException naming that id. The
 * root itself must be a ConstraintLayout for the cast in bind() to succeed.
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

/**
 * Holds the views of item_scheduled_meal, a planned note row.
 */
public final class ScheduledMealItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout rootContainer;

    public final TextView nameTextView;

    public final TextView typeTextView;

    public final TextView deleteTextView;

    public ScheduledMealItemBinding(ConstraintLayout rootView, ConstraintLayout rootContainer, TextView nameTextView, TextView typeTextView, TextView deleteTextView) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.nameTextView = nameTextView;
        this.typeTextView = typeTextView;
        this.deleteTextView = deleteTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ScheduledMealItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params; the manual addView then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_scheduled_meal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ScheduledMealItemBinding bind(View rootView) {
        // id always holds the id looked up last. When a nested check fails, control falls through
        // to the throw, which names the first missing view; for example, a layout without
        // deleteTextView reports that id.
        int id = R.id.rootContainer;
        ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
        if (rootContainer != null) {
            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView != null) {
                id = R.id.typeTextView;
                TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
                if (typeTextView != null) {
                    id = R.id.deleteTextView;
                    TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
                    if (deleteTextView != null) {
                        return new ScheduledMealItemBinding((ConstraintLayout) rootView, rootContainer, nameTextView, typeTextView, deleteTextView);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
