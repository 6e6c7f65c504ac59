/*
 * Binds the inflated bookmarks layout to typed fields, so callers reach its toolbar and list
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind resolves
 * each child by id, wraps the toolbar view in its own ToolbarBinding and then calls the
 * constructor. getRoot returns the same root that bind received.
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

/**
 * The bookmarks screen: toolbar and the list of saved links.
 */
public final class FragmentBookmarksBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * A nested binding that ToolbarBinding.bind builds from the view found under the toolbar id,
     * rather than the raw view itself.
     */
    public final ToolbarBinding toolbar;

    public final RecyclerView recyclerView;

    public FragmentBookmarksBinding(ConstraintLayout rootView, ToolbarBinding toolbar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBookmarksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters. The root
        // is added separately below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentBookmarksBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only after both lookups succeed. The root must be a ConstraintLayout, or
            // this cast throws ClassCastException.
            return new FragmentBookmarksBinding((ConstraintLayout) rootView, toolbar, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
