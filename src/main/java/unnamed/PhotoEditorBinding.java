/*
 * View binding for the photo editor layout. inflate builds the layout, then bind looks up six
 * required child views by id and stores them, together with the root, in one holder with final
 * fields. If any child is missing, the whole bind fails with the resource name of the first id
 * that was not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.dorrolio.android.R;

public final class PhotoEditorBinding {

    public final ConstraintLayout rootView;

    public final TextView cancelTextView;

    public final ConstraintLayout controlContainer;

    public final TextView doneTextView;

    public final CropImageView mediaCropImageView;

    public final AppCompatImageView rotateImageView;

    public final TextView skipTextView;

    public PhotoEditorBinding(ConstraintLayout rootView, TextView cancelTextView,
                              ConstraintLayout controlContainer, TextView doneTextView,
                              CropImageView mediaCropImageView,
                              AppCompatImageView rotateImageView, TextView skipTextView) {
        this.rootView = rootView;
        this.cancelTextView = cancelTextView;
        this.controlContainer = controlContainer;
        this.doneTextView = doneTextView;
        this.mediaCropImageView = mediaCropImageView;
        this.rotateImageView = rotateImageView;
        this.skipTextView = skipTextView;
    }

    /**
     * Both getters return the same root layout.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PhotoEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching and then adds the view itself, so bind receives the
     * inflated layout root rather than the parent. parent must be non-null when attachToParent is
     * true.
     */
    public static PhotoEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static PhotoEditorBinding bind(View rootView) {
        // Updated before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Each null lookup breaks out of this labeled block to the error below. Only a complete
        // set of views reaches the return.
        missingId:
        {
            id = R.id.cancelTextView;
            TextView cancelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTextView == null) {
                break missingId;
            }

            id = R.id.controlContainer;
            ConstraintLayout controlContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlContainer == null) {
                break missingId;
            }

            id = R.id.doneTextView;
            TextView doneTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (doneTextView == null) {
                break missingId;
            }

            id = R.id.mediaCropImageView;
            CropImageView mediaCropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
            if (mediaCropImageView == null) {
                break missingId;
            }

            id = R.id.rotateImageView;
            AppCompatImageView rotateImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rotateImageView == null) {
                break missingId;
            }

            id = R.id.skipTextView;
            TextView skipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skipTextView == null) {
                break missingId;
            }

            return new PhotoEditorBinding((ConstraintLayout) rootView, cancelTextView, controlContainer,
                    doneTextView, mediaCropImageView, rotateImageView, skipTextView);
        }
        // For example, if doneTextView is absent, id still holds R.id.doneTextView and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
