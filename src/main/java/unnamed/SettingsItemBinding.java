/*
 * Binds one settings_item row, a ConstraintLayout holding an icon and a title, to typed fields.
 * inflate creates the row detached, adds it to the parent on request, and passes it to bind. bind
 * looks up both children by ID and fails with a NullPointerException naming the first one missing.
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

import com.dorrolio.android.R;

/**
 * One settings menu row of settings_item: an optional icon and a title. The row's root is its click
 * target.
 */
public final class SettingsItemBinding implements ViewBinding {

    /**
     * The row's root view, which getRoot returns.
     */
    public final ConstraintLayout parent;

    public final ImageView iconImageView;

    public final TextView titleTextView;

    public SettingsItemBinding(
            ConstraintLayout parent,
            ImageView iconImageView,
            TextView titleTextView
    ) {
        this.parent = parent;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.parent;
    }

    public static SettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned root the row itself; the parent is used only for
        // layout parameters unless attachToParent adds it.
        View root = inflater.inflate(R.layout.settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SettingsItemBinding bind(View rootView) {
        int id;
        missingId: {
            // bind requires the icon view to exist in the inflated layout; its absence throws just
            // as a missing title does.
            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a settings_item layout with another root
            // type throws ClassCastException here.
            return new SettingsItemBinding((ConstraintLayout) rootView, iconImageView, titleTextView);
        }
        // Reached only through a break, with id still holding the ID that was not found.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
