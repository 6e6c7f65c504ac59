/*
 * Gives typed access to one step row from layout_item_step: the ordinal and step text, plus the
 * delete and drag-handle icons. StepAdapter's StepViewHolder inflates one per row without
 * attaching it and sets the icons' visibility according to edit mode. bind looks up the four
 * children by id and wraps them, with the root cast to ConstraintLayout.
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
 * One step row.
 */
public final class StepItemBinding implements ViewBinding {
    /**
     * Cast from the view that bind receives, so a row root of another class throws
     * ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ImageView deleteImageView;

    public final ImageView handlerImageView;

    public final TextView ordinalTextView;

    public final TextView stepTextView;

    public StepItemBinding(ConstraintLayout rootView, ImageView deleteImageView, ImageView handlerImageView, TextView ordinalTextView, TextView stepTextView) {
        this.rootView = rootView;
        this.deleteImageView = deleteImageView;
        this.handlerImageView = handlerImageView;
        this.ordinalTextView = ordinalTextView;
        this.stepTextView = stepTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StepItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives the row the parent's layout params.
        // RecyclerView adds rows itself, which is why StepAdapter passes false here.
        View root = inflater.inflate(R.layout.layout_item_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static StepItemBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out with id set to that view's id; all four views must be
        // present before the constructor runs.
        missingId:
        {
            id = R.id.deleteImageView;
            ImageView deleteImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteImageView == null) {
                break missingId;
            }

            id = R.id.handlerImageView;
            ImageView handlerImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handlerImageView == null) {
                break missingId;
            }

            id = R.id.ordinalTextView;
            TextView ordinalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ordinalTextView == null) {
                break missingId;
            }

            id = R.id.stepTextView;
            TextView stepTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stepTextView == null) {
                break missingId;
            }

            return new StepItemBinding((ConstraintLayout) rootView, deleteImageView, handlerImageView, ordinalTextView, stepTextView);
        }
        // For a row missing its handle, the message ends with id/handlerImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
