/*
 * Holds the settings_row layout's root, title and divider views, made either by inflating the
 * layout or by binding a view that is already inflated. inflate() always goes through bind(), so
 * both paths check the same required ids.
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
 * A settings row with a title and a bottom divider (settings_row). The row's root is its click
 * target.
 */
public final class SettingsRowBinding implements ViewBinding {

    public final ConstraintLayout parent;

    public final TextView titleTextView;

    public final View bottomDivider;

    public SettingsRowBinding(
            ConstraintLayout parent,
            TextView titleTextView,
            View bottomDivider
    ) {
        this.parent = parent;
        this.titleTextView = titleTextView;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.parent;
    }

    public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. Attaching is done
        // by addView when asked for, and bind() receives the same root either way; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SettingsRowBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below, with id
        // still holding the view that was missing.
        missingId: {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The root cast assumes settings_row's top view is a ConstraintLayout; any other root
            // throws ClassCastException here.
            return new SettingsRowBinding((ConstraintLayout) rootView, titleTextView, bottomDivider);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
