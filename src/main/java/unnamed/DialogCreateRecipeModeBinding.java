/*
 * Binds the dialog_create_recipe_mode layout: a LinearLayout root with a title and three choice
 * texts, reached as final fields. inflate inflates the layout and passes the root to bind. bind
 * fills the fields only when all four children are found; otherwise it raises a
 * NullPointerException naming the missing id. A binding belongs to the one view tree it was built
 * from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The choice of how the web import makes the recipe: automatically from the page, or from
 * screenshots.
 */
public final class DialogCreateRecipeModeBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView titleTextView;

    public final TextView autoTextView;

    public final TextView screenshotTextView;

    public final TextView cancelTextView;

    public DialogCreateRecipeModeBinding(
            LinearLayout rootView,
            TextView titleTextView,
            TextView autoTextView,
            TextView screenshotTextView,
            TextView cancelTextView
    ) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.autoTextView = autoTextView;
        this.screenshotTextView = screenshotTextView;
        this.cancelTextView = cancelTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogCreateRecipeModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so bind runs on it in either case. Attaching is
        // done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_create_recipe_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static DialogCreateRecipeModeBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to that lookup,
        // so the code after it names the first missing view. A full pass returns from inside the
        // block and never reaches the throw.
        missingId: {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.autoTextView;
            TextView autoTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoTextView == null) {
                break missingId;
            }
            id = R.id.screenshotTextView;
            TextView screenshotTextView = ViewBindings.findChildViewById(rootView, id);
            if (screenshotTextView == null) {
                break missingId;
            }
            id = R.id.cancelTextView;
            TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
            if (cancelTextView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // ClassCastException.
            return new DialogCreateRecipeModeBinding((LinearLayout) rootView, titleTextView, autoTextView, screenshotTextView, cancelTextView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
