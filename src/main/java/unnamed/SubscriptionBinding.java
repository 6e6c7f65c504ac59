/*
 * Gives typed access to the subscription layout: a title, a description and two icons. inflate
 * builds the tree and passes its root to bind, which finds the four children by id and wraps them,
 * with the root cast to ConstraintLayout. The root is kept in a field named parent, which getRoot
 * returns.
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
 * The plan block of the account screen (subscription): title, description, an arrow to upgrade and
 * a check for an active plan.
 */
public final class SubscriptionBinding implements ViewBinding {

    public final ConstraintLayout parent;

    public final TextView titleTextView;

    public final TextView descriptionTextView;

    public final ImageView actionImageView;

    public final ImageView checkedView;

    public SubscriptionBinding(
            ConstraintLayout parent,
            TextView titleTextView,
            TextView descriptionTextView,
            ImageView actionImageView,
            ImageView checkedView
    ) {
        this.parent = parent;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
        this.actionImageView = actionImageView;
        this.checkedView = checkedView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.parent;
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent argument only lends layout params here. Attaching happens below on request,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SubscriptionBinding bind(View rootView) {
        int id;
        // A break ends the block with id holding the failed lookup; the constructor runs only when
        // all four views exist.
        missingId: {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.actionImageView;
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }

            id = R.id.checkedView;
            ImageView checkedView = ViewBindings.findChildViewById(rootView, id);
            if (checkedView == null) {
                break missingId;
            }

            // rootView becomes the parent field, and this cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new SubscriptionBinding((ConstraintLayout) rootView, titleTextView, descriptionTextView, actionImageView, checkedView);
        }
        // The name is the full resource name, so a missing check icon gives a message ending in
        // id/checkedView.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
