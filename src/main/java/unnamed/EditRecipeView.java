package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.base.RecipeView;

import java.util.List;

/**
 * What the old edit screen adds to the recipe screens' view: the folder picker, the tag editor and
 * a tap on a photo.
 */
public interface EditRecipeView extends RecipeView {
    void showFolderPicker(List<Folder> folders, Recipe recipe);

    void setProgressVisible(boolean isVisible);

    void onMediaClicked(Media media);

    void showTagDialog(String recipeName);
}
