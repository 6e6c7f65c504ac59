/*
 * Holds typed references to the views of the recipe section photo layout: a ConstraintLayout root,
 * a progress bar and an image view. inflate builds the layout and passes it to bind, which looks
 * up each required child by id and throws with that id's resource name when one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class RecipeSectionPhotoBinding {
    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root layout for both.
     */
    public final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    public final ImageView recipeImageView;

    public RecipeSectionPhotoBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
            ProgressBar progressBar, ImageView recipeImageView) {
      this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recipeImageView = recipeImageView;
    }

    public ConstraintLayout getRoot() {
      return rootView;
    }

    public static RecipeSectionPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
      // Inflated without attaching and then added by hand, so parent must be non-null whenever
      // attachToParent is true.
      View root = inflater.inflate(R.layout.layout_item_recipe_section_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
      }
        return bind(root);
    }

    public static RecipeSectionPhotoBinding bind(View rootView) {
        // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // view; for example, a null progress bar leaves id at R.id.progressBar for the message.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recipeImageView;
            ImageView recipeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recipeImageView == null) {
                break missingId;
            }

            return new RecipeSectionPhotoBinding(layout, layout, progressBar,
                    recipeImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
