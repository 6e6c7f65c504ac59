/*
 * Binds the notification dialog layout: inflate builds notification_dialog, adds it to the parent
 * only when asked, and passes the root to bind. bind finds the message and percentage texts, the
 * linear and circular progress indicators, the success image and the action button, and the
 * binding keeps each as a final field. getRoot returns the ConstraintLayout root that holds them
 * all.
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
 * The message, the progress indicators, the success image and the action button of the
 * notification dialog.
 */
public final class NotificationDialogBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView messageTextView;

    public final TextView percentageTextView;

    public final LinearProgressIndicator linearProgressBar;

    public final CircularProgressIndicator circularProgressBar;

    public final ImageView ivSuccess;

    public final MaterialButton actionButton;

    public NotificationDialogBinding(
            ConstraintLayout rootView,
            TextView messageTextView,
            TextView percentageTextView,
            LinearProgressIndicator linearProgressBar,
            CircularProgressIndicator circularProgressBar,
            ImageView ivSuccess,
            MaterialButton actionButton
    ) {
        this.rootView = rootView;
        this.messageTextView = messageTextView;
        this.percentageTextView = percentageTextView;
        this.linearProgressBar = linearProgressBar;
        this.circularProgressBar = circularProgressBar;
        this.ivSuccess = ivSuccess;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static NotificationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's own root; attaching is done by
        // hand afterward, and parent must then be non-null.
        View root = inflater.inflate(R.layout.notification_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static NotificationDialogBinding bind(View rootView) {
        // Each lookup nests inside the previous success, and id is reassigned just before each
        // one, so when any lookup fails control drops out of the nest with id naming that view.
        // For example, if linearProgressBar is absent, id is R.id.linearProgressBar when the
        // message is built.
        int id = R.id.messageTextView;
        TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
        if (messageTextView != null) {
            id = R.id.percentageTextView;
            TextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
            if (percentageTextView != null) {
                id = R.id.linearProgressBar;
                LinearProgressIndicator linearProgressBar = ViewBindings.findChildViewById(rootView, id);
                if (linearProgressBar != null) {
                    id = R.id.circularProgressBar;
                    CircularProgressIndicator circularProgressBar = ViewBindings.findChildViewById(rootView, id);
                    if (circularProgressBar != null) {
                        id = R.id.ivSuccess;
                        ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
                        if (ivSuccess != null) {
                            id = R.id.actionButton;
                            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                            if (actionButton != null) {
                                // Reached only when all six views were found; the cast requires
                                // the root to be a ConstraintLayout and throws ClassCastException
                                // for any other root type.
                                return new NotificationDialogBinding((ConstraintLayout) rootView, messageTextView, percentageTextView, linearProgressBar, circularProgressBar, ivSuccess, actionButton);
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name, of the form package:type/entry, for
        // the error message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
