/*
 * Turns the fragment_share_account_list layout into typed fields. inflate builds the tree and
 * hands it to bind, which looks up the toolbar, the recycler view and the button in turn. bind
 * wraps the toolbar in its nested binding and keeps the other two as widgets next to the root. Any
 * missing id ends bind with a NullPointerException that names it.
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
 * Holds the views of fragment_share_account_list: the toolbar, the accounts and the invite button.
 */
public final class FragmentShareAccountListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final RecyclerView recyclerView;

    public final Button shareAccountsButton;

    public FragmentShareAccountListBinding(ConstraintLayout rootView, ToolbarBinding toolbar, RecyclerView recyclerView, Button shareAccountsButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.shareAccountsButton = shareAccountsButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentShareAccountListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is sized for parent but not attached by the inflater; when attachToParent is
        // true it is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_share_account_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentShareAccountListBinding bind(View rootView) {
        // id is updated before each lookup, so when a nested if fails, the code below reports that
        // id. With the toolbar found but no recyclerView, the message names R.id.recyclerView.
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.recyclerView;
            // Assigning the generic result casts it, so a view of another type with this id throws
            // ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.shareAccountsButton;
                Button shareAccountsButton = ViewBindings.findChildViewById(rootView, id);
                if (shareAccountsButton != null) {
                    // The root is cast to ConstraintLayout, which fails for any other root type.
                    return new FragmentShareAccountListBinding((ConstraintLayout) rootView, toolbar, recyclerView, shareAccountsButton);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
