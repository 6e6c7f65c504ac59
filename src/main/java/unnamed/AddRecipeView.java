/*
 * Screen callbacks of AddRecipePresenter, which shows folders, previews filled tiles and asks for
 * a photo source on empty ones.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;

import java.util.List;

/**
 * View contract of the old add-recipe-from-photos screen.
 */
public interface AddRecipeView extends MvpView {
    void openMediaPreview(Media media);

    void reloadMediaList();

    /**
     * Called with the new photo's path, after which refreshAdapter redraws the tiles.
     */
    void replaceMediaLocalPath(String mediaLocalPath);

    void refreshAdapter();

    void onSaveFinished(boolean openMainScreen);

    void showFolders(List<Folder> folders);

    void showPhotoSourceSheet(Media media);
}
