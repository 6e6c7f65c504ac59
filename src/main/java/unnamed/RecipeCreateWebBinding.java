/*
 * Holds typed references to the web import layout's views. inflate builds the layout and passes it
 * to bind, which looks up all eighteen child views under the root. Only once every lookup has
 * succeeded does bind pass them with the root to the constructor. No included layout is involved,
 * so each view is kept as its own widget type. A missing view stops bind with an exception that
 * names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The web import screen: address bar, the web view, and two bottom bars, the default one
 * (back, forward, reload, save) and the screenshot one (back, forward, capture, done).
 */
public final class RecipeCreateWebBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView backImageView;

    public final ImageView actionImageView;

    public final EditText urlEditText;

    public final ProgressBar progressBar;

    public final WebView webView;

    public final TextView messageTextView;

    /**
     * Typed as a plain View, so a view of any class with this id satisfies bind.
     */
    public final View screenshotSpaceView;

    /**
     * Each bar container is a separate field from its buttons, and bind does not check that a
     * button sits inside its own bar.
     */
    public final LinearLayout defaultNavContainer;

    public final ImageView defaultBackImageView;

    public final ImageView defaultForwardImageView;

    public final ImageView reloadImageView;

    public final TextView saveTextView;

    public final LinearLayout cameraNavContainer;

    public final ImageView cameraBackImageView;

    public final ImageView cameraForwardImageView;

    public final ImageView captureImageView;

    public final TextView counterTextView;

    public final TextView doneTextView;

    public RecipeCreateWebBinding(
            ConstraintLayout rootView,
            ImageView backImageView,
            ImageView actionImageView,
            EditText urlEditText,
            ProgressBar progressBar,
            WebView webView,
            TextView messageTextView,
            View screenshotSpaceView,
            LinearLayout defaultNavContainer,
            ImageView defaultBackImageView,
            ImageView defaultForwardImageView,
            ImageView reloadImageView,
            TextView saveTextView,
            LinearLayout cameraNavContainer,
            ImageView cameraBackImageView,
            ImageView cameraForwardImageView,
            ImageView captureImageView,
            TextView counterTextView,
            TextView doneTextView
    ) {
        // The constructor stores the views as given and checks nothing; bind is the path that
        // ensures none of them is null.
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.actionImageView = actionImageView;
        this.urlEditText = urlEditText;
        this.progressBar = progressBar;
        this.webView = webView;
        this.messageTextView = messageTextView;
        this.screenshotSpaceView = screenshotSpaceView;
        this.defaultNavContainer = defaultNavContainer;
        this.defaultBackImageView = defaultBackImageView;
        this.defaultForwardImageView = defaultForwardImageView;
        this.reloadImageView = reloadImageView;
        this.saveTextView = saveTextView;
        this.cameraNavContainer = cameraNavContainer;
        this.cameraBackImageView = cameraBackImageView;
        this.cameraForwardImageView = cameraForwardImageView;
        this.captureImageView = captureImageView;
        this.counterTextView = counterTextView;
        this.doneTextView = doneTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns ConstraintLayout, narrower than ViewBinding's View, so callers get the root
        // without a cast.
        return this.rootView;
    }

    public static RecipeCreateWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so bind sees the same root either
        // way. parent must not be null when attachToParent is true, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.recipe_create_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static RecipeCreateWebBinding bind(View rootView) {
        // id is set before each lookup, so a break out of the block leaves it holding the view
        // that was not found. For example, if everything down to saveTextView is present but
        // cameraNavContainer is missing, the message names R.id.cameraNavContainer.
        int id;
        missingId: {
            // The eighteen views are looked up in the order the fields are declared, and none of
            // them needs a nested binding.
            id = R.id.backImageView;
            // The lookup searches the views below rootView. A view that has the right id but
            // another class fails here with a ClassCastException rather than with the missing-view
            // message.
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.actionImageView;
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }
            id = R.id.urlEditText;
            EditText urlEditText = ViewBindings.findChildViewById(rootView, id);
            if (urlEditText == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.messageTextView;
            TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }
            id = R.id.screenshotSpaceView;
            View screenshotSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (screenshotSpaceView == null) {
                break missingId;
            }
            id = R.id.defaultNavContainer;
            LinearLayout defaultNavContainer = ViewBindings.findChildViewById(rootView, id);
            if (defaultNavContainer == null) {
                break missingId;
            }
            // defaultBackImageView is looked up from the root like the others, not from the
            // defaultNavContainer found just above; the camera bar's buttons are looked up the
            // same way.
            id = R.id.defaultBackImageView;
            ImageView defaultBackImageView = ViewBindings.findChildViewById(rootView, id);
            if (defaultBackImageView == null) {
                break missingId;
            }
            id = R.id.defaultForwardImageView;
            ImageView defaultForwardImageView = ViewBindings.findChildViewById(rootView, id);
            if (defaultForwardImageView == null) {
                break missingId;
            }
            id = R.id.reloadImageView;
            ImageView reloadImageView = ViewBindings.findChildViewById(rootView, id);
            if (reloadImageView == null) {
                break missingId;
            }
            id = R.id.saveTextView;
            TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
            if (saveTextView == null) {
                break missingId;
            }
            id = R.id.cameraNavContainer;
            LinearLayout cameraNavContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraNavContainer == null) {
                break missingId;
            }
            id = R.id.cameraBackImageView;
            ImageView cameraBackImageView = ViewBindings.findChildViewById(rootView, id);
            if (cameraBackImageView == null) {
                break missingId;
            }
            id = R.id.cameraForwardImageView;
            ImageView cameraForwardImageView = ViewBindings.findChildViewById(rootView, id);
            if (cameraForwardImageView == null) {
                break missingId;
            }
            id = R.id.captureImageView;
            ImageView captureImageView = ViewBindings.findChildViewById(rootView, id);
            if (captureImageView == null) {
                break missingId;
            }
            id = R.id.counterTextView;
            TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
            if (counterTextView == null) {
                break missingId;
            }
            id = R.id.doneTextView;
            TextView doneTextView = ViewBindings.findChildViewById(rootView, id);
            if (doneTextView == null) {
                break missingId;
            }
            // The root is cast only after all eighteen children are found, so a root that is not a
            // ConstraintLayout fails here rather than earlier.
            return new RecipeCreateWebBinding((ConstraintLayout) rootView, backImageView, actionImageView, urlEditText, progressBar, webView, messageTextView, screenshotSpaceView, defaultNavContainer, defaultBackImageView, defaultForwardImageView, reloadImageView, saveTextView, cameraNavContainer, cameraBackImageView, cameraForwardImageView, captureImageView, counterTextView, doneTextView);
        }
        // Reached only through a break. getResourceName turns the saved numeric id into its full
        // resource name, so the message names the missing view rather than a number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
