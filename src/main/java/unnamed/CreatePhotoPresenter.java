/*
 * Drives recipe creation from photos: it holds media slots, a folder selection and a recipe name,
 * and mirrors them into TempRecipeStore so that a new presenter resumes the draft. Gallery or
 * camera results reach onActivityResult, are saved to a file and passed to openPhotoEditor, and
 * paths given to onPhotoEdited land on the selected slot. The selected position is kept in
 * Preferences and reapplied by tryToRestoreLastSelectedMedia once onUpdateViewState has built the
 * slots. submitRecipe saves asynchronously and clears the store, while onBack deletes unuploaded
 * files and clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class CreatePhotoPresenter extends BasePresenter implements CreatePhotoContract {

    @Inject
    Preferences preferences;
    @Inject
    Context context;
    @Inject
    RecipeUploadManager syncManager;
    /**
     * Slots shown to the user; null until onUpdateViewState fills it with placeholders, unless the
     * store already held a list.
     */
    public List<Media> mediaList;
    /**
     * Index of the selected slot; updateSelectedMedia and tryToRestoreLastSelectedMedia use it to
     * address mediaList.
     */
    public int selectedPosition;
    public Media selectedMedia;
    public List<Folder> folders = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public String recipeName = "";
    /**
     * Path that reached onPhotoEdited while no slot was selected; tryToRestoreLastSelectedMedia
     * applies it later, and it is cleared once used.
     */
    public String pendingPhotoPath = "";
    public List<Recipe> recipes;
    public String recipeLink;
    /**
     * Set only by setRecipeLink; when true, choosing a slot that has a local file opens the photo
     * editor instead of loading its thumbnail.
     */
    public boolean photoEditorEnabled;
    public String returnedMediaPath;

    @Inject
    public CreatePhotoPresenter() {
        super();
        // Restores the draft kept across presenter instances; after clearTempData the media list
        // comes back null and onUpdateViewState rebuilds it.
        mediaList = TempRecipeStore.INSTANCE.getMediaList();
        recipeName = TempRecipeStore.INSTANCE.getRecipeName();
        folders = TempRecipeStore.INSTANCE.getFolders();
    }

    public List<Media> createEmptyMediaList() {
        List<Media> output = new ArrayList<>();
        // One placeholder per slot, each showing the camera icon; mediaCount sets the slot count.
        for (int i = 0; i < mediaCount; i++) {
            output.add(new Media(R.drawable.ic_camera));
        }
        return output;
    }

    public static void deleteLocalMedia(Media media) {
        try {
            String localPath = media.getLocalPath();
            String remoteUrl = media.getRemoteUrl();

            // Only files that were never uploaded are removed: a local path with a null or empty
            // remote URL is deleted, while one with a remote URL is kept. Any failure is printed
            // and swallowed, so callers looping over the slots continue.
            if (localPath != null && (remoteUrl == null || remoteUrl.isEmpty())) {
                FileUtils.deleteFilePath(localPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMediaSelected(Activity activity, Media media, int position) {
        selectedMedia = media;
        selectedPosition = position;
        logEvent("onMediaSelected Position: " + selectedPosition + " Media " + selectedMedia.toString());
        // Persisted so that tryToRestoreLastSelectedMedia can reselect this slot later.
        preferences.setLastSelectedMediaPosition(position);

        // An empty slot opens the media chooser; a filled one goes to the editor or shows its
        // thumbnail, with no target view.
        if (selectedMedia.getLocalPath() == null) {
            getView().openMedia(selectedMedia);
        } else {
            if (photoEditorEnabled) {
                openPhotoEditor(media.getLocalPath());
            } else {
                getView().loadThumbnail(selectedMedia, null);
            }
        }
    }

    public final void refreshMediaList() {
        List<Media> output = new ArrayList<>();
        // Compacts filled slots to the front and pads with blank Media up to mediaCount; for
        // example, with four slots [A, empty, C] becomes [A, C, blank, blank]. If more slots are
        // filled than mediaCount, all of them are kept.
        for (Media item : mediaList) {
            if (!TextUtils.isEmpty(item.getLocalPath())) {
                output.add(item);
            }
        }

        while (output.size() < mediaCount) {
            output.add(new Media());
        }

        mediaList = output;

        getView().showFolders(mediaList);
    }

    public final void addFolderToSelection(int folderId) {
        logEvent("invalidateSelectedFolder");
        // A folder already selected by id is not added twice; the lookup blocks the calling
        // thread.
        if (!containsFolder(folderId)) {
            Folder selectedFolder = localSource.getFolder(folderId).blockingGet();
            folders.add(selectedFolder);
        }

        // Runs even when nothing was added, so the store and the view always get the current list.
        setFolders(folders);
    }

    @Override
    public void updateSelectedMedia(Media newMedia) {
        // Null means there is nothing to replace; the slots are recompacted instead.
        if (newMedia == null) {
            refreshMediaList();
            return;
        }

        // An out-of-range position leaves both the list and selectedMedia untouched.
        if (mediaList != null && selectedPosition >= 0 && selectedPosition < mediaList.size()) {
            selectedMedia = newMedia;
            mediaList.remove(selectedPosition);
            mediaList.add(selectedPosition, newMedia);
        }
    }

    public final boolean containsFolder(int folderId) {
        for (Folder item : folders) {
            if (item.getId() == folderId) {
                return true;
            }
        }
        return false;
    }

    public final void onRecipesLoaded(final List<Recipe> output) {
        recipes = output;
    }

    public final void onSaveRecipeFailure(Throwable ex) {
        logEvent("saveRecipe: Failure");
    }

    public final void onSaveRecipeSuccess(Recipe recipe) {
        logEvent("saveRecipe: Success");
    }

    public final void onRecipeSaved(Recipe recipe) {
        // Both deletions skip empty values, and deleteWebRecipe blocks until the removal finishes,
        // so syncing starts afterwards.
        deleteMediaPath(returnedMediaPath);
        deleteWebRecipe(recipeLink);

        syncRecipes();

        getView().setRefreshing(photoEditorEnabled);
    }

    public final void clearTempData() {
        TempRecipeStore.INSTANCE.setRecipeName("");
        // A null media list makes the next presenter start without slots, so onUpdateViewState
        // creates placeholders.
        TempRecipeStore.INSTANCE.setMediaList(null);
        TempRecipeStore.INSTANCE.setFolders(new ArrayList<>());
    }

    public final void saveRecipe(Recipe recipe, String webRecipeUrl) {
        logEvent("saveRecipe");

        // Filtering comes first so the saved recipe holds only filled slots; each call assigns a
        // fresh random local id.
        prepareRecipeMedia(recipe);
        recipe.setDate(new Date(System.currentTimeMillis()));
        recipe.setLocalRecipeId(UUID.randomUUID().toString());

        // With no selection, the default folder is added to the presenter's own list, blocking the
        // calling thread while it loads.
        if (folders.isEmpty()) {
            int folderId = FolderUtils.getDefaultFolderId();
            Folder defaultFolder = localSource.getFolder(folderId).blockingGet();
            folders.add(defaultFolder);
        }

        recipe.setFolderList(folders);
        setWebRecipeUrl(recipe, webRecipeUrl);

        logEvent("saveRecipe: User " + userId);

        // Only a logged-in user's recipe gets the collection id.
        if (userId != null) {
            long myCollectionId = currentUserCollectionId;
            recipe.setCollectionId(myCollectionId);
        }

        // Saving runs on the io scheduler and delivers on the main thread; a failure is logged by
        // doOnError and again by the error consumer, and only a success reaches onRecipeSaved.
        localSource.saveRecipe(recipe, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> onSaveRecipeFailure(throwable))
                .doOnSuccess(recipe1 -> onSaveRecipeSuccess(recipe1))
                .subscribe(recipe1 -> onRecipeSaved(recipe1), throwable -> Logger.logException(throwable));
    }

    // Keeps only media with a local path; the last of them becomes the cover photo
    public final void prepareRecipeMedia(Recipe recipe) {
        List<Media> imageList = recipe.getMediaList();
        List<Media> allImages = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.isEmpty(imageList.get(i).getLocalPath())) {
                allImages.add(imageList.get(i));
            }
        }
        // For example, [A, empty, C] keeps [A, C] and C becomes the cover photo; if no slot is
        // filled, nothing is marked.
        if (!allImages.isEmpty()) {
            final Media lastElement = allImages.get(allImages.size() - 1);
            lastElement.setRole("coverPhoto");
        }
        recipe.setMediaList(allImages);
    }

    public final void setWebRecipeUrl(Recipe recipe, String webRecipeUrl) {
        logEvent("setWebRecipeUrl");
        try {
            // A null link leaves the recipe's link unchanged.
            if (webRecipeUrl != null) {
                recipe.setRecipeLink(webRecipeUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void tryToRestoreLastSelectedMedia() {
        try {
            Log.d("CreatePhotoPresenter", "tryToRestoreLastSelectedMedia: ");
            final int selectedMediaPos = preferences.getLastSelectedMediaPosition();
            // A stored -1 means there is nothing to restore; the value is reset to -1 after use,
            // so a slot is reselected only once.
            if (selectedMediaPos != -1) {
                Log.d("CreatePhotoPresenter", "tryToRestoreLastSelectedMedia: " + selectedMediaPos);
                selectedPosition = selectedMediaPos;
                // A position past the end, or a null list, throws and is caught below, with
                // selectedPosition already changed.
                selectedMedia = getMediaList().get(selectedMediaPos);
                preferences.setLastSelectedMediaPosition(-1);
                logEvent("tryToRestoreLastSelectedMedia: Success Position " + selectedPosition + " Media " + selectedMedia.toString());

                // Replays a path that onPhotoEdited held back while no slot was selected; an empty
                // pending path returns at once.
                onPhotoEdited(pendingPhotoPath);
            }
        } catch (Throwable ex) {
            Logger.logException(ex);
        }
    }

    @Override
    public void setMediaList(List<Media> photoList) {
        mediaList = photoList;
    }

    @Override
    public void checkUserRights() {
        super.checkUserRights();
    }

    @Override
    public List<Media> getMediaList() {
        return mediaList;
    }

    @Override
    public List<Folder> getFolders() {
        return folders;
    }

    /**
     * Every stored folder, to choose the recipe's folders from.
     */
    @Override
    public List<Folder> getAllFolders() {
        return localSource.getDefaults().blockingGet();
    }

    @Override
    public String getLogTag() {
        return "CreatePhotoPresenter";
    }

    @Override
    public void detach() {
        super.detach();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onPhotoEdited(String photoPath) {
        Log.d("CreatePhotoPresenter", "onPhotoEditorResult: " + photoPath);

        if (TextUtils.isEmpty(photoPath)) {
            return;
        }

        // With a selected slot, the path is applied and the slots are saved to the store. With no
        // slot and nothing pending, the path is held in pendingPhotoPath. With no slot and a path
        // already pending, an error dialog is shown and the problem is reported.
        final Media selectedMedia = this.selectedMedia;
        if (selectedMedia != null) {
            selectedMedia.setLocalPath(photoPath);
            selectedMedia.setLocalId(UUID.randomUUID().toString());
            pendingPhotoPath = "";

            // Saves the slots so that a later presenter sees the edited path.
            TempRecipeStore.INSTANCE.setMediaList(mediaList);

            // Element 2 of the stack trace is the method that called onPhotoEdited.
            Logger.logEvent(getClass().getName(), Thread.currentThread().getStackTrace()[2].getMethodName(), photoPath);
            Log.d("CreatePhotoPresenter", "onPhotoEditorResult: Handled");
        } else if (TextUtils.isEmpty(pendingPhotoPath)) {
            pendingPhotoPath = photoPath;
            Log.d("CreatePhotoPresenter", "onPhotoEditorResult: Result saved");
        } else {
            getView().showActionDialog(context.getString(R.string.error_create_photo));
            Logger.report(new NullPointerException("AddRecipePresenter DorroLio selectedMedia is null..."));
        }
    }

    @Override
    public void setRecipeName(String recipeName) {
        // Also stored in TempRecipeStore, so the name carries over into the next presenter.
        TempRecipeStore.INSTANCE.setRecipeName(recipeName);
        this.recipeName = recipeName;
    }

    @Override
    public void onMediaPicked(Activity activity) {
        handleMediaPicked(activity);
    }

    @Override
    public void onPhotoCaptured(Activity activity) {
        handlePhotoCaptured(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Under request 240, the result code picks the follow-up: 199 opens the gallery, 200 opens
        // the camera and 224 shows loading; other codes do nothing here.
        if (requestCode == 240) {
            if (resultCode == 199) {
                onMediaPicked(activity);
            }
            if (resultCode == 200) {
                onPhotoCaptured(activity);
            }
            // This keeps the returned media's path so that onRecipeSaved deletes that file once the
            // save succeeds.
            if (resultCode == 205 && data != null) {
                Media media = (Media) data.getParcelableExtra("media.Bundle");
                if (media != null) {
                    this.returnedMediaPath = media.getLocalPath();
                }
            }
            if (resultCode == 224) {
                getView().showLoading();
            }
        }
        // The gallery (199) and the camera (200) started by handleMediaPicked and
        // handlePhotoCaptured; the new photo goes to the photo editor for cropping.
        if ((requestCode == 199 || requestCode == 200) && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The gallery returns a content URI through getData, while the camera intent,
                // started without an output location, returns a Bitmap in the data extra; any
                // failure to save is logged and the editor is not opened.
                String photoPath = requestCode == 199
                        ? FileSaver.save(context, data.getData())
                        : FileSaver.save(context, (Bitmap) data.getParcelableExtra("data"));
                openPhotoEditor(photoPath);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void openPhotoEditor(String photoPath) {
        // Ignored when no view is attached or there is no path, for example for a slot without a
        // local file; otherwise the path is shown as the view's title.
        if (!isAttached() || photoPath == null) {
            return;
        }

        Log.d("CreatePhotoPresenter", "openPhotoEditor");
        getView().showTitle(photoPath);
    }

    @Override
    public void submitRecipe() {
        // saveRecipe runs first and the store is reset; the returned file and web recipe are
        // removed once the save succeeds. The presenter's own fields are not reset.
        Recipe recipe = new Recipe();
        recipe.setName(this.recipeName);
        recipe.setMediaList(mediaList);
        recipe.setStatus(1);
        recipe.setTagList(Collections.emptyList());

        saveRecipe(recipe, recipeLink);

        clearTempData();
    }

    @Override
    public void setFolders(List<Folder> newFolders) {
        // Keeps the given list itself, not a copy, and writes it to the store before redrawing.
        folders = newFolders;
        TempRecipeStore.INSTANCE.setFolders(newFolders);
        getView().showRecipes(newFolders);
    }

    @Override
    public void onUpdateViewState(int selectedFolderId, boolean removeSelection) {
        Log.d("CreatePhotoPresenter", "onUpdateViewState: ");

        getView().showProgressDialog();

        // Recipes land in the recipes field whenever the source emits; getRecipes returns null
        // until then.
        localSource.getAllRecipes().subscribe(recipes -> onRecipesLoaded(recipes));

        // A negative folder id, or removeSelection set to true, skips adding a folder.
        if (!removeSelection && selectedFolderId >= 0) {
            addFolderToSelection(selectedFolderId);
        }

        // Placeholders must exist before tryToRestoreLastSelectedMedia indexes into the list.
        if (mediaList == null) {
            mediaList = createEmptyMediaList();
        }

        getView().dismissProgressDialog();
        tryToRestoreLastSelectedMedia();

        getView().showMessage(recipeName);
        getView().showFolders(mediaList);
        getView().showRecipes(folders);
    }

    @Override
    public void onBack() {
        // Before exit editor clear all temp data
        for (Media item : mediaList) {
            // Only files without a remote URL are deleted, so uploaded media keep their files.
            deleteLocalMedia(item);
        }

        clearTempData();

        getView().popBack();
    }

    public void attachView(RecipeCreatePhotoView view) {
        super.attach(view);
        // Each attach gets a fresh container, because a disposed CompositeDisposable disposes
        // anything added to it later.
        disposables = new CompositeDisposable();

        invalidateUserInfo();
    }

    @Override
    public RecipeCreatePhotoView getView() {
        return (RecipeCreatePhotoView) super.getView();
    }

    public final void logEvent(String event) {
        Logger.d(getLogTag(), event);
    }

    /**
     * Opens the gallery for the selected slot; the picked image comes back to onActivityResult
     * under 199.
     */
    public final void handleMediaPicked(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 199);
    }

    /**
     * Opens the camera for the selected slot; the photo comes back to onActivityResult under 200.
     */
    public final void handlePhotoCaptured(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 200);
    }

    public final void syncRecipes() {
        // Nothing is scheduled for a user who is not logged in.
        if (userId == null) {
            return;
        }

        logEvent("executeSyncProcess");
        syncManager.scheduleUpload();
    }

    public final void deleteMediaPath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            FileUtils.deleteFilePath(filePath);
        }
    }

    public final void deleteWebRecipe(String link) {
        if (!TextUtils.isEmpty(link)) {
            // Blocks until the web recipe is removed.
            localSource.removeWebRecipe(link).blockingGet();
        }
    }

    @Override
    public void onMediaItemClick(Activity activity, ImageView imageView, int position) {
        // A position at or past the end is ignored; for example, with four slots, position 4
        // returns here.
        if (mediaList == null || mediaList.size() - 1 < position) {
            return;
        }

        final Media media = mediaList.get(position);
        // Assigned before the null check, so a null slot clears the selection while
        // selectedPosition keeps its old value.
        selectedMedia = media;
        if (selectedMedia == null) {
            return;
        }

        this.selectedPosition = position;
        if (photoEditorEnabled) {
            // Unlike onMediaSelected, the thumbnail gets the tapped ImageView as its target.
            openPhotoEditor(media.getLocalPath());
        } else {
            getView().loadThumbnail(selectedMedia, imageView);
        }
    }

    @Override
    public void attach(MvpView photoPresenterContract) {
        // Any view that is not a RecipeCreatePhotoView fails the cast.
        attachView((RecipeCreatePhotoView) photoPresenterContract);
    }

    @Override
    public List<Recipe> getRecipes() {
        return recipes;
    }

    @Override
    public void setRecipeLink(String link) {
        recipeLink = link;
        // Once a web link is set, tapping a slot opens the photo editor.
        photoEditorEnabled = true;
    }
}
