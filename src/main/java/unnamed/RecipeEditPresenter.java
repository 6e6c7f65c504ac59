package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.model.job.upload.RecipeUploadWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * The recipe editor's presenter. Edits change the loaded recipe in memory; save stores it, brings
 * the grocery list and meal plan in line with it and schedules the upload. Photos come from the
 * camera or the gallery and go through the photo editor before they are added.
 */
public class RecipeEditPresenter extends BaseRecipePresenter {
    /**
     * The source that the read-only screen hands over with the editor's arguments.
     */
    public static final int ADD_PHOTO_FROM_GALLERY = 908;
    public static final int ADD_PHOTO_FROM_CAMERA = 909;

    private static final String FILE_PROVIDER = "com.dorrolio.android.provider";

    /**
     * The folders the folder selector was opened with.
     */
    public List<Folder> folders = new ArrayList<>();
    /**
     * The file the camera writes to, or the copy of the picked image, until the photo editor is
     * done with it.
     */
    public String pendingPhotoPath;

    @Inject
    public RecipeEditPresenter() {
    }

    @Override
    public String getTag() {
        return "RecipeEditPresenter";
    }

    public Recipe getRecipe() {
        return recipe;
    }

    /**
     * Shows the loaded recipe in the editor.
     */
    @Override
    public void onAttached() {
        RecipeEditView view = (RecipeEditView) getView();
        view.setRecipeName(recipe.getName() != null ? recipe.getName() : "");
        view.setFolderIcons(FolderUtils.getFolderIcons(recipe.getFolderList()));
        view.setNotes(recipe.getComment() != null ? recipe.getComment() : "");
        view.showPhotos(getDisplayedMedia());
        showRecipeContent(view);
        if (sharedByUser != null) {
            view.showSharedByUser(sharedByUser);
        } else {
            view.hideSharedBy();
        }
    }

    /**
     * Shows the recipe again without reading it, for a view built anew.
     */
    public void refreshRecipe() {
        if (recipe != null && isAttached()) {
            onAttached();
        }
    }

    @Override
    public void showPhotos() {
        if (isAttached()) {
            ((RecipeEditView) getView()).showPhotos(getDisplayedMedia());
        }
    }

    public void onPhotoClicked(ImageView imageView, int position, int mode) {
        addWeekly(imageView, position, mode);
    }

    /**
     * Nothing of the previewed photo changes in the editor, so there is nothing to undo.
     */
    public void onPhotoPreviewClosed(String path) {
        Logger.d(getTag(), "onPhotoPreviewClosed: " + path);
    }

    /**
     * Starts the camera or the gallery for a photo the read-only screen asked for, going at
     * position.
     */
    public void addPhoto(Activity activity, int source, int position) {
        if (source == ADD_PHOTO_FROM_GALLERY) {
            requestExtra = position;
            pickFromGallery(activity);
        } else if (source == ADD_PHOTO_FROM_CAMERA) {
            requestExtra = position;
            takePhoto(activity);
        }
    }

    @Override
    public void onPermissionGranted(Activity activity, int requestCode) {
        if (requestCode == REQUEST_CAMERA) {
            launchAlternateRecipeAction(activity);
        }
        if (requestCode == REQUEST_GALLERY) {
            launchRecipeAction(activity);
        }
    }

    @Override
    public void launchRecipeAction(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(activity, intent, REQUEST_GALLERY);
    }

    @Override
    public void launchAlternateRecipeAction(Activity activity) {
        File file = ImageUtils.createImageFile(context);
        pendingPhotoPath = file.getAbsolutePath();
        Uri output = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(activity, intent, REQUEST_CAMERA);
    }

