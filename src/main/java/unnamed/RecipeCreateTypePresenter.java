package unnamed;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter of the type-a-recipe screen: keeps what is typed (name, ingredients and steps, one a
 * line) and the folders chosen, and saves them as a new recipe.
 */
public class RecipeCreateTypePresenter extends BasePresenter<RecipeCreateTypeView> {
    @Inject
    public RecipeUploadManager photoViewState;

    public String name = "";
    public String ingredients = "";
    public String steps = "";
    public List<Folder> allFolders = new ArrayList<>();
    public List<Folder> selectedFolders = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public RecipeCreateTypePresenter() {
    }

    @Override
    public void attach(MvpView view) {
        super.attach(view);
        // detach disposed the previous container.
        disposables = new CompositeDisposable();
        invalidateUserInfo();
    }

    @Override
    public void detach() {
        super.detach();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Loads the folders to choose from; a folder id of 0 or more is chosen from the start (the
     * screen was opened from that folder).
     */
    public void initialize(int folderId) {
        disposables.add(localSource.getDefaults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> onFoldersLoaded(folders, folderId), Logger::logError));
    }

    public final void onFoldersLoaded(List<Folder> folders, int folderId) {
        allFolders = folders;
        if (folderId >= 0 && selectedFolders.isEmpty()) {
            for (Folder folder : folders) {
                if (folder.getId() == folderId) {
                    selectedFolders.add(folder);
                }
            }
        }
        if (isAttached()) {
            getView().updateFolders(selectedFolders);
        }
    }

    public Iterable<Folder> getAllFolders() {
        return allFolders;
    }

    public List<Folder> getSelectedFolders() {
        return selectedFolders;
    }

    public void setSelectedFolders(List<Folder> folders) {
        selectedFolders = folders;
        getView().updateFolders(folders);
    }

    public void onNameChanged(String text) {
        name = text;
    }

    public void onIngredientsChanged(String text) {
        ingredients = text;
    }

    public void onStepsChanged(String text) {
        steps = text;
    }

    /**
     * Saves the recipe; the screen closes once it is stored.
     */
    public void onSave() {
        Recipe recipe = new Recipe();
        recipe.setName(name.trim());
        recipe.setIngredients(toIngredients(ingredients));
        recipe.setSteps(toSteps(steps));
        recipe.setMediaList(new ArrayList<>());
        recipe.setTagList(Collections.emptyList());
        recipe.setStatus(1);
        recipe.setDate(new Date(System.currentTimeMillis()));
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        safeShowProgress();
        // With no folder chosen the recipe goes to the default folder.
        List<Folder> folders = new ArrayList<>(selectedFolders);
        if (folders.isEmpty()) {
            disposables.add(localSource.getFolder(FolderUtils.getDefaultFolderId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(folder -> {
                        folders.add(folder);
                        saveWithFolders(recipe, folders);
                    }, this::onSaveFailed));
            return;
        }
        saveWithFolders(recipe, folders);
    }

    private void saveWithFolders(Recipe recipe, List<Folder> folders) {
        recipe.setFolderList(folders);
        // The collection id is set only for a signed-in user.
        if (userId != null) {
            recipe.setCollectionId(currentUserCollectionId);
        }
        disposables.add(localSource.saveRecipe(recipe, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeSaved, this::onSaveFailed));
    }

    /**
     * Leaves the screen. Unless told the recipe is settled (saved, or not to be saved), typed text
     * is not dropped without asking: the "Save" dialog offers Cancel, Save and Exit without saving.
     */
    public void exit(boolean saved) {
        if (saved || !hasChanges()) {
            getView().popBack();
            return;
        }
        getView().showActionDialog(false, context.getString(R.string.are_you_sure),
                context.getString(R.string.recipe_was_not_saved_yet), context.getString(R.string.cancel),
                context.getString(R.string.save), context.getString(R.string.exit_dont_save), "Save");
    }

    /**
     * The user leaves without saving: the typed text is dropped, so nothing is kept of it.
     */
    public void saveChanges() {
        name = "";
        ingredients = "";
        steps = "";
        selectedFolders = new ArrayList<>();
    }

    public final boolean hasChanges() {
        return !name.trim().isEmpty() || !ingredients.trim().isEmpty() || !steps.trim().isEmpty();
    }

    public final void onRecipeSaved(Recipe recipe) {
        // Starts the upload of the new recipe.
        photoViewState.scheduleUpload();
        safeDismissProgress();
        if (isAttached()) {
            exit(true);
        }
    }

    public final void onSaveFailed(Throwable error) {
        Logger.logError(error);
        safeDismissProgress();
        if (isAttached()) {
            getView().showActionDialog(error);
        }
    }

    /**
     * One ingredient a non-blank line, in order, numbered from 1.
     */
    public static List<Ingredient> toIngredients(String text) {
        List<Ingredient> list = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                list.add(new Ingredient(line.trim(), list.size() + 1));
            }
        }
        return list;
    }

    /**
     * One step a non-blank line, in order, numbered from 1.
     */
    public static List<Step> toSteps(String text) {
        List<Step> list = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                list.add(new Step(line.trim(), list.size() + 1));
            }
        }
        return list;
    }
}
