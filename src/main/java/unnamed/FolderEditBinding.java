/*
 * Holds the views of the folder managing layout, looked up once so callers read fields instead of
 * searching the tree. inflate() always inflates without attaching, optionally adds the root to the
 * parent itself, and passes the root to bind(). bind() resolves the toolbar (wrapped in its own
 * ToolbarBinding), then the list, then the action button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the folder managing screen: toolbar, the folder list and the add button.
 */
public final class FolderEditBinding implements ViewBinding {

    /**
     * The inflated root, returned by getRoot().
     */
    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final RecyclerView recyclerView;

    public final FloatingActionButton mainActionButton;

    public FolderEditBinding(
            ConstraintLayout rootView,
            ToolbarBinding toolbar,
            RecyclerView recyclerView,
            FloatingActionButton mainActionButton
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.mainActionButton = mainActionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent needs a non-null parent. The inflater gets false so the parent only
     * supplies layout params, and the add happens here.
     */
    public static FolderEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_folder_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FolderEditBinding bind(View rootView) {
        // Holds the ID being looked up, so the code after the block can name whichever view was
        // missing.
        int id;
        // Full success returns from inside the block; break leaves it with id still set. So the
        // lines after the block run only when a view is missing.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar's own children are bound here, so a fault inside the toolbar layout
            // throws from ToolbarBinding.bind() before the list is checked.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.mainActionButton;
            FloatingActionButton mainActionButton = ViewBindings.findChildViewById(rootView, id);
            if (mainActionButton == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new FolderEditBinding((ConstraintLayout) rootView, toolbar, recyclerView, mainActionButton);
        }
        // Turns the numeric ID into its resource name so the message says which view the layout
        // lacks.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
