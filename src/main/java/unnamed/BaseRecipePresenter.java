package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Collection;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * What the recipe screens' presenters share: the recipe loaded from the local data with the
 * grocery list and meal plan it may be in, saving it, the taps on its photos and the permission
 * before the camera. The view calls that differ between the screens are the read-only screen's
 * (ActivityView) here; the editor's presenter overrides them.
 */
public abstract class BaseRecipePresenter extends BasePresenter {
    public static final int REQUEST_GALLERY = 199;
    public static final int REQUEST_CAMERA = 200;

    protected Recipe recipe;
    protected GroceryList groceryList;
    protected MealPlanList mealPlanRepo;
    /**
     * The name of the account that shared the recipe; null for the user's own recipes.
     */
    protected String sharedByUser;
    protected boolean removedFromGroceryList = false;
    protected boolean removedFromMealPlan = false;
    /**
     * Where a photo taken or picked next goes in the recipe's photo list.
     */
    protected int requestExtra = 0;
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public abstract String getTag();

    @Override
    public void attach(MvpView view) {
        super.attach(view);
        invalidateUserInfo();
    }

    @Override
    public void detach() {
        disposables.clear();
        super.detach();
    }

    /**
     * Loads the recipe, the grocery list and the meal plan off the main thread, then shows the
     * recipe.
     */
    public void loadRecipe(String localRecipeId) {
        disposables.add(Single.fromCallable(() -> readRecipe(localRecipeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeLoaded, this::onRecipeLoadFailed));
    }

    public final Recipe readRecipe(String localRecipeId) {
        Recipe loaded = localSource.searchByQuery(localRecipeId).blockingGet();
        groceryList = localSource.getHistory().blockingGet();
        mealPlanRepo = localSource.getSyncState().blockingGet();
        sharedByUser = findSharedBy(loaded, localSource.getSettings().blockingGet());
        return loaded;
    }

    /**
     * The user name of the collection the recipe belongs to, when that is not the user's own.
     */
    public final String findSharedBy(Recipe loaded, List<Collection> collections) {
        for (Collection collection : collections) {
            if (collection.getCollectionId() == loaded.getCollectionId()
                    && collection.getCollectionId() != currentUserCollectionId) {
                return collection.getUserName();
            }
        }
        return null;
    }

    public void onRecipeLoaded(Recipe loaded) {
        recipe = loaded;
        if (isAttached()) {
            onAttached();
        }
    }

    public void onRecipeLoadFailed(Throwable throwable) {
        Logger.logError(throwable);
        if (isAttached()) {
            getView().shortToast(context.getString(R.string.sorry_something_went_wrong));
        }
    }

    public void stop() {
        disposables.clear();
    }

    /**
     * Shows the loaded recipe on the read-only screen.
     */
    public void onAttached() {
        ActivityView view = (ActivityView) getView();
        view.showRecipeName(recipe.getName());
        view.showFolderIcons(FolderUtils.getFolderIcons(recipe.getFolderList()));
        view.showNotes(recipe.getComment());
        view.showMedia(getDisplayedMedia());
        showRecipeContent(view);
        if (sharedByUser != null) {
            view.showSharedByUser(sharedByUser);
        } else {
            view.hideSharedByUser();
        }
    }

    /**
     * What both screens show alike.
     */
    public final void showRecipeContent(MediaView view) {
        view.showIngredients(recipe.getIngredients());
        view.showSteps(recipe.getSteps());
        view.showTags(recipe.getTagList());
        if (!TextUtils.isEmpty(recipe.getRecipeLink())) {
            view.showWebLink(recipe.getRecipeLink());
        }
    }

    /**
     * The recipe's photos followed by an empty Media, which the screens show as the add
     * placeholder.
     */
    public final List<Media> getDisplayedMedia() {
        List<Media> media = new ArrayList<>(recipe.getMediaList());
        media.add(new Media());
        return media;
    }

    public void refreshIngredients(List<Ingredient> ingredients) {
        if (isAttached()) {
            ((MediaView) getView()).showIngredients(ingredients);
        }
    }

    /**
     * A recipe shared by another account is only looked at.
     */
    public boolean isPreviewMode() {
        return sharedByUser != null;
    }

    /**
     * A tap on a photo (mode 0) previews it; a tap on the add placeholder (mode 1) asks for the
     * photo's source, the new photo going after the one at position.
     */
    public void addWeekly(ImageView view, int position, int mode) {
        if (mode == 0) {
            addWeeklyInPreview(view, position);
        } else {
            requestExtra = position + 1;
            ((MediaView) getView()).showPhotoSourceDialog();
        }
    }

    public void addWeeklyInPreview(ImageView view, int position) {
        List<Media> mediaList = recipe.getMediaList();
        if (view != null && position >= 0 && position < mediaList.size()) {
            ((MediaView) getView()).openPhotoPreview(view, mediaList.get(position));
        }
    }

    /**
     * The camera needs its permission first; the result comes back to onRequestPermissionsResult.
     */
    public void takePhoto(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(activity, REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /**
     * The system picker needs no permission.
     */
    public void pickFromGallery(Activity activity) {
        onPermissionGranted(activity, REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionGranted(activity, requestCode);
    }

    /**
     * Goes on with the camera (REQUEST_CAMERA) or the gallery (REQUEST_GALLERY).
     */
    public void onPermissionGranted(Activity activity, int requestCode) {
    }

    /**
     * Opens the gallery for the recipe's next photo.
     */
    public void launchRecipeAction(Activity activity) {
    }

    /**
     * Opens the camera for the recipe's next photo.
     */
    public void launchAlternateRecipeAction(Activity activity) {
    }

    /**
     * Adds the photo edited in the photo editor to the recipe, at requestExtra; the first photo
     * becomes the cover.
     */
    public void onPhotoEdited(String path) {
        if (TextUtils.isEmpty(path) || recipe == null) {
            return;
        }
        List<Media> mediaList = recipe.getMediaList();
        Media media = new Media();
        media.setLocalPath(path);
        media.setLocalId(UUID.randomUUID().toString());
        media.setStatus(Media.MediaStatus.CREATED);
        media.setRole(mediaList.isEmpty() ? "coverPhoto" : "snapPhoto");
        mediaList.add(Math.max(0, Math.min(requestExtra, mediaList.size())), media);
        recipe.setMediaList(mediaList);
        showPhotos();
    }

    public void showPhotos() {
        if (isAttached()) {
            ((ActivityView) getView()).showMedia(getDisplayedMedia());
        }
    }

    /**
     * Stores the recipe. A recipe already uploaded is marked modified, so the next upload sends
     * it.
     */
    public void saveRecipe() {
        if (recipe.getStatus() != Recipe.RecipeStatus.CREATED && recipe.getStatus() != Recipe.RecipeStatus.DELETED) {
            recipe.setStatus(Recipe.RecipeStatus.MODIFIED);
        }
        recipe.setDate(new Date(System.currentTimeMillis()));
        localSource.updateRecipe(recipe).blockingGet();
    }

    /**
     * Stores the grocery list after a change.
     */
    public void finishEditing() {
        localSource.saveGroceryList(groceryList).blockingGet();
    }

    /**
     * Stores the meal plan after a change.
     */
    public void refreshMealPlans() {
        localSource.saveMealPlan(mealPlanRepo).blockingGet();
    }

    public void updateLoginState() {
    }

    public void onDeleteClick() {
        ((ActivityView) getView()).showDeleteRecipeDialog();
    }

    /**
     * The share dialog's copy row shows for a signed-in user.
     */
    public void onShareClick() {
        ((ActivityView) getView()).showShareDialog(isUserLoggedIn());
    }

    /**
     * Puts the recipe's text on the clipboard.
     */
    public void copyRecipe() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(RecipeShareUtils.getRecipeName(recipe),
                RecipeShareUtils.buildText(context, recipe)));
        showRecipeNameToast();
    }

    public void showRecipeNameToast() {
    }
}
