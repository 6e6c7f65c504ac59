/*
 * Holds typed references to the create-from-photos layout's views. inflate builds the layout and
 * hands it to bind, which finds each required view under the root. bind wraps the toolbar, name
 * row and folder row in their own bindings and then calls the constructor. If any of the five
 * required views is missing, bind throws instead of returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The create-from-photos screen: toolbar, name row, the photo slots, the folder row and the save
 * button.
 */
public final class RecipeCreatePhotoBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final NameInputBinding nameRow;

    public final RecyclerView photosRecyclerView;

    public final FolderItemBinding folderRow;

    public final Button saveButton;

    public RecipeCreatePhotoBinding(
            ConstraintLayout rootView,
            ToolbarBinding toolbar,
            NameInputBinding nameRow,
            RecyclerView photosRecyclerView,
            FolderItemBinding folderRow,
            Button saveButton
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameRow = nameRow;
        this.photosRecyclerView = photosRecyclerView;
        this.folderRow = folderRow;
        this.saveButton = saveButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecipeCreatePhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind runs the same way in
        // both cases. parent must not be null when attachToParent is true, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.recipe_create_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static RecipeCreatePhotoBinding bind(View rootView) {
        // id is set before each lookup, so a break out of the block leaves it naming the view that
        // failed. For example, a layout with a toolbar but no name row fails with R.id.nameRow.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.nameRow;
            View nameRowView = ViewBindings.findChildViewById(rootView, id);
            if (nameRowView == null) {
                break missingId;
            }
            NameInputBinding nameRow = NameInputBinding.bind(nameRowView);
            id = R.id.photosRecyclerView;
            // A view that has this id but is of another class fails here with a
            // ClassCastException, not with the missing-view message.
            RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (photosRecyclerView == null) {
                break missingId;
            }
            id = R.id.folderRow;
            View folderRowView = ViewBindings.findChildViewById(rootView, id);
            if (folderRowView == null) {
                break missingId;
            }
            FolderItemBinding folderRow = FolderItemBinding.bind(folderRowView);
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The root itself is cast here, so a layout whose root is not a ConstraintLayout fails
            // at this point even with every child present.
            return new RecipeCreatePhotoBinding((ConstraintLayout) rootView, toolbar, nameRow, photosRecyclerView, folderRow, saveButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
