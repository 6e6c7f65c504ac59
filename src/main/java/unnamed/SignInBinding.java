/*
 * Gives typed access to the views of the fragment_sign_in layout. inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and wraps them all in one
 * immutable instance whose public fields callers read. The toolbar is an included layout, so it is
 * held as a nested ToolbarBinding rather than a bare view. Each inflate call yields a new tree and
 * a new binding.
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
 * Views of the sign-in screen.
 */
public final class SignInBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a layout root
     * of any other class throws ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    public final EditText emailEditText;

    public final TextInputLayout passwordInputLayout;

    public final EditText passwordEditText;

    public final Button loginButton;

    public final TextView forgotPasswordTextView;

    public SignInBinding(
            ConstraintLayout rootView,
            ToolbarBinding toolbar,
            EditText emailEditText,
            TextInputLayout passwordInputLayout,
            EditText passwordEditText,
            Button loginButton,
            TextView forgotPasswordTextView
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emailEditText = emailEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordEditText = passwordEditText;
        this.loginButton = loginButton;
        this.forgotPasswordTextView = forgotPasswordTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the parent supply the root's layout
        // params without adding it. Attaching is then done by hand below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SignInBinding bind(View rootView) {
        int id;
        // A break out of this labelled block skips the constructor and leaves id holding the
        // lookup that failed, so the code after the block can name it.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar child is bound through ToolbarBinding before the email field is looked
            // up.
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
            id = R.id.loginButton;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.forgotPasswordTextView;
            TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordTextView == null) {
                break missingId;
            }
            return new SignInBinding((ConstraintLayout) rootView, toolbar, emailEditText, passwordInputLayout, passwordEditText, loginButton, forgotPasswordTextView);
        }
        // getResourceName returns the full "package:id/entry" form. A layout without the login
        // button therefore throws a message that ends in id/loginButton.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
