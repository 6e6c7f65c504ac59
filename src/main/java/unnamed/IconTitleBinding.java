/*
 * Holds typed references to a ConstraintLayout with an icon image and a title text. bind looks up
 * each child by resource ID and throws if either is absent.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class IconTitleBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final ConstraintLayout container;
    public final TextView titleView;

    public IconTitleBinding(ConstraintLayout rootView, ImageView iconView, ConstraintLayout container, TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }

    public static IconTitleBinding bind(View view) {
        // missingId follows the lookup in progress, so the exception below names whichever
        // required view was not found.
        int missingId = R.id.iconImageView;
        ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconImageView);
        if (iconImageView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
            if (titleTextView != null) {
                // The root layout fills both rootView and container.
                return new IconTitleBinding(root, iconImageView, root, titleTextView);
            }
        }
        // Reached when either lookup returns null. For example, if the icon lookup fails, the
        // message carries the icon's resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

}
