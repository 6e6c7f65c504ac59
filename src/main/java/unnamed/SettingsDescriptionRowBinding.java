/*
 * Binds the settings_description_row layout. inflate() inflates it and calls bind(), which finds
 * the title and description texts by id and wraps them with the root. Other bindings, such as
 * SettingsAppInfoBinding, call bind() directly on an included row view. A row missing either text
 * makes bind() throw, so both text fields of a returned binding are non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * A settings row with a title and a description line (settings_description_row).
 */
public final class SettingsDescriptionRowBinding implements ViewBinding {

    public final ConstraintLayout parent;

    public final TextView titleText;

    public final TextView descriptionText;

    public SettingsDescriptionRowBinding(
            ConstraintLayout parent,
            TextView titleText,
            TextView descriptionText
    ) {
        this.parent = parent;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.parent;
    }

    /**
     * Inflates detached and adds the root to parent only when attachToParent is true; parent must
     * then be non-null.
     */
    public static SettingsDescriptionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_description_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SettingsDescriptionRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            // findChildViewById is generic, so the assignment casts the found view to TextView; a
            // different view type at this id throws a ClassCastException rather than breaking to
            // missingId.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Both texts were found; the cast requires the row's root to be a ConstraintLayout.
            return new SettingsDescriptionRowBinding((ConstraintLayout) rootView, titleText, descriptionText);
        }
        // Reached only through break missingId; for example, a row with a title but no description
        // reports the resource name of R.id.descriptionText.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
