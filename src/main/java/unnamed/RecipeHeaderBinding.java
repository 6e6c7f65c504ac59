/*
 * Holds typed references to the shared recipe header's views: a back button, three folder icon
 * slots and the editable name. inflate creates the layout and passes it to bind, which looks each
 * view up by id. The binding is constructed only when all five are found; otherwise bind throws a
 * NullPointerException naming the missing id. RecipeEditBinding reaches this class through bind on
 * its included header view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The recipe header included by the preview and the editor: back, name and three folder icons.
 */
public final class RecipeHeaderBinding implements ViewBinding {
    /**
     * bind casts the view it is given to ConstraintLayout, so the header's root must be one.
     */
    public final ConstraintLayout rootView;

    public final ImageView backImageView;

    /**
     * Three separate fields; the binding itself does not decide which of them are shown or what
     * they display.
     */
    public final ImageView folder1ImageView;

    public final ImageView folder2ImageView;

    public final ImageView folder3ImageView;

    public final EditText nameEditText;

    public RecipeHeaderBinding(ConstraintLayout rootView, ImageView backImageView, ImageView folder1ImageView, ImageView folder2ImageView, ImageView folder3ImageView, EditText nameEditText) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.folder1ImageView = folder1ImageView;
        this.folder2ImageView = folder2ImageView;
        this.folder3ImageView = folder3ImageView;
        this.nameEditText = nameEditText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecipeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent for layout parameters but not attached; it is
        // attached only on request, and a null parent then fails in addView.
        View root = inflater.inflate(R.layout.recipe_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static RecipeHeaderBinding bind(View rootView) {
        // Holds the id of the current lookup, so the code after the labeled block can report which
        // view was missing.
        int id;
        missingId:
        {
            id = R.id.backImageView;
            ImageView backImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.folder1ImageView;
            ImageView folder1ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (folder1ImageView == null) {
                break missingId;
            }

            id = R.id.folder2ImageView;
            ImageView folder2ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (folder2ImageView == null) {
                break missingId;
            }

            id = R.id.folder3ImageView;
            ImageView folder3ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (folder3ImageView == null) {
                break missingId;
            }

            id = R.id.nameEditText;
            EditText nameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            // Reached only once all five views were found.
            return new RecipeHeaderBinding((ConstraintLayout) rootView, backImageView, folder1ImageView, folder2ImageView, folder3ImageView, nameEditText);
        }
        // Converts the numeric id to its resource name for the message; this path always ends by
        // throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
