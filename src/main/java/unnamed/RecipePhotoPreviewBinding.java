/*
 * View binding for fragment_recipe_photo_preview. inflate inflates the layout with attach false,
 * adds it to the parent only when asked, and hands the root to bind. bind finds the close button,
 * the more button and the photo pager by id. The labelled block missingId lets any failed lookup
 * jump straight to one shared error path.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrolio.android.R;

/**
 * The full-screen photo pager.
 */
public final class RecipePhotoPreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView closeImageView;

    public final ImageView moreImageView;

    public final ViewPager2 photoPager;

    public RecipePhotoPreviewBinding(ConstraintLayout rootView, ImageView closeImageView, ImageView moreImageView, ViewPager2 photoPager) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.moreImageView = moreImageView;
        this.photoPager = photoPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecipePhotoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching is done separately, so the view
        // handed to bind is the layout's root rather than parent.
        View root = inflater.inflate(R.layout.fragment_recipe_photo_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static RecipePhotoPreviewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.closeImageView;
            ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                // break leaves the labelled block with id still set to the view just missed,
                // skipping the remaining lookups.
                break missingId;
            }

            id = R.id.moreImageView;
            ImageView moreImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreImageView == null) {
                break missingId;
            }

            id = R.id.photoPager;
            ViewPager2 photoPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (photoPager == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast requires the layout's root to
            // be a ConstraintLayout.
            return new RecipePhotoPreviewBinding((ConstraintLayout) rootView, closeImageView, moreImageView, photoPager);
        }
        // Runs only after a break, since the block otherwise ends in a return; id then names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
