/*
 * Binds the dialog_select_folder layout: cancel and done texts and a RecyclerView under a
 * ConstraintLayout root. The one-argument inflate passes a null parent and no attaching to the
 * full inflate. The full inflate inflates the layout and hands its root to bind. bind either
 * returns a binding with all three views or throws a NullPointerException naming the first id it
 * could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The folder selection sheet.
 */
public final class DialogSelectFolderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView cancelActionTextView;

    public final TextView doneActionTextView;

    public final RecyclerView recyclerView;

    public DialogSelectFolderBinding(ConstraintLayout rootView, TextView cancelActionTextView, TextView doneActionTextView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cancelActionTextView = cancelActionTextView;
        this.doneActionTextView = doneActionTextView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSelectFolderBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container. attachToParent
        // false keeps the addView branch from touching the null parent.
        return inflate(inflater, null, false);
    }

    public static DialogSelectFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static DialogSelectFolderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cancelActionTextView;
            TextView cancelActionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelActionTextView == null) {
                break missingId;
            }

            id = R.id.doneActionTextView;
            TextView doneActionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (doneActionTextView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new DialogSelectFolderBinding((ConstraintLayout) rootView, cancelActionTextView, doneActionTextView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
