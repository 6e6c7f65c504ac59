package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * The recipe editor (RecipeEditFragment), on top of MediaView: the recipe's name, folders, photos
 * and notes, and the folder, tag and photo editors it opens.
 */
public interface RecipeEditView extends MediaView {
    void setRecipeName(String recipeName);

    void setFolderIcons(List<Integer> icons);

    void setNotes(String notes);

    void showPhotos(List<Media> mediaList);

    void hideSharedBy();

    void showFolderSelector(List<Folder> folderList, Recipe recipe);

    void showTagPicker(String tags);

    void showPhotoEditor(String path);
}
