/*
 * View holder for the home grid's folder tile. inflate() builds the layout_item_home_folder layout
 * and hands its root to bind(). bind() finds the four child views by id and stores them, with the
 * root, in final fields. Callers then reach the tile's views through these fields, with no further
 * lookups.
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
 * A folder tile of the home grid: icon, name and recipe-count badge.
 */
public final class HomeFolderItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView iconImageView;

    /**
     * It is typed as a plain View, so any widget in the layout can fill this slot.
     */
    public final View badgeContainer;

    public final TextView badgeTextView;

    public final TextView titleTextView;

    public HomeFolderItemBinding(
            ConstraintLayout rootView,
            ImageView iconImageView,
            View badgeContainer,
            TextView badgeTextView,
            TextView titleTextView
    ) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.badgeContainer = badgeContainer;
        this.badgeTextView = badgeTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HomeFolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the root returned is always the
        // inflated layout, not the parent that inflate(..., true) would return. parent must not be
        // null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_item_home_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static HomeFolderItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }
            id = R.id.badgeContainer;
            View badgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }
            id = R.id.badgeTextView;
            TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
            if (badgeTextView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // This cast assumes the layout's root is a ConstraintLayout; binding any other root
            // throws a ClassCastException.
            return new HomeFolderItemBinding((ConstraintLayout) rootView, iconImageView, badgeContainer, badgeTextView, titleTextView);
        }
        // This is reached only through a break, when id still holds the id that failed.
        // getResourceName turns that number into a readable name for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
