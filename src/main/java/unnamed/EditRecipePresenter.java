package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.model.job.upload.RecipeUploadWorker;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Presenter of the old edit screen. The edits stay on the recipe until save, which stores it, keeps
 * the grocery list and meal plan in line with it and schedules the upload, as the current
 * RecipeEditPresenter does.
 */
public class EditRecipePresenter extends RecipePresenter<EditRecipeView> {
    public static final int ADD_PHOTO_FROM_GALLERY = 908;
    public static final int ADD_PHOTO_FROM_CAMERA = 909;

    /**
     * Photo files added during this edit; those the screen leaves unsaved are deleted.
     */
    public final List<String> addedPaths = new ArrayList<>();

    @Inject
    public EditRecipePresenter() {
    }

    /**
     * Applies the scaling the screen was opened with and starts the camera or the gallery when the
     * read-only screen asked for a photo.
     */
    public void initialize(Activity activity, Intent intent) {
        Bundle args = intent.getExtras();
        if (args == null || recipe == null) {
            return;
        }
        recipe.setScaling(args.getDouble("com.dorrolio.android.dorrolio.scaling", recipe.getScaling()));
        requestExtra = args.getInt("com.dorrolio.android.dorrolio.image.position", 0);
        int source = args.getInt("com.dorrolio.android.dorrolio.add.image", 0);
        if (source == ADD_PHOTO_FROM_GALLERY) {
            pickFromGallery(activity);
        } else if (source == ADD_PHOTO_FROM_CAMERA) {
            takePhoto(activity);
        }
    }

    @Override
    public void onImageClicked(int imagePosition, int itemPosition) {
        List<Media> mediaList = recipe.getMediaList();
        if (imagePosition >= 0 && imagePosition < mediaList.size()) {
            view().onMediaClicked(mediaList.get(imagePosition));
        } else {
            requestExtra = mediaList.size();
            view().showPhotoSourceSheet();
        }
    }

    @Override
    public void onPhotoAdded() {
        addedPaths.add(recipe.getMediaList().get(Math.max(0, Math.min(requestExtra, recipe.getMediaList().size() - 1))).getLocalPath());
    }

    public void updateRecipeName(String name) {
        recipe.setName(name);
    }

    public void updateComment(String comment) {
        recipe.setComment(comment);
    }

    public void openTagEditor() {
        view().showTagDialog(recipe.getName());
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
        view().showTags(tagList);
    }

    /**
     * Every tag of the user's recipes, once each.
     */
    public ArrayList<String> getUserTags() {
        Set<String> tags = new LinkedHashSet<>();
        for (Recipe item : localSource.getAllRecipes().blockingGet()) {
            if (item.getTagList() != null) {
                tags.addAll(item.getTagList());
            }
        }
        return new ArrayList<>(tags);
    }

    public void openFolderPicker() {
        view().showFolderPicker(localSource.getPage(1).blockingGet(), recipe);
    }

    public void saveFolders(List<Folder> folders) {
        recipe.setFolderList(folders);
        view().showFolders(FolderUtils.getFolderIcons(folders));
    }

    public Ingredient createIngredient(String name, String amount, String unit, int ordinal) {
        return new Ingredient(name, amount, unit, ordinal);
    }

    public void updateIngredients(List<Ingredient> ingredients) {
        recipe.setIngredients(ingredients);
    }

    public Step createStep(String text, int ordinal) {
        return new Step(text, ordinal);
    }

    public void updateSteps(List<Step> steps) {
        recipe.setSteps(steps);
    }

    /**
     * The back arrow leaves the edit unsaved: a photo file added during it is deleted.
     */
    public void cleanupLocalPath(String localPath) {
        for (String path : addedPaths) {
            FileUtils.deleteFilePath(path);
        }
        addedPaths.clear();
    }

    /**
     * The grocery list and the meal plan hold the recipe's name and ingredients too; they get the
     * edited ones.
     */
    public void beforeSave() {
        if (groceryList != null && groceryList.isInGroceryList(recipe)) {
            groceryList.changeRecipeName(recipe);
        }
        if (mealPlanRepo != null && mealPlanRepo.isContainRecipe(recipe)) {
            mealPlanRepo.changeRecipeName(recipe);
            localSource.saveMealPlan(mealPlanRepo).blockingGet();
        }
    }

    /**
     * Schedules the upload of the saved recipe for a signed-in user.
     */
    public void notifySaved() {
        addedPaths.clear();
        if (userId == null) {
            return;
        }
        RecipeUploadWorker.Companion.scheduleJob(context);
    }

    public void finishEditing() {
        if (groceryList != null) {
            localSource.saveGroceryList(groceryList).blockingGet();
        }
    }
}
