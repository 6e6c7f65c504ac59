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

/**
 * Drives sync between local data and the remote repository, and follows upload progress through
 * local broadcasts while a view is attached.
 */
public class SyncPresenter extends BasePresenter implements SyncContract {

    @Inject
    Preferences prefs;
    @Inject
    SyncRepository repository;
    @Inject
    PhotoViewState syncState;
    @Inject
    Context context;

    public SyncStatus syncStatus = SyncStatus.Complete;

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
        repository.l()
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

    /**
     * Starts only from the Complete or Error status, so a sync already in the Sync status is never
     * started a second time.
     */
    private void runSyncPipeline() {
        boolean isStale = syncStatus == SyncStatus.Complete;
        boolean isFresh = syncStatus == SyncStatus.Error;

        if (!isStale && !isFresh) {
            return;
        }

        // Full sync: it marks the upload as started, loads user data and uploads media, then runs
        // the recipe steps in order. It ends in onSyncFinished or handleSyncError.
        repository.l()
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


    /**
     * At or above the limit from getRecipeCount the upgrade dialog is shown, and only while
     * attached. Below it, the view gets the limit.
     */
    @Override
    public void checkRecipeLimit() {
        final Long count = (Long) localSource.D().blockingGet();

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
            ((SyncView) getView()).e(getRecipeCount());
        }
    }

    @Override
    public int getRecipeCount() {
        return super.getRecipeCount();
    }

    /**
     * Registers uploadRecipesReceiver on every attach; detach unregisters it, so attach and detach
     * must stay paired.
     */
    public void attachView(SyncView view) {
        super.attach(view);
        checkUserRights();
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(uploadRecipesReceiver, new IntentFilter("uploadingRecipes.Action"));
    }

    @Override
    public void attach(final MvpView view) {
        this.attachView((SyncView) view);
    }

