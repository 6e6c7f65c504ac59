/*
 * View binding for the confirmation dialog layout. It holds the root ConstraintLayout, two
 * buttons, an actions container and two text views. inflate builds the layout, and bind locates
 * each required child by ID, failing on the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorrolio.android.R;

public final class DialogConfirmationBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton acceptButton;

    public final ConstraintLayout actionsContainer;

    public final MaterialButton deniedButton;

    public final TextView messageTextView;

    public final TextView titleTextView;

    public DialogConfirmationBinding(ConstraintLayout rootView, MaterialButton acceptButton,
                                     ConstraintLayout actionsContainer, MaterialButton deniedButton,
                                     TextView messageTextView, TextView titleTextView
    ) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.actionsContainer = actionsContainer;
        this.deniedButton = deniedButton;
        this.messageTextView = messageTextView;
        this.titleTextView = titleTextView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent
    ) {
        // Inflates with attachToParent false and then adds the root by hand, so bind always
        // receives the inflated root itself. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in a fixed order: accept, actions, denied, message, title. id2 always
     * holds the ID currently being looked up, so a failure reports the first missing view. For
     * example, if only messageTextView is absent, the exception names messageTextView.
     */
    public static DialogConfirmationBinding bind(View rootView) {
        int id2 = R.id.acceptButton;
        MaterialButton acceptButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id2);
        if (acceptButton != null) {
            id2 = R.id.actionsContainer;
            ConstraintLayout actionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id2);
            if (actionsContainer != null) {
                id2 = R.id.deniedButton;
                MaterialButton deniedButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id2);
                if (deniedButton != null) {
                    id2 = R.id.messageTextView;
                    TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id2);
                    if (messageTextView != null) {
                        id2 = R.id.titleTextView;
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id2);
                        if (titleTextView != null) {
                            // rootView must itself be a ConstraintLayout; any other root type
                            // fails this cast with a ClassCastException.
                            return new DialogConfirmationBinding((ConstraintLayout) rootView, acceptButton,
                                actionsContainer, deniedButton, messageTextView, titleTextView
                            );
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of that ID is placed into
        // the exception message.
        String resourceName = rootView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
