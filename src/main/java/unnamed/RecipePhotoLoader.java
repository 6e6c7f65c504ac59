package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * Shows a recipe's cover photo (or its first photo) in an image view.
 */
public final class RecipePhotoLoader {

    private RecipePhotoLoader() {
    }

    public static void load(Recipe recipe, ImageView imageView, Context context) {
        Glide.with(context).load(UiExtensions.getCoverImageUrl(recipe)).into(imageView);
    }
}
