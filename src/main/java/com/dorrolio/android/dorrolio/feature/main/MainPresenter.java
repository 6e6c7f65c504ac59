package com.dorrolio.android.dorrolio.feature.main;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.FeatureFlag;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.model.job.upload.RecipeUploadWorker;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.AddRecipeBottomSheet;
import com.dorrolio.android.dorrolio.ui.view.DorroLioToolbar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import unnamed.BasePresenter;
import unnamed.FolderUtils;
import unnamed.HostActivity;
import unnamed.Logger;
import unnamed.MainView;
import unnamed.SyncRepository;

/**
 * Presenter of the old main screen: the visible folders, the toolbar's menu and counter, the
 * checks at start (app version, sync reminder, rights), sync, and the recipes other apps and links
 * hand to the app, saved in the folders the user picks.
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * The query parameter of a recipe link that names the e-mailed recipe, as MainHostActivity
     * reads it.
     */
    private static final String RECIPE_LINK_PARAMETER = "emailMessageId";
    /**
     * The sync reminder shows again 10 days after it was put off.
     */
    private static final long REMINDER_INTERVAL = 864000000L;

    @Inject
    SyncRepository repository;

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public MainPresenter() {
    }

    @Override
    public void detach() {
        disposables.clear();
        super.detach();
    }

    public void refresh() {
        invalidateUserInfo();
    }

    public void checkUserState() {
        invalidateUserInfo();
        checkUserRights();
    }

    public void loadFolders() {
        disposables.add(localSource.getPage(Folder.VISIBLE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> {
                    if (isAttached()) {
                        getView().updateFolders(folders);
                    }
                }, Logger::logError));
    }

    public List<Folder> getFolders() {
        return localSource.getPage(Folder.VISIBLE).blockingGet();
    }

    /**
     * The toolbar's counter: the grocery list's items still to buy.
     */
    public void loadCounter() {
        disposables.add(localSource.getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (isAttached()) {
                        getView().updateCounter(list.selectToBuy().size());
                    }
                }, Logger::logError));
    }

    /**
     * The toolbar menu, by the position onPopupClicked reads.
     */
    public List<DorroLioToolbar.PopupItem> getToolbarItems() {
        int[] labels = {R.string.all_recipes_title, R.string.favorites, R.string.recipe_this_week, R.string.grocery_list,
                R.string.meal_plan_title, R.string.bookmarks, R.string.home_edit_folders, R.string.rate_us};
        List<DorroLioToolbar.PopupItem> items = new ArrayList<>();
        for (int label : labels) {
            items.add(new DorroLioToolbar.PopupItem(context.getString(label), 0));
        }
        return items;
    }

    public void onPopupClicked(View anchor, int position) {
        MainView view = getView();
        if (view == null) {
            return;
        }
        switch (position) {
            case 0:
                view.openAllRecipes();
                break;
            case 1:
                view.openFavorites();
                break;
            case 2:
                view.openThisWeek();
                break;
            case 3:
                view.openGroceryList();
                break;
            case 4:
                view.openMealPlan();
                break;
            case 5:
                view.onBookmarksClicked();
                break;
            case 6:
                view.openCustomFolder();
                break;
            case 7:
                view.openRateSheet();
                break;
            default:
                break;
        }
    }

    public boolean hasNoBookmarks() {
        return localSource.getSummary().blockingGet().isEmpty();
    }

    /**
     * At the recipe limit the upgrade dialog shows; below it, the ways to add a recipe.
     */
    public void showAddRecipe(HostActivity activity) {
        int limit = getRecipeCount();
        if (localSource.getRecipesCreatedCount().blockingGet() >= limit) {
            getView().showActionDialog(false, context.getString(R.string.upgrade_schema),
                    context.getString(R.string.upgrade_text, 20), context.getString(R.string.not_now),
                    context.getString(R.string.tell_me_more), "Recipe Rights");
        } else {
            AddRecipeBottomSheet.showSheet(activity, limit);
        }
    }

    /**
     * A version below the server's minimum gets the update dialog; otherwise, when the server
     * asks for reviews, a user who has made 3 recipes and not rated the app is asked once.
     */
    public void checkAppVersion() {
        disposables.add(remoteSource.getFeatureFlags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFeatureFlags, Logger::logError));
    }

    public final void onFeatureFlags(FeatureFlag featureFlag) throws PackageManager.NameNotFoundException {
        String minVersion = featureFlag.getMinVersionAllowed();
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        String currentVersion = versionName;
        if (!isAttached()) {
            return;
        }
        if (minVersion != null && currentVersion != null && compareVersions(minVersion, currentVersion) > 0) {
            getView().showMinVersionDialog();
        } else if (featureFlag.isAskUsersForReview() && !localSource.getRate().blockingGet().isRated()
                && localSource.getRecipesCreatedCount().blockingGet() >= 3L) {
            localSource.setRateSkipped().blockingGet();
            getView().openRateSheet();
        }
    }

    /**
     * Compares dotted version names part by part as whole numbers; a missing part counts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? versionPart(x[i]) : 0;
            int q = i < y.length ? versionPart(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int versionPart(String part) {
        Integer value = StringsKt.toIntOrNull(part.trim().replaceAll("\\D.*", ""));
        return value == null ? 0 : value;
    }

    /**
     * With reminders on and at least 10 recipes waiting for upload, the sync reminder shows once
     * and then 10 days after it was put off.
     */
    public void checkReminder() {
        if (!pref.isSwitch3Enabled() && localSource.getRecipesCount().blockingGet() >= 10L
                && (pref.getTimer() == 0L || Calendar.getInstance().getTimeInMillis() - pref.getTimer() > REMINDER_INTERVAL)) {
            getView().showReminderDialog();
        }
    }

    public void postponeReminder() {
        pref.setTimer(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Signed out, the log-in prompt shows. Signed in, the account, the recipe list and the
     * collections are brought in line with the server and the upload of the recipes made here is
     * scheduled; a friend who accepted the invitation is announced.
     */
    public void sync() {
        if (!isUserLoggedIn()) {
            showLogInPrompt();
            return;
        }
        safeShowProgress();
        final boolean[] friendAccepted = {false};
        disposables.add(repository.refreshCurrentUser()
                .flatMap(repository::syncUser)
                .flatMap(user -> repository.syncCurrentUser())
                .doOnNext(accepted -> friendAccepted[0] = accepted)
                .flatMap(accepted -> repository.syncRecipeListForUser())
                .flatMap(repository::syncCollections)
                .toList()
                .flatMap(lists -> repository.getCachedRecipeList())
                .flatMap(recipes -> pref.updateLastSyncTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> onSynced(friendAccepted[0]), this::onSyncFailed));
    }

    /**
     * Log in, make an account, or cancel; the screen reads the answer by the tag "logIn".
     */
    public final void showLogInPrompt() {
        getView().showActionDialog(true, context.getString(R.string.sync_not_logged_in_title),
                context.getString(R.string.sync_not_logged_in_msg), context.getString(R.string.cancel),
                context.getString(R.string.account), context.getString(R.string.login_header), "logIn");
    }

    public final void onSynced(boolean friendAccepted) {
        safeDismissProgress();
        postponeReminder();
        RecipeUploadWorker.Companion.scheduleJob(context);
        loadFolders();
        loadCounter();
        if (friendAccepted && isAttached()) {
            getView().showFriendAcceptedDialog();
        }
    }

    public final void onSyncFailed(Throwable error) {
        Logger.logError(error);
        safeDismissProgress();
        if (isAttached()) {
            getView().showActionDialog(error);
        }
    }

    public void handleIntentData(Uri data) {
        if (data != null) {
            handleDeepLink(data.toString());
        }
    }

    /**
     * A recipe link names an e-mailed recipe, which is saved as a new recipe and opened.
     */
    public void handleDeepLink(String link) {
        Uri uri = Uri.parse(link);
        String emailMessageId = uri.isHierarchical() ? uri.getQueryParameter(RECIPE_LINK_PARAMETER) : null;
        if (emailMessageId == null) {
            return;
        }
        safeShowProgress();
        disposables.add(remoteSource.loadEmailRecipe(emailMessageId)
                .map(this::storeNewRecipe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recipe -> {
                    safeDismissProgress();
                    if (isAttached()) {
                        getView().openRecipe(recipe);
                    }
                }, this::onSyncFailed));
    }

    /**
     * Signed out, the log-in prompt shows; signed in, the recipe page the user sent to the app's
     * mail address is imported.
     */
    public void importRecipe() {
        if (!isUserLoggedIn()) {
            showLogInPrompt();
            return;
        }
        safeShowProgress();
        disposables.add(remoteSource.getPendingUrl()
                .flatMap(remoteSource::parseWebRecipe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeExtracted, this::onExtractFailed));
    }

    /**
     * The recipe of the shared page goes to the folder picker; a page without one shows the
     * extraction error.
     */
    public void extractRecipe(String sharedText) {
        safeShowProgress();
        disposables.add(remoteSource.parseWebRecipe(sharedText.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeExtracted, this::onExtractFailed));
    }

    public final void onRecipeExtracted(Recipe recipe) {
        safeDismissProgress();
        if (!isAttached()) {
            return;
        }
        if (recipe.getName() == null || recipe.getName().isEmpty()) {
            getView().showExtractRecipeError();
        } else {
            getView().showChooseFolderDialog(recipe);
        }
    }

    public final void onExtractFailed(Throwable error) {
        Logger.logError(error);
        safeDismissProgress();
        if (isAttached()) {
            getView().showExtractRecipeError();
        }
    }

    /**
     * Saves the recipe in its folders (the default folder when none is picked); signed in, its
     * upload is scheduled.
     */
    public void saveRecipe(Recipe recipe) {
        disposables.add(Single.fromCallable(() -> storeNewRecipe(recipe))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> loadFolders(), Logger::logError));
    }

    /**
     * Stores the recipe as one made on this device: a new local id, today's date, new media ids,
     * the default folder when it has none. Blocks on the local store.
     */
    public final Recipe storeNewRecipe(Recipe recipe) {
        invalidateUserInfo();
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        recipe.setDate(new Date(System.currentTimeMillis()));
        recipe.setStatus(1);
        for (Media media : recipe.getMediaList()) {
            media.setLocalId(UUID.randomUUID().toString());
        }
        if (recipe.getFolderList() == null || recipe.getFolderList().isEmpty()) {
            List<Folder> folders = new ArrayList<>();
            folders.add(localSource.getFolder(FolderUtils.getDefaultFolderId()).blockingGet());
            recipe.setFolderList(folders);
        }
        if (userId != null) {
            recipe.setCollectionId(currentUserCollectionId);
        }
        localSource.saveRecipe(recipe, userId).blockingGet();
        if (userId != null) {
            RecipeUploadWorker.Companion.scheduleJob(context);
        }
        return recipe;
    }
}
