/*
 * Presenter for the main screen that imports recipes from email messages, web pages, HTML bodies
 * and JSON files, stores them through localSource and tells the attached view what to show.
 * Parsing and loading run on the io scheduler and results come back on the main thread, where the
 * view is driven, while several local reads block the caller with blockingGet. Web, HTML and file
 * recipes are prepared and shown through prepareAndShowRecipe, while email recipes are copied,
 * saved and opened. Feature flags drive a minimum-version check that either demands an update or
 * may offer a rating prompt.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.dorrolio.android.dorrolio.data.FeatureFlag;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Rate;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.User;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Main-screen presenter. Every view call casts to MainHostView, so only that view type can be
 * attached.
 */
public class MainPresenter extends BasePresenter implements MainContract {

    /**
     * Supplies the email, web and HTML parsing calls and the feature flags.
     */
    @Inject AuthUseCase recipeService;
    @Inject Context context;
    @Inject SyncRepository appConfig;
    @Inject Preferences settings;
    /**
     * scheduleUpload is called after each recipe saved for a logged-in user.
     */
    @Inject RecipeUploadManager tracker;
    @Inject DataParser syncService;

    @Inject
    public MainPresenter(){

    }

    /**
     * checkUserRights runs only after the view is attached.
     */
    public void attachView(MainHostView view){
        super.attach(view);
        checkUserRights();
    }


    @Override
    public void attach(MvpView view) {
        attachView((MainHostView) view);
    }

    @Override
    public int getRecipeCount() {
        return super.getRecipeCount();
    }

    @Override
    public void removeRecipe(String recipeId) {
        // Blocks the calling thread until the removal completes.
        localSource.removeRecipe(recipeId).blockingGet();
    }

    @Override
    public void loadRecipe(String emailMessageId) {
        // The dialog is dismissed by onProgressError on failure, or by showLoadedRecipe or
        // showRecipe once the copy is saved.
        if (isAttached()) {
            ((MainHostView) getView()).showProgressDialog();
        }
        recipeService.loadEmailRecipe(emailMessageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveRecipeCopy, this::onProgressError);
    }

    @Override
    public void createWebRecipe(String url) {
        Logger.log("onCreateWebRecipe...");

        // A parsed recipe with an empty name is handled like a failure, and both show the url as
        // the error.
        recipeService.parseWebRecipe(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(recipe -> onWebRecipeParsed(url, recipe),
                    throwable -> onWebRecipeFailed(url, throwable));
    }


    @Override
    public void createWebRecipeFromHtml(String webTitle, String htmlBody) {
        Log.d("MainPresenter", "onCreateWebRecipeFromHtmlBody: ");
        // A null body is not parsed; dismissProgress and safeDismissProgress run instead.
        if (htmlBody == null) {
            dismissProgress();
            safeDismissProgress();
        } else {
            // doFinally runs safeDismissProgress after either success or error.
            recipeService.parseHtmlRecipe(webTitle, htmlBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> safeDismissProgress())
                    .subscribe(this::onRecipeParsed, this::onRecipeError);
        }
    }

    @Override
    public void checkOnboarding() {
        if (settings.isOnboardingPending()) {
            Boolean loggedIn = localSource.isUserLoggedIn().blockingGet();
            if (loggedIn) {
                // markOnboardingShown clears the flag only when the chain succeeds; an error is
                // only logged and leaves the flag pending for a later call.
                localSource.loadRecipeCount()
                        .flatMap(this::checkFreeLimit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::markOnboardingShown,
                                throwable -> Logger.error(throwable));
            } else {
                // Without a logged-in user there is no recipe check, so the flag is cleared
                // directly.
                settings.setOnboardingPending(false);
            }
        }
    }

    @Override
    public void saveRecipe(Recipe recipe) {
        // An imported recipe is new to the collection (stored with its date, which it may lack).
        recipe.setDate(new Date(System.currentTimeMillis()));
        // A recipe without folders is put in the default folder; existing folders are kept.
        if (recipe.getFolderList().isEmpty()) {
            Folder defaultFolder = localSource.getFolder(FolderUtils.getDefaultFolderId()).blockingGet();
            List<Folder> folderList = new ArrayList<>();
            folderList.add(defaultFolder);
            recipe.setFolderList(folderList);
        }

        if (isUserLoggedIn()) {
            // getAllTags emits the user here; saveRecipeForUser also sets the user's collection
            // id, and an upload is scheduled once the save succeeds.
            localSource.getAllTags()
                    .flatMap(user -> saveRecipeForUser(recipe, user))
                    .subscribe(this::trackRecipeCreated);
        } else {
            // Saved with no user id and no upload scheduled.
            localSource.saveRecipe(recipe, null).subscribe();
        }
    }

    @Override
    public void checkFeatureFlags() {
        // checkMinVersion receives the flags on the main thread; a failed fetch is only logged.
        recipeService.getFeatureFlags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::checkMinVersion,
                        throwable -> Logger.error(throwable));
    }

