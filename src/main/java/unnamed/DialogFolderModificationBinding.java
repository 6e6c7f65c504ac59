/*
 * Binds the dialog_folder_modification layout, giving typed access to its create, edit and cancel
 * texts under a LinearLayout root. inflate builds the view tree and hands it to bind. bind looks
 * the three children up in order and either builds the binding or throws a NullPointerException
 * naming the missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The choice behind the home grid's add-folder tile: create a folder or edit the folders.
 */
public final class DialogFolderModificationBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView createTextView;

    public final TextView editTextView;

    public final TextView cancelTextView;

    public DialogFolderModificationBinding(
            LinearLayout rootView,
            TextView createTextView,
            TextView editTextView,
            TextView cancelTextView
    ) {
        this.rootView = rootView;
        this.createTextView = createTextView;
        this.editTextView = editTextView;
        this.cancelTextView = cancelTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogFolderModificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching: the parent only lends layout
        // parameters here, and the explicit addView below does the attaching. The parent must
        // therefore not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_folder_modification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static DialogFolderModificationBinding bind(View rootView) {
        int id;
        // A break leaves id at the lookup that failed. For example, a missing editTextView stops
        // here with id equal to R.id.editTextView, and cancelTextView is never looked up.
        missingId: {
            id = R.id.createTextView;
            TextView createTextView = ViewBindings.findChildViewById(rootView, id);
            if (createTextView == null) {
                break missingId;
            }
            id = R.id.editTextView;
            TextView editTextView = ViewBindings.findChildViewById(rootView, id);
            if (editTextView == null) {
                break missingId;
            }
            id = R.id.cancelTextView;
            TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
            if (cancelTextView == null) {
                break missingId;
            }
            return new DialogFolderModificationBinding((LinearLayout) rootView, createTextView, editTextView, cancelTextView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
