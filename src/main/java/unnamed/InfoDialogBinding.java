/*
 * Gives typed, direct access to the views of the info dialog layout. inflate builds the view tree
 * and passes its root to bind. bind resolves six child views by id and returns a binding holding
 * all of them, or throws. The fields are final and set once, so a binding stays tied to the single
 * view tree it was built from.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.dorrolio.android.R;

/**
 * The title, the progress indicators, the alternative image and the action button of the
 * info dialog.
 */
public final class InfoDialogBinding implements ViewBinding {

    /**
     * The layout root that getRoot hands out as the view to display; the other fields are views
     * inside it.
     */
    public final ConstraintLayout rootView;

    public final TextView title;

    public final TextView percentageTextView;

    public final LinearProgressIndicator linearProgressBar;

    public final CircularProgressIndicator circularProgressBar;

    public final ImageView altView;

    public final MaterialButton actionButton;

    /**
     * Stores the views exactly as given, with no checks; only bind guarantees that none of them is
     * null.
     */
    public InfoDialogBinding(
            ConstraintLayout rootView,
            TextView title,
            TextView percentageTextView,
            LinearProgressIndicator linearProgressBar,
            CircularProgressIndicator circularProgressBar,
            ImageView altView,
            MaterialButton actionButton
    ) {
        this.rootView = rootView;
        this.title = title;
        this.percentageTextView = percentageTextView;
        this.linearProgressBar = linearProgressBar;
        this.circularProgressBar = circularProgressBar;
        this.altView = altView;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root the parent's
        // layout params without adding it. With true the call would return the parent instead of
        // the root, so attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_info, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static InfoDialogBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the id that
        // failed, which the error path after the nesting reports.
        int id = R.id.title;
        // findChildViewById searches the root's descendants, never the root itself, and gives null
        // when nothing matches.
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.percentageTextView;
            TextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
            if (percentageTextView != null) {
                id = R.id.linearProgressBar;
                LinearProgressIndicator linearProgressBar = ViewBindings.findChildViewById(rootView, id);
                if (linearProgressBar != null) {
                    id = R.id.circularProgressBar;
                    CircularProgressIndicator circularProgressBar = ViewBindings.findChildViewById(rootView, id);
                    if (circularProgressBar != null) {
                        id = R.id.altView;
                        ImageView altView = ViewBindings.findChildViewById(rootView, id);
                        if (altView != null) {
                            id = R.id.actionButton;
                            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                            if (actionButton != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root type throws ClassCastException here.
                                return new InfoDialogBinding((ConstraintLayout) rootView, title, percentageTextView, linearProgressBar, circularProgressBar, altView, actionButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. For example, if altView is absent, id
        // equals R.id.altView and the message ends with that view's full resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
