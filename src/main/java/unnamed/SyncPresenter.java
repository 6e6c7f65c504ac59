/*
 * Drives recipe sync for a SyncView. checkLoginStatus either starts runSyncPipeline or, when
 * syncState reports an upload in progress, only registers the media-progress and stop receivers
 * for that upload. Both RxJava chains run repository and preference calls on Schedulers.io() and
 * view updates on the main thread, and each ends in onSyncFinished, onSyncDone or handleSyncError.
 * syncStatus, the uploading flag and three LocalBroadcastManager receivers are shared state: the
 * receivers are registered along the way and removed in detach, and some are removed on finish or
 * error. Many helpers call blockingGet on local-source queries, so they block the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.data.UploadProgress;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListResponse;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.List;

import javax.inject.Inject;

public class SyncPresenter extends BasePresenter implements SyncContract {

    @Inject
    Preferences prefs;
    @Inject
    SyncRepository repository;
    @Inject
    RecipeUploadManager syncState;
    @Inject
    Context context;

    /**
     * Starts at Complete. setSyncStatus updates it even while isAttached() is false, and
     * runSyncPipeline reads it.
     */
    public SyncStatus syncStatus = SyncStatus.Complete;
    /**
     * Written by loadSyncSettings from the syncCurrentUser result, and read by onSyncFinished to
     * decide whether the invite dialog appears.
     */
    public boolean inviteAccepted;

    @Inject
    public SyncPresenter() {
        super();
    }

    /**
     * Upload chain started when a stop-upload broadcast arrives. Repository calls run on
     * Schedulers.io() and view steps on AndroidSchedulers.mainThread(), so each step hops scheduler
     * before it runs. It ends in onSyncDone or handleSyncError.
     */
    public final void runUploadChain() {
        // toList waits for every syncCollections result before getCachedRecipeList runs. The
        // Boolean from updateLastSyncTime is the value onSyncDone receives.
        repository.refreshCurrentUser()
                .observeOn(Schedulers.io())
                .flatMap(user -> loadUserSettings(user))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> showFinalizingDialog(user))
                .observeOn(Schedulers.io())
                .flatMap(user -> loadMealPlans(user))
                .flatMap(completed -> loadRecipeCount(completed))
                .flatMap(list -> uploadFolders(list))
                .toList()
                .flatMap(list -> loadSyncTimers(list))
                .flatMap(list -> loadSyncFlagsAsync(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSyncDone, this::handleSyncError);
    }

    private void runSyncPipeline() {
        // Only Complete and Error let a pipeline start. Sync, which startInitialSync sets, makes
        // the call return at once.
        boolean isStale = syncStatus == SyncStatus.Complete;
        boolean isFresh = syncStatus == SyncStatus.Error;

        if (!isStale && !isFresh) {
            return;
        }

        // firstOrError keeps only the first synced user and fails with NoSuchElementException if
        // none arrives. Each later flatMap feeds on the previous repository result; for example,
        // the grocery list's user id picks the meal plan.
        repository.refreshCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> startInitialSync(user))
                .observeOn(Schedulers.io())
                .flatMap(user -> loadUserData(user))
                .firstOrError()
                .flatMapObservable(user -> startMediaUpload(user))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(isUploaded -> onSyncComplete(isUploaded))
                .observeOn(Schedulers.io())
                .flatMap(lists -> loadFolderList(lists))
                .flatMap(folderList -> loadUserRecipes(folderList))
                .flatMap(recipes -> loadMealPlan(recipes))
                .flatMap(meals -> loadMealPlanList(meals))
                .flatMap(synced -> loadSyncSettings(synced))
                .flatMap(settings -> loadRecipeList(settings))
                .flatMap(recipeList -> uploadRecipes(recipeList))
                .toList()
                .flatMap(list -> loadFolders(list))
                .flatMap(list -> loadSyncCounts(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSyncFinished, this::handleSyncError);
    }


    @Override
    public void checkRecipeLimit() {
        // blockingGet blocks until the count is read. Example: if getRecipeCount returns 20 and 20
        // recipes were created, count >= limit and the upgrade dialog appears; with 19, the create
        // dialog receives the limit.
        final Long count = (Long) localSource.getRecipesCreatedCount().blockingGet();

        if (count >= getRecipeCount()) {
            if (isAttached()) {
                ((SyncView) getView()).showActionDialog(false,
                        context.getString(R.string.upgrade_schema),
                        context.getString(R.string.upgrade_text, 20),
                        context.getString(R.string.not_now),
                        context.getString(R.string.tell_me_more),
                        "Recipe Rights");
            }
        } else {
            ((SyncView) getView()).showCreateRecipeDialog(getRecipeCount());
        }
    }

    @Override
    public int getRecipeCount() {
        return super.getRecipeCount();
    }

    public void attachView(SyncView view) {
        // checkUserRights runs right after attaching. The recipes receiver registered here is
        // removed again in detach.
        super.attach(view);
        checkUserRights();
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(uploadRecipesReceiver, new IntentFilter("uploadingRecipes.Action"));
    }

    @Override
    public void attach(final MvpView view) {
        // Any MvpView passed here must be a SyncView, or the cast throws ClassCastException.
        this.attachView((SyncView) view);
    }

    @Override
    public void detach() {
        // LocalBroadcastManager ignores a receiver that was never registered, so all three are
        // removed whichever were added. The view is detached last.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadRecipesReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadMediaReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stopUploadReceiver);
        super.detach();
    }

    @Override
    public void onActionClick(View v, int pId) {
        try {
            // Ids 0 to 3 open folder home, categories, profile and bookmarks; any other id does
            // nothing.
            switch (pId) {
                case 0:
                    ((SyncView) getView()).openFolderHome();
                    break;

                case 1:
                    ((SyncView) getView()).openCategories();
                    break;

                case 2:
                    ((SyncView) getView()).openProfile();
                    break;

                case 3:
                    ((SyncView) getView()).openBookmarks();
                    break;
            }
        } catch (NullPointerException e) {
            // ignored when no view is attached
        }
    }

    @Override
    public void checkFolders() {
        // Page 0 is queried on Schedulers.io(), and its result is handled on the main thread.
        localSource.getPage(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFoldersChecked);
    }

    public final void onFoldersChecked(final List folderList) {
        // A non-empty page opens folder creation; an empty one shows the all-folders-created
        // toast.
        if (!folderList.isEmpty()) {
            ((SyncView) getView()).openFolderCreation();
        } else {
            ((SyncView) getView()).shortToast(context.getString(R.string.all_folders_have_been_created));
        }
    }

    /**
     * The shown count adds the recipes waiting for upload to the non-synced count; for example
     * 7 + 3 shows 10.
     */
    public void refreshUploadCount() {
        Long recipes = (Long) localSource.getRecipesCount().blockingGet();
        long count = recipes + prefs.getNonSyncedRecipes();
        ((SyncView) getView()).showDataSize(count);
    }

    @Override
    public void refreshView() {
        // Nothing is refreshed while isAttached() is false. The count is shown before
        // updateSyncState runs.
        if (isAttached()) {
            refreshUploadCount();
            updateSyncState();
        }
    }

    /**
     * Every branch ends in loadDirtyRecipes. The default folders are stored when the folder table
     * is short of them, and added to the stored ones only when it is not and nobody is signed in.
     */
    @Override
    public void updateSyncState() {
        boolean needsSync = (Boolean) localSource.getStats().blockingGet();
        // A false getStats result sends the built folders to deleteItems.
        if (!needsSync) {
            clearDirtyData();
            loadDirtyRecipes();
            return;
        }

        boolean differentUser = (Boolean) localSource.isUserLoggedIn().blockingGet();
        // A true isUserLoggedIn result loads the list without writing any folders.
        if (differentUser) {
            loadDirtyRecipes();
            return;
        }

        // Reached only when getStats is true and isUserLoggedIn is false; updateItems receives the
        // built folders.
        clearOtherData();
        loadDirtyRecipes();
    }

    public final void clearDirtyData() {
        // Subscribed with no handlers, so nothing here waits for or reads the result.
        localSource.deleteItems(FolderUtils.buildFolders()).subscribe();
    }

    public final void clearOtherData() {
        localSource.updateItems(FolderUtils.buildFolders()).subscribe();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 104, 105 or 109 triggers a refresh. A cancelled
        // result or any other code changes nothing.
        if (resultCode == Activity.RESULT_OK && (requestCode == 105 || requestCode == 109 || requestCode == 104)) {
            updateSyncState();
            refreshUploadCount();
        }
    }

    @Override
    public List getSyncCounts() {
        // The index order is fixed: favorites, this week, created, summary size, users. The two
        // Integer results are widened to long.
        List<Long> result = new ArrayList<>();
        result.add((Long) localSource.getFavoriteRecipesCount().blockingGet());
        result.add((Long) localSource.getThisWeekRecipesCount().blockingGet());
        result.add((Long) localSource.getRecipesCreatedCount().blockingGet());
        result.add(((Integer) localSource.getSummary().map(List::size).blockingGet()).longValue());
        result.add(((Integer) localSource.getUsers().blockingGet()).longValue());
        return result;
    }

    @Override
    public boolean isNoRecipesSynced() {
        // Returns true when the summary list is empty, and blocks until getSummary yields.
        return ((List) localSource.getSummary().blockingGet()).isEmpty();
    }

    /**
     * When the must-sync flag is set, a logged-in user gets the sync prompt. Otherwise the flag is
     * cleared so the prompt is not tried again.
     */
    @Override
    public void promptSyncIfNeeded() {
        if (prefs.isUserMustSync()) {
            // While the user is logged in, the flag stays set, so the prompt can return on later
            // calls until onSyncFinished clears it.
            if (isUserLoggedIn()) {
                if (isAttached()) {
                    ((SyncView) getView()).showActionDialog(context.getString(R.string.sync_now),
                            context.getString(R.string.need_sync_recipes_message),
                            null,
                            context.getString(R.string.sync_popup_ok),
                            "Need sync");
                }
            } else {
                prefs.setUserMustSync(false);
            }
        }
    }

    /**
     * Needs reminders on and at least 10 recipes waiting for upload. A stored time of 0 shows the reminder at once.
     * Otherwise it waits more than 864000000 ms, which is 10 days at 86400000 ms per day.
     */
    @Override
    public void checkSyncReminder() {
        if (!prefs.isSwitch3Enabled() && (Long) localSource.getRecipesCount().blockingGet() >= 10L) {
            // Example: a timer stored 11 days ago gives 950400000 ms, which is above 864000000, so
            // the reminder shows. After 9 days, 777600000 ms, it does not.
            if (prefs.getTimer() == 0L) {
                showSyncReminder();
            } else {
                long lastTimePrompted = prefs.getTimer();
                long sinceLastPrompt = Calendar.getInstance().getTimeInMillis() - lastTimePrompted;
                long nearTenthDay = 864000000L;
                if (sinceLastPrompt > nearTenthDay) {
                    showSyncReminder();
                }
            }
        }
    }

    @Override
    public void recordSyncTime() {
        long timeMillis = Calendar.getInstance().getTimeInMillis();
        // checkSyncReminder measures its interval from this stored time.
        prefs.setTimer(timeMillis);
    }

    public final void showSyncReminder() {
        if (isAttached()) {
            ((SyncView) getView()).showSyncReminder();
        }
    }

    @Override
    public void checkLoginStatus() {
        localSource.isUserLoggedIn().subscribe((loggedIn) -> onLoginStatus(loggedIn));
    }

    public final void onLoginStatus(Boolean loggedIn) {
        // A logged-out user gets the Error state and the login dialog, and no sync starts.
        if (!loggedIn) {
            ((SyncView) getView()).onSyncStateChanged(SyncStatus.Error);
            ((SyncView) getView()).showActionDialog(true,
                    context.getString(R.string.sync_not_logged_in_title),
                    context.getString(R.string.sync_not_logged_in_msg),
                    context.getString(R.string.cancel),
                    context.getString(R.string.account),
                    context.getString(R.string.login_header),
                    "logIn");
            return;
        }

        boolean uploadAlreadyStarted = syncState.isUploading();
        // If an upload is already running, only the progress and stop receivers are registered so
        // that its broadcasts reach this presenter. No new pipeline starts.
        if (uploadAlreadyStarted) {
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(uploadMediaReceiver, new IntentFilter("uploadingMedias.Action"));
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(stopUploadReceiver, new IntentFilter("stopUploadingRecipes.Action"));
            return;
        }

        runSyncPipeline();
    }

    /**
     * The upload flag is set before the status; onSyncFinished or handleSyncError clears it.
     */
    public final void startInitialSync(final User user) {
        syncState.setUploading(true);
        if (isAttached()) {
            setSyncStatus(SyncStatus.Sync);
        }
    }

    /**
     * Called from doOnNext in runUploadChain, so the user passes on unchanged to loadMealPlans.
     */
    public final void showFinalizingDialog(final User user) {
        ((SyncView) getView()).showInfoDialog(context.getResources().getString(R.string.finalizing_sync_msg),
                context.getResources().getString(R.string.cancel),
                "MainAccept");
    }

    /**
     * loadUserData and loadUserSettings both call syncUser; runSyncPipeline uses the first and
     * runUploadChain the second.
     */
    public final ObservableSource<User> loadUserData(final User user) {
        return repository.syncUser(user);
    }

    public final ObservableSource<User> loadUserSettings(final User user) {
        return repository.syncUser(user);
    }

    public final ObservableSource<List<Recipe>> startMediaUpload(final User user) {
        // The progress receiver is registered before syncSubscription starts. onSyncFinished and
        // handleSyncError unregister it.
        final IntentFilter intentFilter = new IntentFilter("uploadingMedias.Action");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadMediaReceiver, intentFilter);
        return repository.syncSubscription();
    }

    public final void onSyncComplete(final List response) {
        // Runs on the main thread for each list that syncSubscription emits, setting Complete
        // while the remaining steps still run on io.
        setSyncStatus(SyncStatus.Complete);
    }

    public final ObservableSource<Boolean> loadMealPlans(final User user) {
        return repository.syncCurrentUser();
    }

    public final ObservableSource<List<Recipe>> loadRecipeCount(final Boolean completed) {
        return repository.syncRecipeListForUser();
    }

    public final ObservableSource<List<Recipe>> uploadFolders(final List recipes) {
        return repository.syncCollections(recipes);
    }

    /**
     * loadSyncTimers and loadFolders ignore the collected list. They only run once toList has
     * gathered every earlier emission.
     */
    public final SingleSource<List<Recipe>> loadSyncTimers(final List nil) {
        return repository.getCachedRecipeList();
    }

    /**
     * The Boolean from updateLastSyncTime becomes the value that onSyncDone receives and ignores.
     */
    public final SingleSource<Boolean> loadSyncFlagsAsync(final List aVoid) {
        return prefs.updateLastSyncTime();
    }

    public final void onSyncDone(final Boolean ignore) {
        // Runs on the main thread at the end of runUploadChain. The progress check runs either
        // way, but the done dialog needs isAttached().
        hideSyncProgressIfNeeded();
        refreshView();

        if (isAttached()) {
            ((SyncView) getView()).showInfoDialog(context.getResources().getString(R.string.sync_done_text),
                    context.getResources().getString(R.string.done),
                    "MainAccept",
                    true);
        }
    }

    /**
     * Hides the loading view only when the upload dialog flag is set, then clears it so this happens once.
     */
    public final void hideSyncProgressIfNeeded() {
        if (prefs.isUploadDialogPending()) {
            hideLoadingView();
            prefs.setUploadDialogPending(false);
        }
    }

    /**
     * The incoming list is ignored, and the chain continues from a fresh refreshCurrentUser
     * result.
     */
    public final ObservableSource<User> loadFolderList(final List ignore) {
        return repository.refreshCurrentUser();
    }

    /**
     * The user id picks the grocery list, and that list's own user id then picks the meal plan in
     * loadMealPlan.
     */
    public final ObservableSource<GroceryList> loadUserRecipes(final User user) {
        return repository.fetchGroceryList(user.getUserId());
    }

    public final ObservableSource<MealPlanList> loadMealPlan(final GroceryList lists) {
        return repository.getMealPlan(lists.getUserId());
    }

    public final ObservableSource<Boolean> loadMealPlanList(final MealPlanList meals) {
        return repository.syncCurrentUser();
    }

    public final ObservableSource<RecipeListResponse> loadSyncSettings(final Boolean accepted) {
        // syncCurrentUser answers whether a friend accepted the invitation since the last sync.
        inviteAccepted = accepted;
        return repository.syncRecipeListWithSelf();
    }

    public final ObservableSource<List<Recipe>> loadRecipeList(final RecipeListResponse ignore) {
        return repository.syncRecipeListForUser();
    }

    public final ObservableSource<List<Recipe>> uploadRecipes(final List recipes) {
        return repository.syncCollections(recipes);
    }

    public final SingleSource<List<Recipe>> loadFolders(final List nil) {
        return repository.getCachedRecipeList();
    }

    public final SingleSource<Boolean> loadSyncCounts(final List nil) {
        return prefs.updateLastSyncTime();
    }

    public final void onSyncFinished(final Boolean ignored) {
        // The must-sync and uploading flags are cleared even while isAttached() is false. The
        // dialogs and status update need isAttached().
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadMediaReceiver);
        prefs.setUserMustSync(false);
        syncState.setUploading(false);
        if (isAttached()) {
            hideSyncProgressIfNeeded();
            refreshView();
            if (inviteAccepted) ((SyncView) getView()).showInviteAcceptedDialog();
            setSyncStatus(SyncStatus.Complete);
        }
    }

    public final void hideLoadingView() {
        if (isAttached()) {
            ((SyncView) getView()).hideProgress();
        }
    }

    public final void setSyncStatus(final SyncStatus status) {
        // The field is stored even while isAttached() is false, so the guard in runSyncPipeline
        // sees the latest status.
        syncStatus = status;

        if (isAttached()) {
            ((SyncView) getView()).onSyncStateChanged(status);
        }
    }

    private void handleSyncError(Throwable e) {
        // Every error is logged and reported, both upload receivers are removed, and the status
        // becomes Error before any view work.
        Logger.i(e);
        Logger.report(e);

        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadMediaReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stopUploadReceiver);

        setSyncStatus(SyncStatus.Error);
        if (isAttached()) {
            ((SyncView) getView()).dismissProgressDialog();
            ((SyncView) getView()).dismissInfoDialog();
            // For a NetworkException where isNewerError returns false, recipe statuses are reset
            // and 0 is shown; otherwise its reason is shown. A ConcurrentModificationException
            // gets no dialog, and any other error gets the generic upload error.
            if (e instanceof NetworkException) {
                NetworkException networkException = (NetworkException) e;
                if (!isNewerError(networkException.getErrorCode(), NetworkException.getNewerRecordError())) {
                    revertRecipeStatuses();
                    ((SyncView) getView()).showDataSize(0L);
                } else {
                    String reason = networkException.getReason();
                    ((SyncView) getView()).showActionDialog(reason);
                }

            } else if (!(e instanceof ConcurrentModificationException)) {
                ((SyncView) getView()).showActionDialog(context.getString(R.string.error_uploading_start_job));
            }
        }

        // Whatever the error, the uploading flag ends false, scheduleUpload runs, and the rights
        // check follows even while isAttached() is false.
        if (syncState.isUploading()) {
            syncState.setUploading(false);
        }
        syncState.scheduleUpload();

        handleRightsError(e);
    }

    private void revertRecipeStatuses() {
        final User user = (User) localSource.getAllTags().blockingGet();
        try {
            final long id = Long.parseLong(user.getUserId());
            final List<Recipe> recipes = (List<Recipe>) localSource.getByIdWithFlags(id, true, prefs.getRecipeFilter()).blockingGet();
            // Each recipe returned for the parsed id, with true and the stored recipe filter, gets
            // status 0.
            for (Recipe recipe : recipes) {
                recipe.setStatus(0);
            }
        } catch (NumberFormatException ignore) {
            // leave the statuses alone if the user id can't be parsed
        }
    }

    private void handleRightsError(final Throwable e) {
        // The error code is compared as text: String.valueOf turns it into a string before equals
        // is called with getRightsError.
        if (e instanceof NetworkException && String.valueOf(((NetworkException) e).getErrorCode()).equals(NetworkException.getRightsError())) {
            if (getView() != null) {
                ((SyncView) getView()).dismissInfoDialog();
                ((SyncView) getView()).showActionDialog(context.getString(R.string.sync_right_missing));
            }
        }
    }

    /**
     * Static pass-throughs; the receivers below call them with SyncPresenter.this.
     */
    public static BroadcastReceiver getUploadMediaReceiver(final SyncPresenter presenter) {
        return presenter.uploadMediaReceiver;
    }

    public static void startUploadChain(final SyncPresenter presenter) {
        presenter.runUploadChain();
    }

    public static void handleUploadError(final SyncPresenter presenter, final Throwable e) {
        presenter.handleSyncError(e);
    }

    public final void showRecipes(final List recipes) {
        if (isAttached()) {
            ((SyncView) getView()).showFolders(recipes);
        }
    }

    public final void loadDirtyRecipes() {
        // Page 1 is read on Schedulers.io() and shown through showFolders on the main thread,
        // unlike the page 0 check in checkFolders.
        localSource.getPage(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showRecipes);
    }

    public final BroadcastReceiver uploadMediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final Bundle extras = intent.getExtras();
            // The progress arrives in the "uploading.Extra" extra. With no progress, or while
            // isAttached() is false, the broadcast is ignored.
            final UploadProgress progress = (UploadProgress) extras.get("uploading.Extra");
            if (progress != null && isAttached()) {
                final boolean hasError = progress.getSyncError() == 1;
                // Progress is shown unless syncError is 1 while no sync is running. For example,
                // syncError 1 with isSyncRunning false sends the carried throwable to
                // handleSyncError.
                if (!hasError || syncState.isSyncRunning()) {
                    ((SyncView) getView()).showInfoDialog(context.getResources().getString(R.string.uploading_recipes_with_counts, progress.getRecipesUploadingCount(), progress.getRecipesCount()),
                            context.getResources().getString(R.string.cancel),
                            "MainAccept",
                            progress.getPercentage());
                } else {
                    handleUploadError(SyncPresenter.this, progress.getThrowable());
                }
            }
        }
    };

    public final BroadcastReceiver stopUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Both receivers are removed before the upload chain starts, so a repeated stop
            // broadcast does nothing. While isAttached() is false, the chain is not started.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadMediaReceiver);
            if (isAttached()) {
                startUploadChain(SyncPresenter.this);
            }
        }
    };

    public final BroadcastReceiver uploadRecipesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Each recipes broadcast refreshes the count and the list, but only while isAttached()
            // is true.
            refreshView();
        }
    };
}