    private void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // The editor may start a photo before its view is attached (from its arguments).
            if (isAttached()) {
                getView().shortToast(context.getString(R.string.sorry_something_went_wrong));
            }
        }
    }

    /**
     * A photo taken or picked goes to the photo editor; onPhotoEdited adds what comes back.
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
            try {
                pendingPhotoPath = ImageUtils.copyUriToFile(context, picked).getAbsolutePath();
            } catch (RuntimeException e) {
                Logger.logError(e);
                if (isAttached()) {
                    getView().shortToast(context.getString(R.string.sorry_something_went_wrong));
                }
                return;
            }
        }
        if (isAttached()) {
            ((RecipeEditView) getView()).showPhotoEditor(pendingPhotoPath);
        }
    }

    /**
     * The photo file from the camera or the gallery is dropped once the editor has made its own.
     */
    @Override
    public void onPhotoEdited(String path) {
        super.onPhotoEdited(path);
        if (!TextUtils.isEmpty(path) && !TextUtils.equals(path, pendingPhotoPath)) {
            FileUtils.deleteFilePath(pendingPhotoPath);
        }
        pendingPhotoPath = null;
    }

    public void onStop() {
        stop();
    }

    public void updateName(String name) {
        recipe.setName(name);
    }

    public void updateNotes(String notes) {
        recipe.setComment(notes);
    }

    public Ingredient createIngredient(String name, String amount, String unit, int ordinal) {
        return new Ingredient(name, amount, unit, ordinal);
    }

    public void updateIngredients(List<Ingredient> ingredients) {
        recipe.setIngredients(ingredients);
        refreshIngredients(ingredients);
    }

    public Step createStep(String text, int ordinal) {
        return new Step(text, ordinal);
    }

    public void updateSteps(List<Step> steps) {
        recipe.setSteps(steps);
        if (isAttached()) {
            ((RecipeEditView) getView()).showSteps(steps);
        }
    }

    /**
     * Opens the tag editor on the recipe's tags.
     */
    public void onAddClicked() {
        List<String> tagList = recipe.getTagList();
        ((RecipeEditView) getView()).showTagPicker(tagList != null ? TextUtils.join(", ", tagList) : "");
    }

    /**
     * The tag editor hands back all the recipe's tags, separated by commas.
     */
    public void addTag(String tags) {
        List<String> tagList = new ArrayList<>();
        for (String tag : tags.split(",")) {
            String trimmed = tag.trim();
            if (!trimmed.isEmpty() && !tagList.contains(trimmed)) {
                tagList.add(trimmed);
            }
        }
        recipe.setTagList(tagList);
        if (isAttached()) {
            ((RecipeEditView) getView()).showTags(tagList);
        }
    }

    /**
     * Every tag of the user's recipes, once each.
     */
    public List<String> getUsersTags() {
        Set<String> tags = new LinkedHashSet<>();
        for (Recipe item : localSource.getAllRecipes().blockingGet()) {
            if (item.getTagList() != null) {
                tags.addAll(item.getTagList());
            }
        }
        return new ArrayList<>(tags);
    }

    /**
     * Opens the folder selector on the visible folders.
     */
    public void onFolderClicked() {
        folders = localSource.getPage(1).blockingGet();
        ((RecipeEditView) getView()).showFolderSelector(folders, recipe);
    }

    public List<Folder> selectedFolders() {
        return recipe.getFolderList();
    }

    public void updateFolders(List<Integer> folderIds) {
        List<Folder> selected = new ArrayList<>();
        for (Folder folder : folders) {
            if (folderIds.contains(folder.getId())) {
                selected.add(folder);
            }
        }
        recipe.setFolderList(selected);
        if (isAttached()) {
            ((RecipeEditView) getView()).setFolderIcons(FolderUtils.getFolderIcons(selected));
        }
    }

    /**
     * The grocery list and the meal plan hold the recipe's name and ingredients too; they get the
     * edited ones.
     */
    public void commitPendingEdits() {
        if (groceryList != null && groceryList.isInGroceryList(recipe)) {
            groceryList.changeRecipeName(recipe);
            finishEditing();
        }
        if (mealPlanRepo != null && mealPlanRepo.isContainRecipe(recipe)) {
            mealPlanRepo.changeRecipeName(recipe);
            refreshMealPlans();
        }
    }

    /**
     * Schedules the upload of the saved recipe for a signed-in user.
     */
    public void syncRecipe() {
        if (userId == null) {
            return;
        }
        RecipeUploadWorker.Companion.scheduleJob(context);
    }

    public void closeEditor() {
        stop();
    }
}
