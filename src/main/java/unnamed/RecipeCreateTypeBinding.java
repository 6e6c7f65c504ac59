/*
 * Holds typed references to the type-a-recipe layout's views. inflate builds the layout and passes
 * it to bind, which finds each required view under the root in a fixed order. The toolbar, name,
 * folder and recycler sections are included layouts, so bind wraps each of them in its own binding
 * before calling the constructor. A layout missing any of the five views makes bind throw rather
 * than return a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The type-a-recipe screen: toolbar, name and folder rows, the ingredients and steps sections,
 * and the save button.
 */
public final class RecipeCreateTypeBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final NameInputBinding nameRow;

    public final FolderItemBinding folderRow;

    public final RecyclerLayoutBinding recyclerLayout;

    public final Button saveButton;

    public RecipeCreateTypeBinding(
            ConstraintLayout rootView,
            ToolbarBinding toolbar,
            NameInputBinding nameRow,
            FolderItemBinding folderRow,
            RecyclerLayoutBinding recyclerLayout,
            Button saveButton
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameRow = nameRow;
        this.folderRow = folderRow;
        this.recyclerLayout = recyclerLayout;
        this.saveButton = saveButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecipeCreateTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so bind always sees the same root.
        // parent must not be null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.recipe_create_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static RecipeCreateTypeBinding bind(View rootView) {
        // id is updated before each lookup, so when a check breaks out, id names the view that
        // failed. For example, a layout with every row but the recycler section fails with
        // R.id.recyclerLayout.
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
            id = R.id.folderRow;
            View folderRowView = ViewBindings.findChildViewById(rootView, id);
            if (folderRowView == null) {
                break missingId;
            }
            FolderItemBinding folderRow = FolderItemBinding.bind(folderRowView);
            id = R.id.recyclerLayout;
            View recyclerLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerLayoutView == null) {
                break missingId;
            }
            // Four of the five views get their own binding here; only the save button is kept as a
            // plain view.
            RecyclerLayoutBinding recyclerLayout = RecyclerLayoutBinding.bind(recyclerLayoutView);
            id = R.id.saveButton;
            // A view that has this id but is not a Button fails with a ClassCastException here,
            // not with the missing-view message.
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            return new RecipeCreateTypeBinding((ConstraintLayout) rootView, toolbar, nameRow, folderRow, recyclerLayout, saveButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
