/*
 * Holds the create and rename screen's toolbar binding, icon view, name field and folder grid as
 * fields, so the screen reaches them directly. inflate builds the screen layout and passes its
 * root to bind, which looks the views up in order, toolbar first, and returns a binding only once
 * all four are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * Views of the folder create and rename screen: toolbar, icon and name, and the grid of folders to pick.
 */
public final class FolderCreateBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final ImageView iconImageView;

    public final EditText nameEditText;

    public final RecyclerView recyclerView;

    public FolderCreateBinding(
            ConstraintLayout rootView,
            ToolbarBinding toolbar,
            ImageView iconImageView,
            EditText nameEditText,
            RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconImageView = iconImageView;
        this.nameEditText = nameEditText;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FolderCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent by hand only when attachToParent is
        // true; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_folder_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FolderCreateBinding bind(View rootView) {
        // id tracks the lookup under way, so after a break it names the absent view.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar's view gets its own ToolbarBinding, bound before the icon, name and grid
            // are looked up.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }
            id = R.id.nameEditText;
            EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // All four lookups succeeded; the root must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new FolderCreateBinding((ConstraintLayout) rootView, toolbar, iconImageView, nameEditText, recyclerView);
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
