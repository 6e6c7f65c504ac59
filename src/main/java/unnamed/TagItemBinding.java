/*
 * Holds the single text view of a tag row as a view binding: inflate builds layout_item_tag and
 * bind finds tagTextView under the root, which must be a ConstraintLayout. A missing text view
 * makes bind throw a NullPointerException naming the resource of the missing id.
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
 * One tag, tag suggestion or hint.
 */
public final class TagItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tagTextView;

    public TagItemBinding(ConstraintLayout rootView, TextView tagTextView) {
        this.rootView = rootView;
        this.tagTextView = tagTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TagItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters;
        // attachToParent then decides whether the row is added to it.
        View root = inflater.inflate(R.layout.layout_item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static TagItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.tagTextView;
            TextView tagTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagTextView == null) {
                // Breaking out of the labelled block leaves id set to tagTextView's id, which the
                // message below then names.
                break missingId;
            }

            // The root view must be a ConstraintLayout, or the cast fails.
            return new TagItemBinding((ConstraintLayout) rootView, tagTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