    @Override
    public List getFolders() {
        return localSource.getDefaults().blockingGet();
    }

    /**
     * Unlike saveRecipe, any folders the recipe came with are replaced by the default folder
     * alone, and each media item gets a new random local id before the view shows the recipe.
     */
    private void prepareAndShowRecipe(Recipe recipe) {
        List<Folder> folderList = new ArrayList<>();
        int folderId = FolderUtils.getDefaultFolderId();
        Folder folder = localSource.getFolder(folderId).blockingGet();
        folderList.add(folder);
        recipe.setFolderList(folderList);

        for (Media media : recipe.getMediaList()) {
            media.setLocalId(UUID.randomUUID().toString());
        }

        if (getView() != null) {
            ((MainHostView) getView()).showRecipe(recipe);
        }
    }

    @Override
    public void importRecipeFromUri(Uri fileUri) {
        if (fileUri != null) {
            // The file is read and parsed on the calling thread.
            JSONObject jsonObject = JsonFileReader.readJson(context, fileUri);

            // The file holds a recipe as the web import receives it; it is imported the same way. An
            // unreadable file, which yields null, shows nothing.
            if (jsonObject != null) {
                // The uri string is passed as the url, so a recipe with an empty name shows the
                // uri as the error.
                onWebRecipeParsed(fileUri.toString(), syncService.parseRecipeFromWeb(jsonObject.toString()));
            }
        }
    }

    private void showWebRecipeFailure(String url) {
        Log.d("MainPresenter", "createWebRecipeByBody: " + url);

        // With no view attached the failure is only logged.
        if (!isAttached()) {
            Log.e("MainPresenter", "createWebRecipeByBody: " + "View is not attached");
            return;
        }

        ((MainHostView) getView()).showError(url);
    }

    private void dismissProgress() {
        if (isAttached()) {
            ((MainHostView) getView()).dismissProgressDialog();
        }
    }

    public final void hideLoading() {
        if (isAttached()) {
            ((MainHostView) getView()).hideLoading();
        }
    }

    public final void onRecipeParsed(Recipe recipe) {
        // Unlike onWebRecipeParsed, an empty name here shows no error; the loading state is just
        // hidden.
        if (recipe.getName().isEmpty()) {
            hideLoading();
        } else {
            prepareAndShowRecipe(recipe);
        }
    }

    public final void onRecipeError(Throwable throwable) {
        Logger.error(throwable);
        hideLoading();
    }

    public final void onWebRecipeFailed(String requestUrl, Throwable throwable) {
        Logger.error(throwable);
        showWebRecipeFailure(requestUrl);
    }

