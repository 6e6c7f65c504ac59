/*
 * Binds the views of one paywall testimonial card. inflate builds the card layout and hands its
 * root to bind, which finds the title, rating bar, message and author views by id and wraps them,
 * with the root, in a binding whose fields callers fill. A layout that drops or renames one of
 * these ids fails inside bind, not later when a field is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * One testimonial card of the paywall (item_paywall_testimonial).
 */
public final class ItemPaywallTestimonialBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView titleView;

    public final RatingBar ratingBar;

    public final TextView messageView;

    public final TextView authorView;

    public ItemPaywallTestimonialBinding(
            LinearLayout rootView,
            TextView titleView,
            RatingBar ratingBar,
            TextView messageView,
            TextView authorView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.ratingBar = ratingBar;
        this.messageView = messageView;
        this.authorView = authorView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is inflated unattached and added to parent only when attachToParent is true, so its
     * layout params come from parent either way; parent must not be null in the attaching case,
     * since addView is called on it.
     */
    public static ItemPaywallTestimonialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_paywall_testimonial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemPaywallTestimonialBinding bind(View rootView) {
        int id;
        // Each failed lookup leaves the labelled block with id still set to the view it was after,
        // e.g. R.id.ratingBar if the title was found but the rating bar was not; only when all
        // four are found does the return skip the throw below.
        missingId: {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.authorView;
            TextView authorView = ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemPaywallTestimonialBinding((LinearLayout) rootView, titleView, ratingBar, messageView, authorView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
