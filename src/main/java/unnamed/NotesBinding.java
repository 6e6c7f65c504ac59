/*
 * Wraps the recipe notes layout: inflate builds recipe_notes, adds it to the parent only when
 * asked, and hands the root to bind, which finds the edit text and pairs it with that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The recipe's notes field.
 */
public final class NotesBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EditText editText;

    public NotesBinding(ConstraintLayout rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the layout's own root comes back rather than the
        // parent; attaching is then done by hand.
        View root = inflater.inflate(R.layout.recipe_notes, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static NotesBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.editText;
            // If editText is absent, the break skips the constructor and reaches the exception
            // below with this id.
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            return new NotesBinding((ConstraintLayout) rootView, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
