/*
 * Binds the photo-source dialog layout to typed fields: inflate() creates the view tree and bind()
 * looks up the required children by ID, wrapping the camera and gallery containers in
 * IconTitleBinding. bind() either returns a populated binding or throws NullPointerException
 * naming the first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class SelectPhotoSourceBinding {
    public final ConstraintLayout rootView;

    public final IconTitleBinding cameraContainer;

    public final IconTitleBinding galleryContainer;

    public final TextView titleTextView;

    public final View topSeparatorView;

    public SelectPhotoSourceBinding(ConstraintLayout rootView,
            IconTitleBinding cameraContainer, IconTitleBinding galleryContainer,
            TextView titleTextView, View topSeparatorView) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
        this.galleryContainer = galleryContainer;
        this.titleTextView = titleTextView;
        this.topSeparatorView = topSeparatorView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectPhotoSourceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectPhotoSourceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the root afterwards makes inflate return
        // the layout's own root instead of the parent, which is what bind() needs.
        View root = inflater.inflate(R.layout.dialog_select_photo_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectPhotoSourceBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path; id is set
        // before each lookup, so at the break it still holds the ID that was not found.
        missingId: {
            id = R.id.cameraContainer;
            View cameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }
            IconTitleBinding binding_cameraContainer = IconTitleBinding.bind(cameraContainer);

            id = R.id.galleryContainer;
            View galleryContainer = ViewBindings.findChildViewById(rootView, id);
            if (galleryContainer == null) {
                break missingId;
            }
            IconTitleBinding binding_galleryContainer = IconTitleBinding.bind(galleryContainer);

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.topSeparatorView;
            View topSeparatorView = ViewBindings.findChildViewById(rootView, id);
            if (topSeparatorView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view tree whose root is another
            // type throws ClassCastException.
            return new SelectPhotoSourceBinding((ConstraintLayout) rootView,
                    binding_cameraContainer, binding_galleryContainer, titleTextView,
                    topSeparatorView);
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
