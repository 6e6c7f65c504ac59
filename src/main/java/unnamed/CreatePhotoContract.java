/*
 * Presenter contract of the create-from-photos screen. The presenter holds the media list and the
 * folders and takes the recipe name and link. It is told about media selection and taps, picking,
 * capture, photo editing, submission, view state updates and back navigation. Several of these
 * callbacks receive the calling Activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * What the create-from-photos screen asks of its presenter.
 */
public interface CreatePhotoContract extends MvpPresenter {
    void onMediaSelected(Activity activity, Media media, int position);

    void onMediaItemClick(Activity activity, ImageView imageView, int position);

    void updateSelectedMedia(Media newMedia);

    void setMediaList(List<Media> photoList);

    List<Media> getMediaList();

    List<Folder> getFolders();

    List<Folder> getAllFolders();

    void setFolders(List<Folder> newFolders);

    List<Recipe> getRecipes();

    void checkUserRights();

    String getLogTag();

    void onPhotoEdited(String photoPath);

    void openPhotoEditor(String photoPath);

    void setRecipeName(String recipeName);

    void setRecipeLink(String link);

    void onMediaPicked(Activity activity);

    void onPhotoCaptured(Activity activity);

    void submitRecipe();

    void onUpdateViewState(int selectedFolderId, boolean removeSelection);

    void onBack();
}
