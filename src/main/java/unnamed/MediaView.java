package unnamed;

import android.widget.ImageView;

import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Step;

import java.util.List;

/**
 * What the recipe screens (the preview and the editor) show alike: the recipe's ingredients,
 * steps, tags, source link and the account that shared it, the grocery-list icon, and the photo
 * source dialog and photo preview.
 */
public interface MediaView extends MvpView {

    void showIngredients(List<Ingredient> ingredients);

    void showSteps(List<Step> steps);

    void showTags(List<String> tags);

    void showWebLink(String url);

    void showSharedByUser(String userName);

    void setShoppingIconVisible(boolean visible);

    void showPhotoSourceDialog();

    void openPhotoPreview(ImageView imageView, Media media);
}
