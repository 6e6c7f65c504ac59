/*
 * Turns the fragment_send_invitation layout into typed fields. inflate builds the view tree and
 * calls bind, which looks up the toolbar, the two input fields and the button in turn. bind wraps
 * only the toolbar in a nested binding and keeps the rest as plain widgets with the root. It
 * returns the binding only when all four are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * Holds the views of fragment_send_invitation: the toolbar, the address and message fields and the send button.
 */
public final class FragmentSendInvitationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final EditText emailInput;

    public final EditText messageInput;

    public final Button mainActionButton;

    public FragmentSendInvitationBinding(ConstraintLayout rootView, ToolbarBinding toolbar, EditText emailInput, EditText messageInput, Button mainActionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emailInput = emailInput;
        this.messageInput = messageInput;
        this.mainActionButton = mainActionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSendInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; when attachToParent is true the root is
        // added by hand, so parent must be non-null then.
        View root = inflater.inflate(R.layout.fragment_send_invitation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentSendInvitationBinding bind(View rootView) {
        // Nested ifs do the work of a labeled block: id is set before each lookup, so the
        // fall-through below names the failed one. With the toolbar and emailInput found but no
        // messageInput, the message names R.id.messageInput.
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.emailInput;
            // The generic result is cast to the target type on assignment, so a view of another
            // type under this id throws ClassCastException.
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput != null) {
                id = R.id.messageInput;
                EditText messageInput = ViewBindings.findChildViewById(rootView, id);
                if (messageInput != null) {
                    id = R.id.mainActionButton;
                    Button mainActionButton = ViewBindings.findChildViewById(rootView, id);
                    if (mainActionButton != null) {
                        // The root cast needs a ConstraintLayout at the top of the layout.
                        return new FragmentSendInvitationBinding((ConstraintLayout) rootView, toolbar, emailInput, messageInput, mainActionButton);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
