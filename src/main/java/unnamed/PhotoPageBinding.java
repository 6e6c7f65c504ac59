/*
 * Holds the four views of one photo_page layout: a crop view, a zoomable preview, a progress bar
 * and a cover label. inflate builds the layout unattached, adds it to parent on request, then
 * hands it to bind. bind looks each view up under the root and either returns the filled binding
 * or throws, naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.isseiaoki.simplecropview.CropImageView;

/**
 * One page of the photo pager.
 */
public final class PhotoPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CropImageView civPhoto;

    public final PhotoView ivMediaPreview;

    public final ProgressBar placeholder;

    public final TextView tvCover;

    public PhotoPageBinding(ConstraintLayout rootView, CropImageView civPhoto, PhotoView ivMediaPreview, ProgressBar placeholder, TextView tvCover) {
        this.rootView = rootView;
        this.civPhoto = civPhoto;
        this.ivMediaPreview = ivMediaPreview;
        this.placeholder = placeholder;
        this.tvCover = tvCover;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is only touched by addView when attachToParent is true; with false the inflater alone
     * uses it.
     */
    public static PhotoPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static PhotoPageBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id left at that view's id. For example,
        // with both ivMediaPreview and tvCover missing, the lookups stop at ivMediaPreview, and
        // only that name reaches the message.
        missingId:
        {
            id = R.id.civPhoto;
            CropImageView civPhoto = (CropImageView) ViewBindings.findChildViewById(rootView, id);
            if (civPhoto == null) {
                break missingId;
            }

            id = R.id.ivMediaPreview;
            PhotoView ivMediaPreview = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (ivMediaPreview == null) {
                break missingId;
            }

            id = R.id.placeholder;
            ProgressBar placeholder = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.tvCover;
            TextView tvCover = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCover == null) {
                break missingId;
            }

            // The root is cast unchecked, so a layout whose root is not a ConstraintLayout fails
            // here with ClassCastException rather than with the missing-view message.
            return new PhotoPageBinding((ConstraintLayout) rootView, civPhoto, ivMediaPreview, placeholder, tvCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
