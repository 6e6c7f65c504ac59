/*
 * Holds the image view of one photo slot in the create-from-photos screen, wrapped in a
 * FrameLayout root. inflate builds the slot from its layout and passes it to bind, which returns
 * the binding only when the image is present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * A photo slot of the create-from-photos screen.
 */
public final class ItemCreatePhotoBinding implements ViewBinding {

    /**
     * Unlike most rows here, this root is a FrameLayout, and getRoot returns that type.
     */
    public final FrameLayout rootView;

    public final ImageView imageView;

    public ItemCreatePhotoBinding(
            FrameLayout rootView,
            ImageView imageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemCreatePhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the slot root, not the parent, is passed on to bind.
        View root = inflater.inflate(R.layout.item_create_photo, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ItemCreatePhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout; a different root type throws
            // ClassCastException.
            return new ItemCreatePhotoBinding((FrameLayout) rootView, imageView);
        }
        // Here id is R.id.imageView, the only view looked up, so that name ends the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
