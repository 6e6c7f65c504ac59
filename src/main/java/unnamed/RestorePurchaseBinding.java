/*
 * Binds the views of the restore_purchase layout. inflate() creates the layout and hands its root
 * to bind(), which finds the toolbar and the action button by id. The toolbar becomes a nested
 * binding. A missing id, or a root that is not a LinearLayout, makes bind() throw instead of
 * returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The restore purchase screen (restore_purchase): the toolbar and the restore button.
 */
public final class RestorePurchaseBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ToolbarBinding toolbar;

    public final Button actionButton;

    public RestorePurchaseBinding(
            LinearLayout rootView,
            ToolbarBinding toolbar,
            Button actionButton
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RestorePurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params; the manual addView then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.restore_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static RestorePurchaseBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it at the id that was not found, and the
        // code after the block names that one.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new RestorePurchaseBinding((LinearLayout) rootView, toolbar, actionButton);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
