/*
 * Gives typed access to the views of the fragment_sign_up layout: the toolbar, the email field,
 * the password and confirmation fields with their input layouts, the sign-up button and the terms
 * text. inflate builds the view tree and passes its root to bind, which finds each child by id and
 * wraps them in one immutable instance. The included toolbar is held as a nested ToolbarBinding.
 * Each inflate call yields a fresh tree and binding, and nothing is shared between instances.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the sign-up screen.
 */
public final class SignUpBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's root has
     * to be one.
     */
    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final EditText emailEditText;

    public final TextInputLayout passwordInputLayout;

    public final EditText passwordEditText;

    /**
     * Each of the two password fields has its own TextInputLayout, found by a separate id. The
     * email field has no input layout in this binding.
     */
    public final TextInputLayout passwordConfirmationInputLayout;

    public final EditText confirmPasswordEditText;

    public final Button signUpButton;

    public final TextView termsTextView;

    public SignUpBinding(
            ConstraintLayout rootView,
            ToolbarBinding toolbar,
            EditText emailEditText,
            TextInputLayout passwordInputLayout,
            EditText passwordEditText,
            TextInputLayout passwordConfirmationInputLayout,
            EditText confirmPasswordEditText,
            Button signUpButton,
            TextView termsTextView
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emailEditText = emailEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordEditText = passwordEditText;
        this.passwordConfirmationInputLayout = passwordConfirmationInputLayout;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.signUpButton = signUpButton;
        this.termsTextView = termsTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false lets the parent give the root its layout params
        // without adding it. addView below then attaches on request, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SignUpBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id still set to that lookup's id,
        // skipping the constructor. The return runs only when all eight children are found.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar child is bound through ToolbarBinding before the remaining lookups run.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.emailEditText;
            EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }
            id = R.id.passwordInputLayout;
            TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputLayout == null) {
                break missingId;
            }
            id = R.id.passwordEditText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }
            id = R.id.passwordConfirmationInputLayout;
            TextInputLayout passwordConfirmationInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmationInputLayout == null) {
                break missingId;
            }
            id = R.id.confirmPasswordEditText;
            EditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordEditText == null) {
                break missingId;
            }
            id = R.id.signUpButton;
            Button signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }
            id = R.id.termsTextView;
            TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
            if (termsTextView == null) {
                break missingId;
            }
            return new SignUpBinding((ConstraintLayout) rootView, toolbar, emailEditText, passwordInputLayout, passwordEditText, passwordConfirmationInputLayout, confirmPasswordEditText, signUpButton, termsTextView);
        }
        // The resource name has the "package:id/entry" form. For example, a layout without the
        // terms text throws a message ending in id/termsTextView.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