    /**
     * All receivers are unregistered before the view is dropped, because their callbacks reach
     * into getView().
     */
    @Override
    public void detach() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadRecipesReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadMediaReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stopUploadReceiver);
        super.detach();
    }

    /**
     * Ids 0 to 3 each map to one view action; any other id does nothing. A NullPointerException
     * from a missing view is swallowed.
     */
    @Override
    public void onActionClick(View v, int pId) {
        try {
            switch (pId) {
                case 0:
                    ((SyncView) getView()).N();
                    break;

                case 1:
                    ((SyncView) getView()).b0();
                    break;

                case 2:
                    ((SyncView) getView()).Y();
                    break;

                case 3:
                    ((SyncView) getView()).e0();
                    break;
            }
        } catch (NullPointerException e) {
            // ignored when no view is attached
        }
    }

    @Override
    public void checkFolders() {
        localSource.X(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFoldersChecked);
    }

    /**
     * An empty list means every folder exists already, so only a toast is shown.
     */
    public final void onFoldersChecked(final List folderList) {
        if (!folderList.isEmpty()) {
            ((SyncView) getView()).E0();
        } else {
            ((SyncView) getView()).shortToast(context.getString(R.string.all_folders_have_been_created));
        }
    }

    /**
     * The shown count adds local r0 to prefs.U(); for example 7 + 3 shows 10.
     */
    public void refreshUploadCount() {
        Long recipes = (Long) localSource.r0().blockingGet();
        long count = recipes + prefs.U();
        ((SyncView) getView()).E(count);
    }

    @Override
    public void refreshView() {
        if (isAttached()) {
            refreshUploadCount();
            updateSyncState();
        }
    }

    /**
     * Every branch ends in loadDirtyRecipes. J-data is cleared when v() is false, and y-data only
     * when v() is true and o0() is false.
     */
    @Override
    public void updateSyncState() {
        boolean needsSync = (Boolean) localSource.v().blockingGet();
        if (!needsSync) {
            clearDirtyData();
            loadDirtyRecipes();
            return;
        }

        boolean differentUser = (Boolean) localSource.o0().blockingGet();
        if (differentUser) {
            loadDirtyRecipes();
            return;
        }

        clearOtherData();
        loadDirtyRecipes();
    }

    public final void clearDirtyData() {
        localSource.J(FolderUtils.a()).subscribe();
    }

    public final void clearOtherData() {
        localSource.y(FolderUtils.a()).subscribe();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only a successful result for request codes 104, 105 or 109 refreshes the state and the
        // count.
        if (resultCode == Activity.RESULT_OK && (requestCode == 105 || requestCode == 109 || requestCode == 104)) {
            updateSyncState();
            refreshUploadCount();
        }
    }

    /**
     * Callers read these five counts by position, so the order is fixed. Integer counts are
     * widened so that every entry is a Long.
     */
    @Override
    public List getSyncCounts() {
        List<Long> result = new ArrayList<>();
        result.add((Long) localSource.z0().blockingGet());
        result.add((Long) localSource.C().blockingGet());
        result.add((Long) localSource.D().blockingGet());
        result.add(((Integer) localSource.i0().blockingGet()).longValue());
        result.add(((Integer) localSource.r().blockingGet()).longValue());
        return result;
    }

    @Override
    public boolean isNoRecipesSynced() {
        return ((List) localSource.Y().blockingGet()).isEmpty();
    }

    /**
     * When prefs.K() is set, a logged-in user gets the sync prompt. Otherwise the flag is cleared
     * so the prompt is not tried again.
     */
    @Override
    public void promptSyncIfNeeded() {
        if (prefs.K()) {
            if (isUserLoggedIn()) {
                if (isAttached()) {
                    ((SyncView) getView()).showActionDialog(context.getString(R.string.sync_now),
                            context.getString(R.string.need_sync_recipes_message),
                            null,
                            context.getString(R.string.sync_popup_ok),
                            "Need sync");
                }
            } else {
                prefs.X(false);
            }
        }
    }

    /**
     * Needs prefs.f() and at least 10 from r0. A stored time of 0 shows the reminder at once.
     * Otherwise it waits more than 864000000 ms, which is 10 days at 86400000 ms per day.
     */
    @Override
    public void checkSyncReminder() {
        if (prefs.f() && (Long) localSource.r0().blockingGet() >= 10L) {
            if (prefs.a() == 0L) {
                showSyncReminder();
            } else {
                long lastTimePrompted = prefs.a();
                long sinceLastPrompt = Calendar.getInstance().getTimeInMillis() - lastTimePrompted;
                long nearTenthDay = 864000000L;
                if (sinceLastPrompt > nearTenthDay) {
                    showSyncReminder();
                }
            }
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds.
     */
    @Override
    public void recordSyncTime() {
        long timeMillis = Calendar.getInstance().getTimeInMillis();
        prefs.x(timeMillis);
    }

    public final void showSyncReminder() {
        if (isAttached()) {
            ((SyncView) getView()).r0();
        }
    }

    @Override
    public void checkLoginStatus() {
        localSource.isUserLoggedIn().subscribe((loggedIn) -> onLoginStatus(loggedIn));
    }

    /**
     * Not logged in: Error status and a login dialog. If an upload is already running, only the
     * progress and stop receivers are re-registered so the view can follow it. Otherwise a new
     * sync starts.
     */
    public final void onLoginStatus(Boolean loggedIn) {
        if (!loggedIn) {
            ((SyncView) getView()).u0(SyncStatus.Error);
            ((SyncView) getView()).showActionDialog(true,
                    context.getString(R.string.sync_not_logged_in_title),
                    context.getString(R.string.sync_not_logged_in_msg),
                    context.getString(R.string.cancel),
                    context.getString(R.string.account),
                    context.getString(R.string.login_header),
                    "logIn");
            return;
        }

        boolean uploadAlreadyStarted = syncState.d();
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
     * The upload flag is set before the status; onSyncFinished clears it.
     */
    public final void startInitialSync(final User user) {
        syncState.c(true);
        if (isAttached()) {
            setSyncStatus(SyncStatus.Sync);
        }
    }

    public final void showFinalizingDialog(final User user) {
        ((SyncView) getView()).showInfoDialog(context.getResources().getString(R.string.finalizing_sync_msg),
                context.getResources().getString(R.string.cancel),
                "MainAccept");
    }

    public final ObservableSource loadUserData(final User user) {
        return repository.e(user);
    }

    public final ObservableSource loadUserSettings(final User user) {
        return repository.e(user);
    }

    /**
     * The receiver is registered before the upload starts, so progress broadcasts from it are not
     * missed.
     */
    public final ObservableSource startMediaUpload(final User user) {
        final IntentFilter intentFilter = new IntentFilter("uploadingMedias.Action");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadMediaReceiver, intentFilter);
        return repository.k();
    }

    public final void onSyncComplete(final List response) {
        setSyncStatus(SyncStatus.Complete);
    }

    public final ObservableSource loadMealPlans(final User user) {
        return repository.b();
    }

    public final ObservableSource loadRecipeCount(final Boolean completed) {
        return repository.i();
    }

    public final ObservableSource uploadFolders(final List recipes) {
        return repository.o(recipes);
    }

    public final SingleSource loadSyncTimers(final List nil) {
        return repository.g();
    }

    public final SingleSource loadSyncFlagsAsync(final List aVoid) {
        return prefs.B();
    }

    public final void onSyncDone(final Boolean ignore) {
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
     * Hides the loading view only when prefs.J() is set, then clears it so this happens once.
     */
    public final void hideSyncProgressIfNeeded() {
        if (prefs.J()) {
            hideLoadingView();
            prefs.R(false);
        }
    }

    public final ObservableSource loadFolderList(final List ignore) {
        return repository.l();
    }

    public final ObservableSource loadUserRecipes(final User user) {
        return repository.d(user.getUserId());
    }

    public final ObservableSource loadMealPlan(final GroceryList lists) {
        return repository.getMealPlan(lists.getUserId());
    }

    public final ObservableSource loadMealPlanList(final MealPlanList meals) {
        return repository.b();
    }

    public final ObservableSource loadSyncSettings(final Boolean ignore) {
        return repository.p();
    }

    public final ObservableSource loadRecipeList(final RecipeListResponse ignore) {
        return repository.i();
    }

    public final ObservableSource uploadRecipes(final List recipes) {
        return repository.o(recipes);
    }

    public final SingleSource loadFolders(final List nil) {
        return repository.g();
    }

    public final SingleSource loadSyncCounts(final List nil) {
        return prefs.B();
    }

    /**
     * The receiver and both flags are reset even when detached; only the view updates need an
     * attached view.
     */
    public final void onSyncFinished(final Boolean ignored) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadMediaReceiver);
        prefs.X(false);
        syncState.c(false);
        if (isAttached()) {
            hideSyncProgressIfNeeded();
            refreshView();
            ((SyncView) getView()).u();
            setSyncStatus(SyncStatus.Complete);
        }
    }

    public final void hideLoadingView() {
        if (isAttached()) {
            ((SyncView) getView()).J0();
        }
    }

    /**
     * The field is stored even when detached, so the guard in runSyncPipeline sees the latest
     * status.
     */
    public final void setSyncStatus(final SyncStatus status) {
        syncStatus = status;

        if (isAttached()) {
            ((SyncView) getView()).u0(status);
        }
    }

    /**
     * Receivers are dropped first so no late progress arrives. A ConcurrentModificationException
     * shows no dialog. Rights errors are checked last, and whether a view is attached or not.
     */
    private void handleSyncError(Throwable e) {
        Logger.i(e);
        Logger.a.e(e);

        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadMediaReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stopUploadReceiver);

        if (isAttached()) {
            setSyncStatus(SyncStatus.Error);
            ((SyncView) getView()).dismissProgressDialog();
            ((SyncView) getView()).dismissInfoDialog();
            if (e instanceof NetworkException) {
                NetworkException networkException = (NetworkException) e;
                // Unless the code marks a newer-record error, recipe statuses are reset and the
                // count is shown as 0. A newer-record error shows the server's reason instead.
                if (!isNewerError(networkException.getErrorCode(), NetworkException.getNewerRecordError())) {
                    revertRecipeStatuses();
                    ((SyncView) getView()).E(0L);
                } else {
                    String reason = networkException.getReason();
                    ((SyncView) getView()).showActionDialog(reason);
                }

            } else if (!(e instanceof ConcurrentModificationException)) {
                ((SyncView) getView()).showActionDialog(context.getString(R.string.error_uploading_start_job));
            }
        }

        if (!syncState.d()) {
            syncState.c(false);
        }
        syncState.a();

        handleRightsError(e);
    }

    /**
     * Sets status 0 on the loaded recipes. A user id that is not numeric leaves them unchanged.
     */
    private void revertRecipeStatuses() {
        final User user = (User) localSource.o().blockingGet();
        try {
            final long id = Long.parseLong(user.getUserId());
            final List<Recipe> recipes = (List<Recipe>) localSource.n(id, true, prefs.g()).blockingGet();
            for (Recipe recipe : recipes) {
                recipe.setStatus(0);
            }
        } catch (NumberFormatException ignore) {
            // leave the statuses alone if the user id can't be parsed
        }
    }

    private void handleRightsError(final Throwable e) {
        if (e instanceof NetworkException && String.valueOf(((NetworkException) e).getErrorCode()).equals(NetworkException.getRightsError())) {
            if (getView() != null) {
                ((SyncView) getView()).dismissInfoDialog();
                ((SyncView) getView()).showActionDialog(context.getString(R.string.sync_right_missing));
            }
        }
    }

    public static BroadcastReceiver getUploadMediaReceiver(final SyncPresenter presenter) {
        return presenter.uploadMediaReceiver;
    }

    /**
     * Static bridges that the anonymous receivers below call.
     */
    public static void startUploadChain(final SyncPresenter presenter) {
        presenter.runUploadChain();
    }

    public static void handleUploadError(final SyncPresenter presenter, final Throwable e) {
        presenter.handleSyncError(e);
    }

    public final void showRecipes(final List recipes) {
        if (isAttached()) {
            ((SyncView) getView()).J(recipes);
        }
    }

    public final void loadDirtyRecipes() {
        localSource.d().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showRecipes);
    }

    /**
     * Reads an UploadProgress from "uploading.Extra". A null progress or a detached view is
     * ignored. syncError 1 counts as a failure, unless syncState.isEmpty() is true; then the
     * progress dialog is still shown.
     */
    public final BroadcastReceiver uploadMediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final Bundle extras = intent.getExtras();
            final UploadProgress progress = (UploadProgress) extras.get("uploading.Extra");
            if (progress != null && isAttached()) {
                final boolean hasError = progress.getSyncError() == 1;
                if (!hasError || syncState.isEmpty()) {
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

    /**
     * One-shot: it unregisters itself and the media receiver before the upload chain starts.
     */
    public final BroadcastReceiver stopUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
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
            refreshView();
        }
    };
}
