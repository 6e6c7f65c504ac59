/*
 * Binds one row of the shared-account list: the email, a delete icon, and a status icon with its
 * text. inflate builds the row and bind looks up the four views by id in a fixed order, returning
 * the binding only when all are present and otherwise throwing a NullPointerException that names
 * the missing one.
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
 * Holds the views of item_shared_account, one shared or invited account.
 */
public final class ItemSharedAccountBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView emailTextView;

    public final ImageView deleteImageView;

    public final ImageView statusImageView;

    public final TextView statusTextView;

    public ItemSharedAccountBinding(ConstraintLayout rootView, TextView emailTextView, ImageView deleteImageView, ImageView statusImageView, TextView statusTextView) {
        this.rootView = rootView;
        this.emailTextView = emailTextView;
        this.deleteImageView = deleteImageView;
        this.statusImageView = statusImageView;
        this.statusTextView = statusTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With attachToParent true the root is added at the end of parent's children; either way the
     * returned binding holds that same root.
     */
    public static ItemSharedAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shared_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemSharedAccountBinding bind(View rootView) {
        // The four lookups nest, each running only if the one before found its view; id holds the
        // last id tried, e.g. if statusImageView is absent the message names R.id.statusImageView
        // and statusTextView is never looked up.
        int id = R.id.emailTextView;
        TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
        if (emailTextView != null) {
            id = R.id.deleteImageView;
            ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
            if (deleteImageView != null) {
                id = R.id.statusImageView;
                ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
                if (statusImageView != null) {
                    id = R.id.statusTextView;
                    TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
                    if (statusTextView != null) {
                        // Casting rootView requires the row layout's root to be a
                        // ConstraintLayout.
                        return new ItemSharedAccountBinding((ConstraintLayout) rootView, emailTextView, deleteImageView, statusImageView, statusTextView);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