    public final void saveRecipeCopy(Recipe recipe) {
        // Logged-in saves end in showLoadedRecipe, which also schedules an upload; other saves end
        // in showRecipe.
        Recipe createdRecipe = copyRecipe(recipe);
        if (isUserLoggedIn()) {
            // syncRecipeForUser saves under the user's id without setting a collection id, unlike
            // saveRecipeForUser.
            localSource.getAllTags()
                    .flatMap(user -> syncRecipeForUser(createdRecipe, user))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showLoadedRecipe);
        } else {
            localSource.saveRecipe(createdRecipe, null).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showRecipe);
        }
    }

    public final void onProgressError(Throwable throwable) {
        Logger.error(throwable);
        dismissProgress();
    }

    public final SingleSource<Recipe> syncRecipeForUser(Recipe recipe, User user) {
        return localSource.saveRecipe(recipe, user.getUserId());
    }

    public final SingleSource<Recipe> saveRecipeForUser(Recipe recipe, User user) {
        recipe.setCollectionId(user.getCollection());
        return localSource.saveRecipe(recipe, user.getUserId());
    }

    /**
     * Runs on the main thread after the save; the view is used without an attach check.
     */
    public final void showLoadedRecipe(Recipe recipe) {
        tracker.scheduleUpload();
        ((MainHostView) getView()).dismissProgressDialog();
        ((MainHostView) getView()).openRecipe(recipe);
    }

    public final void trackRecipeCreated(Recipe recipe) {
        tracker.scheduleUpload();
    }

    public final void showRecipe(Recipe recipe) {
        ((MainHostView) getView()).dismissProgressDialog();
        ((MainHostView) getView()).openRecipe(recipe);
    }

    /**
     * Builds a new recipe with a fresh local id, the current date and status 1, taking name,
     * comment, steps, ingredients, media, tags and link from the source; each item of the source's
     * media list gets a new random local id.
     */
    public final Recipe copyRecipe(Recipe recipe) {
        Recipe createdRecipe = new Recipe();
        createdRecipe.setComment(recipe.getComment());
        createdRecipe.setName(recipe.getName());
        createdRecipe.setSteps(recipe.getSteps());
        createdRecipe.setIngredients(recipe.getIngredients());
        createdRecipe.setMediaList(recipe.getMediaList());

        for (Media media : recipe.getMediaList()) {
            media.setLocalId(UUID.randomUUID().toString());
        }

        createdRecipe.setStatus(1);
        createdRecipe.setTagList(recipe.getTagList());
        createdRecipe.setDate(new Date(System.currentTimeMillis()));
        createdRecipe.setLocalRecipeId(UUID.randomUUID().toString());
        createdRecipe.setRecipeLink(recipe.getRecipeLink());
        List<Folder> savedFolders = localSource.getDefaults().blockingGet();
        List<Folder> filteredFolders = new ArrayList<>();

        // Keep only the folders that still exist locally
        for (Folder folder : recipe.getFolderList()) {
            // Folders match by id: source folders 2 and 5 against stored folders 1 and 2 keep only
            // folder 2, and the break adds each source folder at most once.
            for (Folder saved : savedFolders) {
                if (folder.getId() == saved.getId()) {
                    filteredFolders.add(folder);
                    break;
                }
            }
        }

        // If none of the source's folders match, the copy goes into the default folder.
        if (filteredFolders.isEmpty()) {
            Folder defaultFolder = localSource.getFolder(FolderUtils.getDefaultFolderId()).blockingGet();
            filteredFolders.add(defaultFolder);
        }

        createdRecipe.setFolderList(filteredFolders);
        return createdRecipe;
    }

    /**
     * Dotted versions are compared part by part as whole numbers. With a minimum of "1.10",
     * installed "1.10" passes and "1.9" takes the else branch.
     */
    public final void checkMinVersion(FeatureFlag featureFlag) throws PackageManager.NameNotFoundException {
        String minVersion = featureFlag.getMinVersionAllowed();
        // versionName may be null, in which case the check below accepts the install.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        String currentVersion = packageInfo.versionName;

        // The installed version is accepted unless it is known to be below the minimum
        if (minVersion == null || currentVersion == null
                || com.dorrolio.android.dorrolio.feature.main.MainPresenter.compareVersions(minVersion, currentVersion) <= 0) {
            // A review prompt is considered only when the version is accepted and the flag asks
            // for it.
            if (featureFlag.isAskUsersForReview()) {
                promptForReview();
            }
        } else {
            ((MainHostView) getView()).showUpdateRequired();
        }
    }

    public final void promptForReview() {
        Rate rate = localSource.getRate().blockingGet();
        long recipesCreated = localSource.getRecipesCreatedCount().blockingGet();

        // Needs the app not yet rated and at least three recipes created; with two the prompt
        // stays hidden.
        if (!rate.isRated() && recipesCreated >= 3L) {
            // The skip is stored before the prompt, so it is recorded even when getView is null
            // and the resulting NullPointerException is swallowed.
            skipRating();
            try {
                ((MainHostView) getView()).showRatePrompt();
            } catch (NullPointerException ignored) {
            }
        }
    }

    public void skipRating() {
        localSource.setRateSkipped().blockingGet();
    }

    public final SingleSource<Boolean> checkFreeLimit(Integer recipeCount) {
        // Counts of 0 or 1 succeed at once with true; from 2 up, handleExistingRecipes decides the
        // result.
        if (recipeCount > 1) {
            return localSource.handleExistingRecipes();
        } else {
            return Single.just(Boolean.TRUE);
        }
    }

    /**
     * The Boolean result is ignored; any success clears the pending flag.
     */
    public final void markOnboardingShown(Boolean success) {
        settings.setOnboardingPending(false);
    }

    /**
     * Success handler for web and file imports; an empty name counts as a failed import of that
     * url.
     */
    public final void onWebRecipeParsed(String url, Recipe recipe) {
        if (recipe.getName().isEmpty()) {
            showWebRecipeFailure(url);
        } else {
            prepareAndShowRecipe(recipe);
        }
    }

}
