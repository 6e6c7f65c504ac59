/*
 * Holds the views of the toolbar layout as a view binding: inflate builds it, attaching it to the
 * parent only when asked, and bind looks up the back image, title, action text and action image by
 * id under the root. All four views are required, and the root must be a ConstraintLayout. The
 * constructor only stores what bind found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The toolbar shared by the screens: back image, title, and an action as text or image.
 */
public final class ToolbarBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView backImageView;

    public final TextView titleTextView;

    public final TextView actionTextView;

    public final ImageView actionImageView;

    public ToolbarBinding(
            ConstraintLayout rootView,
            ImageView backImageView,
            TextView titleTextView,
            TextView actionTextView,
            ImageView actionImageView
    ) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.titleTextView = titleTextView;
        this.actionTextView = actionTextView;
        this.actionImageView = actionImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters;
        // attachToParent then adds the view itself.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ToolbarBinding bind(View rootView) {
        // Each lookup sets id before it runs, so when one fails the nesting falls through with id
        // naming that view: with the title missing, the message names titleTextView and the action
        // views are never looked up.
        int id = R.id.backImageView;
        ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
        if (backImageView != null) {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                id = R.id.actionTextView;
                TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
                if (actionTextView != null) {
                    id = R.id.actionImageView;
                    ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
                    if (actionImageView != null) {
                        // Reached only when all four views were found; a root of any other type
                        // than ConstraintLayout fails the cast.
                        return new ToolbarBinding((ConstraintLayout) rootView, backImageView, titleTextView, actionTextView, actionImageView);
                    }
                }
            }
        }
        // getResourceName gives the missing id's full resource name, with its package, type and
        // entry.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
