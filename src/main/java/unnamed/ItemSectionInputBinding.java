/*
 * Binds one input section, a title and an editable text field, under a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind, which looks up the title and then the
 * field by id; callers read and set the section's text through the returned fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * A section of the type-a-recipe screen (ingredients or steps): its title and the text pasted in.
 */
public final class ItemSectionInputBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView titleTextView;

    public final EditText valueEditText;

    public ItemSectionInputBinding(
            ConstraintLayout rootView,
            TextView titleTextView,
            EditText valueEditText
    ) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.valueEditText = valueEditText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is inflated unattached and added to parent only when attachToParent is true;
     * passing false leaves adding it to the caller.
     */
    public static ItemSectionInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_section_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemSectionInputBinding bind(View rootView) {
        int id;
        // If the title is missing, id still holds R.id.titleTextView when the block is left, so
        // the exception names the title and the field is never looked up; the cast in the return
        // requires a ConstraintLayout root.
        missingId: {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.valueEditText;
            EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
            if (valueEditText == null) {
                break missingId;
            }
            return new ItemSectionInputBinding((ConstraintLayout) rootView, titleTextView, valueEditText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
