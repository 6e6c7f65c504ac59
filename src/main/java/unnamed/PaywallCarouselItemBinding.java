/*
 * Binds one paywall carousel slide: inflate builds paywall_carousel_item, adds it to the parent
 * only when asked, and bind finds the single image view under the root and keeps both.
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
 * One carousel slide of the paywall (paywall_carousel_item). Its root is a MaskableFrameLayout,
 * which CarouselLayoutManager needs.
 */
public final class PaywallCarouselItemBinding implements ViewBinding {

    /**
     * Typed as FrameLayout, so the MaskableFrameLayout root passes the cast in bind.
     */
    public final FrameLayout rootView;

    public final ImageView image;

    public PaywallCarouselItemBinding(
            FrameLayout rootView,
            ImageView image
    ) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PaywallCarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the slide root itself is returned; a non-null parent is needed
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.paywall_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static PaywallCarouselItemBinding bind(View rootView) {
        int id;
        // A missing image breaks out of the block with id still R.id.image, which the exception
        // then names.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new PaywallCarouselItemBinding((FrameLayout) rootView, image);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
