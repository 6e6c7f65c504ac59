package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;


import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.addrecipefromphoto.AddRecipeAdapter;
import com.dorrolio.android.dorrolio.model.job.upload.RecipeUploadWorker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter of the old add-recipe-from-photos screen: the photo tiles, the folders and the save,
 * done through DataRepository as the current CreatePhotoPresenter does.
 */
public class AddRecipePresenter extends BasePresenter<AddRecipeView> {

    public List<Folder> folders = new ArrayList<>();
    public int mediaPosition;
    public final PhotoRequests photoRequests = new PhotoRequests();
    public String recipeLink;

    @Inject
    public AddRecipePresenter() {
    }

    public AddRecipeView view() {
        return (AddRecipeView) getView();
    }

    public int getMediaPosition() {
        return mediaPosition;
    }

    /**
     * One camera tile for each photo the user's rights allow.
     */
    public List<Media> getDefaultMedia() {
        List<Media> output = new ArrayList<>();
        for (int i = 0; i < mediaCount; i++) {
            output.add(new Media(R.drawable.ic_camera));
        }
        return output;
    }

    public List<Media> getInitialMedia() {
        return getDefaultMedia();
    }

    public void initMediaState() {
        mediaPosition = 0;
        photoRequests.clear();
    }

    /**
     * Adds the folder to the selection; notify shows the selection.
     */
    public void selectFolder(int folderId, boolean notify) {
        boolean selected = false;
        for (Folder folder : folders) {
            selected |= folder.getId() == folderId;
        }
        if (!selected) {
            folders.add(localSource.getFolder(folderId).blockingGet());
        }
        if (notify) {
            view().showFolders(folders);
        }
    }

    /**
     * The folders the picker offers: the visible ones.
     */
    public List<Folder> getFolders() {
        return localSource.getPage(1).blockingGet();
    }

    public List<Folder> getSelectedFolders() {
        return folders;
    }

    public void saveFolders(List<Folder> chosen) {
        folders = new ArrayList<>(chosen);
        view().showFolders(folders);
    }

    /**
     * A photo tile is previewed; an empty tile asks for the photo's source.
     */
    public void onMediaPreviewRequested(Activity activity, Media media, int position) {
        mediaPosition = position;
        if (TextUtils.isEmpty(media.getLocalPath())) {
            view().showPhotoSourceSheet(media);
        } else {
            view().openMediaPreview(media);
        }
    }

    /**
     * The photos kept, in their order, followed by camera tiles up to the allowed count.
     */
    public List<Media> updateMediaSelection(List<Media> items, int selectedIndex) {
        List<Media> output = new ArrayList<>();
        for (Media item : items) {
            if (!TextUtils.isEmpty(item.getLocalPath())) {
                output.add(item);
            }
        }
        while (output.size() < mediaCount) {
            output.add(new Media(R.drawable.ic_camera));
        }
        return output;
    }

    public void openGallery(Activity activity) {
        photoRequests.pickFromGallery(activity, getView());
    }

    public void openCamera(Activity activity) {
        photoRequests.takePhoto(activity, getView());
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        if (PhotoRequests.isCameraGranted(requestCode, grantResults)) {
            openCamera(activity);
        }
    }

    /**
     * The photo taken or picked goes on the tapped tile, and the next tile becomes tappable.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        String path = photoRequests.onActivityResult(context, requestCode, resultCode, data);
        if (path != null) {
            view().replaceMediaLocalPath(path);
            view().refreshAdapter();
        }
    }

    /**
     * The screen is left without saving: the photo files taken for it are deleted.
     */
    public void confirmExit(AddRecipeAdapter adapter) {
        for (Media media : adapter.getItems()) {
            CreatePhotoPresenter.deleteLocalMedia(media);
        }
    }

    /**
     * The file a new photo replaced on its tile is no longer used.
     */
    public void restoreLocalPath(String previousLocalPath) {
        if (!TextUtils.isEmpty(previousLocalPath)) {
            FileUtils.deleteFilePath(previousLocalPath);
        }
    }

    public void loadWebUrl(String url) {
        recipeLink = url;
    }

    /**
     * Stores the recipe with its photos (the last one the cover), its folders (the default folder
     * when none is chosen) and its link, then schedules the upload for a signed-in user.
     */
    public void saveRecipe(Recipe recipe, String webUrl) {
        List<Media> photos = new ArrayList<>();
        for (Media media : recipe.getMediaList()) {
            if (!TextUtils.isEmpty(media.getLocalPath())) {
                photos.add(media);
            }
        }
        if (!photos.isEmpty()) {
            photos.get(photos.size() - 1).setRole("coverPhoto");
        }
        recipe.setMediaList(photos);
        recipe.setDate(new Date(System.currentTimeMillis()));
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        if (folders.isEmpty()) {
            folders.add(localSource.getFolder(FolderUtils.getDefaultFolderId()).blockingGet());
        }
        recipe.setFolderList(folders);
        if (webUrl != null) {
            recipe.setRecipeLink(webUrl);
        }
        if (userId != null) {
            recipe.setCollectionId(currentUserCollectionId);
        }
        boolean openMainScreen = getView().getCurrentActivity().getCallingActivity() == null;
        localSource.saveRecipe(recipe, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    if (userId != null) {
                        RecipeUploadWorker.Companion.scheduleJob(context);
                    }
                    if (isAttached()) {
                        view().onSaveFinished(openMainScreen);
                    }
                }, error -> {
                    Logger.logError(error);
                    if (isAttached()) {
                        view().showActionDialog(error);
                    }
                });
    }
}
