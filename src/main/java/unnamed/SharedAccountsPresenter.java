/*
 * Loads, shows and removes shared accounts for a SharedAccountsView, keeping two in-memory lists
 * that the view reads back through the getters. A refresh is a chain of callbacks: with a
 * signed-in user it fetches approved, then pending accounts from accountRepository, drops the
 * user's own entry from each, and writes both through sharedAccountService before the view shows
 * them; without a user both lists come from sharedAccountService. Removing an account deletes it
 * remotely, then locally, then runs a full data sync whose outcome updates uploadManager and the
 * view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.data.UploadProgress;
import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.PendingSharedAccount;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListResponse;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SharedAccountsPresenter extends BasePresenter<SharedAccountsView> implements SharedAccountsContract {
    @Inject
    Context context;
    @Inject
    AuthUseCase accountRepository;
    @Inject
    DataRepository sharedAccountService;
    @Inject
    RecipeUploadManager uploadManager;
    @Inject
    SyncRepository dataRepository;

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each load clears and refills these lists in place, so the references returned by the getters
     * stay the same and show the latest contents.
     */
    public final ArrayList<PendingSharedAccount> pendingAccounts = new ArrayList<>();
    public final ArrayList<ApprovedSharedAccount> approvedAccounts = new ArrayList<>();

    @Inject
    public SharedAccountsPresenter() {
    }

    @Override
    public void onUpdateViewState() {
        refreshAccounts();
    }

    @Override
    public ArrayList<PendingSharedAccount> getPendingAccounts() {
        return pendingAccounts;
    }

    @Override
    public ArrayList<ApprovedSharedAccount> getApprovedAccounts() {
        return approvedAccounts;
    }

    private void showRightsError(Throwable throwable) {
        // Only a NetworkException whose error code, as a string, equals
        // NetworkException.getRightsError() shows the missing-rights dialog; any other error or a
        // detached view leaves the dialogs as they are.
        if (getView() != null && throwable instanceof NetworkException && String.valueOf(((NetworkException) throwable).getErrorCode()).equals(NetworkException.getRightsError())) {
            ((SharedAccountsView) getView()).dismissInfoDialog();
            ((SharedAccountsView) getView()).showActionDialog(context.getString(R.string.sync_right_missing));
        }
    }

    public final void onLoadDone() {
        showProgress(false);
    }

    public void attachView(SharedAccountsView lc) {
        super.attach(lc);
        invalidateUserInfo();
    }

    @Override
    public void attach(MvpView view) {
        attachView((SharedAccountsView) view);
    }

    @Override
    public void removeAccount(ApprovedSharedAccount account) {
        // Nothing happens without a signed-in user. The user ID must parse as a long, or
        // Long.parseLong throws NumberFormatException here before any request is made.
        if (currentUser == null) return;
        showProgress(true);
        Disposable subscription = accountRepository.removeSharedAccount(Long.parseLong(currentUser.getUserId()), account.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onSyncError)
                .subscribe(aBoolean -> onAccountRemoveConfirmed(account, aBoolean), networkErrorConsumer());
        disposables.add(subscription);
    }

    public final void refreshAccounts() {
        fetchApprovedAccounts();
    }

    public final void onPendingAccountsLoaded(ArrayList<PendingSharedAccount> accounts) {
        // No-user path: replaces the pending list with the local result, then loads the approved
        // list from sharedAccountService.getNotifications().
        pendingAccounts.clear();
        pendingAccounts.addAll(accounts);
        fetchApprovedSharedAccounts();
    }

    public final void pushPendingAccounts() {
        // A NullPointerException thrown while building the insert chain is swallowed, which ends
        // the refresh without updating the view.
        try {
            // Inserts the approved list into local storage; only after it succeeds does
            // pushApprovedAccounts upsert the pending list.
            Disposable subscription = sharedAccountService.insertAll(approvedAccounts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onApprovedAccountsInserted, this::onApprovedError);
            disposables.add(subscription);
        } catch (NullPointerException npe) {
        }
    }

    public final void onPendingAccountsUpserted(ArrayList<PendingSharedAccount> accounts) {
        SharedAccountsView view = (SharedAccountsView) getView();
        if (view == null) {
            return;
        }
        // End of the signed-in refresh: the view re-reads both lists only after both local writes
        // have finished.
        view.showAccounts();
    }

    public final void onApprovedAccountsInserted(ArrayList<ApprovedSharedAccount> accounts) {
        pushApprovedAccounts();
    }

    public final void pushApprovedAccounts() {
        Disposable subscription = sharedAccountService.upsertAll(pendingAccounts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPendingAccountsUpserted, this::onApprovedError);
        disposables.add(subscription);
    }

    public final void onAccountRemoveConfirmed(ApprovedSharedAccount account, Boolean success) {
        // The success flag is not consulted; any emitted result goes on to the local delete.
        uploadAccount(account);
    }

    public final void uploadAccount(ApprovedSharedAccount account) {
        // Second step of a removal: deletes the account locally, then removeApprovedAccount drops
        // it from the list and starts a full sync; errors hide the progress dialog and are logged.
        Disposable subscription = sharedAccountService.deleteApprovedAccount(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onApprovedError)
                .subscribe(approvedVK -> removeApprovedAccount(account, approvedVK), throwable -> Logger.error(throwable));
        disposables.add(subscription);
    }

    public final void onSyncError(Throwable throwable) {
        showProgress(false);
    }

    public final void onApprovedError(Throwable throwable) {
        showProgress(false);
    }

    public final void removeApprovedAccount(ApprovedSharedAccount accountToDelete, ApprovedSharedAccount approvedSharedAccount) {
        // List.remove uses equals, so the first entry equal to the account passed to removeAccount
        // is removed.
        approvedAccounts.remove(accountToDelete);
        loadData();
    }

    public final void fetchApprovedAccounts() {
        if (currentUser != null) {
            // doFinally hides the progress dialog whether the fetch succeeds or fails, even though
            // on success the chain goes on to fetch pending accounts.
            Disposable subscription = accountRepository.getApprovedSharedAccounts(currentUser.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::onApprovedFetchDone)
                    .subscribe(this::onApprovedLoaded, printNetworkErrorConsumer());
            disposables.add(subscription);
        } else {
            // Without a user, both lists are read from sharedAccountService instead of the remote
            // repository.
            fetchPendingAccounts();
        }
    }

    public final void fetchPendingAccounts() {
        // On this path getFavorites supplies the pending list.
        Disposable subscription = sharedAccountService.getFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPendingAccountsLoaded, this::onApprovedError);
        disposables.add(subscription);
    }

    public final void fetchPendingSharedAccounts() {
        if (currentUser != null) {
            Disposable subscription = accountRepository.getPendingSharedAccounts(currentUser.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPendingLoaded, networkErrorConsumer());
            disposables.add(subscription);
        } else {
            fetchPendingAccounts();
        }
    }

    public final void onPendingLoaded(ArrayList<PendingSharedAccount> accounts) {
        pendingAccounts.clear();
        pendingAccounts.addAll(accounts);
        // Drops the first pending entry addressed to the current user's auth ID. Breaking right
        // after remove keeps the for-each from throwing ConcurrentModificationException, and a
        // second match stays in the list.
        for (PendingSharedAccount pendingAccount : pendingAccounts) {
            // currentUser is dereferenced unchecked; this runs only after
            // fetchPendingSharedAccounts found a non-null user.
            if (pendingAccount.getToEmail().equals(currentUser.getAuthId())) {
                pendingAccounts.remove(pendingAccount);
                break;
            }
        }

        pushPendingAccounts();
    }

    public final void fetchApprovedSharedAccounts() {
        Disposable subscription = sharedAccountService.getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onApprovedAccountsLoaded, this::onApprovedError);
        disposables.add(subscription);
    }

    /**
     * getView() is checked before use, like onPendingAccountsUpserted.
     */
    public final void onApprovedAccountsLoaded(ArrayList<ApprovedSharedAccount> accounts) {
        approvedAccounts.clear();
        approvedAccounts.addAll(accounts);
        if (getView() == null) return;
        ((SharedAccountsView) getView()).showAccounts();
    }

    public final void onApprovedFetchDone() {
        showProgress(false);
    }

    public final void onApprovedLoaded(ArrayList<ApprovedSharedAccount> accounts) {
        approvedAccounts.clear();
        approvedAccounts.addAll(accounts);
        for (ApprovedSharedAccount account : approvedAccounts) {
            // Drops the first approved entry whose ID matches the user's collection, using the
            // same remove-then-break pattern, before moving on to the pending fetch.
            if (account.getId() == currentUser.getCollection()) {
                approvedAccounts.remove(account);
                break;
            }
        }

        fetchPendingSharedAccounts();
    }

    private void loadData() {
        // The sync is one chain: refresh the user, mark sync running on the main thread, sync the
        // user on io, and keep only the first result. A stream that ends empty fails with
        // NoSuchElementException into handleError.
        dataRepository.refreshCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setUploading)
                .observeOn(Schedulers.io())
                .flatMap(this::syncUserData)
                .firstOrError()
                .flatMapObservable(this::registerUploadReceiver)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onUploadStart)
                .observeOn(Schedulers.io())
                .flatMap(this::fetchSyncList)
                .flatMap(this::loadUserData)
                .flatMap(this::loadMealPlan)
                .flatMap(this::fetchMealPlans)
                .flatMap(this::fetchRecipeFlags)
                .flatMap(this::fetchRecipes)
                .flatMap(this::pushSyncData)
                .toList().flatMap(this::clearSyncData)
                .flatMap(this::clearPreferences)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onLoadDone)
                .subscribe(this::onUploadFinished, this::handleError);
    }

    private void setUploading(User user) {
        // While this flag is set, the progress receiver ignores sync error broadcasts.
        uploadManager.setSyncRunning(true);
    }

    private ObservableSource<User> syncUserData(User user) {
        return dataRepository.syncUser(user);
    }

    /**
     * Runs on the main thread between the subscription sync and the following steps; it receives
     * the emitted list and does nothing with it.
     */
    private void onUploadStart(List recipeFlats) {
    }

    private ObservableSource<List<Recipe>> registerUploadReceiver(User user) {
        // Registration happens before the returned source is subscribed, so the receiver is in
        // place before that sync starts.
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadProgressReceiver, new IntentFilter("uploadingMedias.Action"));
        return dataRepository.syncSubscription();
    }

    private ObservableSource<User> fetchSyncList(List recipeFlats) {
        return dataRepository.refreshCurrentUser();
    }

    private SingleSource<Boolean> clearPreferences(List notification) {
        // The Boolean from pref.updateLastSyncTime() is what reaches onUploadFinished.
        return pref.updateLastSyncTime();
    }

    private ObservableSource<GroceryList> loadUserData(User user) {
        return dataRepository.fetchGroceryList(user.getUserId());
    }

    private ObservableSource<List<Recipe>> pushSyncData(List externalRecipes) {
        return dataRepository.syncCollections(externalRecipes);
    }

    private SingleSource<List<Recipe>> clearSyncData(List notification) {
        return dataRepository.getCachedRecipeList();
    }

    private ObservableSource<List<Recipe>> fetchRecipes(RecipeListResponse map) {
        return dataRepository.syncRecipeListForUser();
    }

    private ObservableSource<RecipeListResponse> fetchRecipeFlags(Boolean success) {
        return dataRepository.syncRecipeListWithSelf();
    }

    private ObservableSource<Boolean> fetchMealPlans(MealPlanList mealPlans) {
        return dataRepository.syncCurrentUser();
    }

    private ObservableSource<MealPlanList> loadMealPlan(GroceryList groceryList) {
        return dataRepository.getMealPlan(groceryList.getUserId());
    }

    public final void onUploadFinished(Boolean success) {
        // Success path: unregisters the progress receiver, clears the must-sync and running flags,
        // then tells an attached view the deletion is done.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadProgressReceiver);
        pref.setUserMustSync(false);
        uploadManager.setSyncRunning(false);

        if (isAttached()) {
            ((SharedAccountsView) getView()).onAccountDeleted();
        }
    }

    public final BroadcastReceiver uploadProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // The extra must be an UploadProgress or absent; any other type makes this cast throw.
            final UploadProgress uploadProgress = (UploadProgress) extras.get("uploading.Extra");

            // Only a sync error code of 1, with a view attached and no sync running, is handled;
            // every other broadcast is ignored.
            if (uploadProgress != null && isAttached() && uploadProgress.getSyncError() == 1) {
                if (!uploadManager.isSyncRunning()) {
                    Logger.debug("uploadProgress.getSyncError() >>>> " + uploadProgress.getSyncError());
                    handleError(uploadProgress.getThrowable());
                }
            }
        }
    };

    public final void showProgress(boolean show) {
        SharedAccountsView view = (SharedAccountsView) getView();
        // Calls made while no view is attached do nothing, so late callbacks after detach do
        // nothing here.
        if (view == null) return;
        if (show) {
            view.showProgressDialog();
        } else {
            view.dismissProgressDialog();
        }
    }

    private void handleError(Throwable t) {
        Logger.error(t);
        Logger.report(t);
        // Unregistering here stops further progress broadcasts from reaching handleError again
        // through the receiver.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadProgressReceiver);

        if (getView() != null) {
            ((SharedAccountsView) getView()).dismissProgressDialog();
            ((SharedAccountsView) getView()).dismissInfoDialog();
            // A NetworkException shows its own reason; any other error shows the generic
            // upload-start message.
            if (t instanceof NetworkException) {
                ((SharedAccountsView) getView()).showActionDialog(((NetworkException) t).getReason());
            } else {
                ((SharedAccountsView) getView()).showActionDialog(context.getString(R.string.error_uploading_start_job));
            }
        }
        // The running flag is cleared only when uploadManager reports no upload in progress, but a
        // retry is scheduled in every case.
        if (!uploadManager.isUploading()) {
            uploadManager.setSyncRunning(false);
        }
        uploadManager.scheduleUpload();
        // Runs last, so a matching rights error shows its dialog after the generic one above.
        showRightsError(t);
    }
}
