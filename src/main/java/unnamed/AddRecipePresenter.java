package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.addrecipefromphoto.AddRecipeAdapter;
import com.dorrolio.android.dorrolio.model.job.upload.RecipeUploadWorker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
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
    public static final int REQUEST_GALLERY = 199;
    public static final int REQUEST_CAMERA = 200;
    private static final String FILE_PROVIDER = "com.dorrolio.android.provider";

    public List<Folder> folders = new ArrayList<>();
    public int mediaPosition;
    public String pendingPhotoPath;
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
        pendingPhotoPath = null;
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
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(activity, intent, REQUEST_GALLERY);
    }

    /**
     * The camera needs its permission first; the result comes back to onRequestPermissionsResult.
     */
    public void openCamera(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        File file = ImageUtils.createImageFile(context);
        pendingPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, FILE_PROVIDER, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(activity, intent, REQUEST_CAMERA);
    }

    private void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            getView().shortToast(context.getString(R.string.sorry_something_went_wrong));
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera(activity);
        }
    }

    /**
     * The photo taken or picked goes on the tapped tile, and the next tile becomes tappable.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                FileUtils.deleteFilePath(pendingPhotoPath);
            }
            pendingPhotoPath = null;
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            Uri picked = data != null ? data.getData() : null;
            if (picked == null) {
                return;
            }
            pendingPhotoPath = ImageUtils.copyUriToFile(context, picked).getAbsolutePath();
        }
        view().replaceMediaLocalPath(pendingPhotoPath);
        view().refreshAdapter();
        pendingPhotoPath = null;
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
                }, Logger::logError);
    }
}
