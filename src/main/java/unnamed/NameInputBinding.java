/*
 * Holds the views of the recipe name row: bind looks up the title text and the name field under a
 * given root and wraps them together with that root, which must be a ConstraintLayout. No inflate
 * is offered here, so the caller passes in a row that is already inflated.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The recipe name row of the create screens: its title and the name field.
 */
public final class NameInputBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView titleTextView;

    public final EditText valueEditText;

    public NameInputBinding(
            ConstraintLayout rootView,
            TextView titleTextView,
            EditText valueEditText
    ) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.valueEditText = valueEditText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static NameInputBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return to one shared error path,
        // with id still holding the id that was not found.
        missingId: {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.valueEditText;
            EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
            if (valueEditText == null) {
                break missingId;
            }
            return new NameInputBinding((ConstraintLayout) rootView, titleTextView, valueEditText);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view rather than a number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
