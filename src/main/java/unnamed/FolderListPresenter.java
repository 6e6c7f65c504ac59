/*
 * Presenter for a folder editing screen. It loads folders from the repository, lets the user sort,
 * hide and save them, and after a save runs a multi-step sync chain. Each repository call runs on
 * the io scheduler and delivers its result to the main thread, where results update the view and
 * the folders field that getFolders and sortAndShowFolders read. The upload manager's sync-running
 * flag is set when the sync starts and cleared when it finishes; on error it is cleared only if no
 * upload is running. onFoldersCreated, onFoldersSaved, confirmHideFolder and sortAndShowFolders
 * use the view directly, so they need one attached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FolderListPresenter extends BasePresenter implements FolderEditPresenter {

    @Inject DataRepository folderRepository;

    @Inject RecipeUploadManager uploadManager;

    @Inject SyncRepository syncRepository;

    @Inject Context appContext;

    /**
     * Used to store the last sync time and the categories timestamp.
     */
    @Inject Preferences folderStore;

    /**
     * Holds the last list delivered by loadFolders. It is reset to an empty list when a reload
     * starts, so it reads empty until the page arrives.
     */
    public List folders = new ArrayList();

    @Inject
    public FolderListPresenter() {

    }

    /**
     * Error path of the sync chain. It reports and logs the error, closes the dialogs, and shows
     * either the network reason or a generic message. It clears the sync flag unless an upload is
     * running, then schedules an upload when a user is logged in and checks for a rights error.
     */
    private void handleLoadError(Throwable throwable) {
        Logger.report(throwable);
        Logger.error(throwable);
        if (getView() != null) {
            ((FolderEditView) getView()).dismissProgressDialog();
            ((FolderEditView) getView()).dismissInfoDialog();
            if (throwable instanceof NetworkException) {
                ((FolderEditView) getView()).showActionDialog(((NetworkException)throwable).getReason());
            } else {
                ((FolderEditView) getView()).showActionDialog(appContext.getString(R.string.error_uploading_start_job));
            }
        }
        // The running flag is cleared only when no upload is in progress.
        if (!uploadManager.isUploading()) {
            uploadManager.setSyncRunning(false);
        }
        startSyncIfLoggedIn();
        // Runs after the generic dialog, so for a rights error its message replaces the one shown
        // above.
        handleRightsError(throwable);
    }

    private void handleRightsError(Throwable throwable) {
        // The error code is turned into a string and compared with the rights-error code. The view
        // and type checks short-circuit first.
        if (getView() != null
            && throwable instanceof NetworkException
            && String.valueOf(((NetworkException)throwable).getErrorCode()).equals(NetworkException.getRightsError())) {
            ((FolderEditView) getView()).dismissInfoDialog();
            ((FolderEditView) getView()).showActionDialog(appContext.getString(R.string.sync_right_missing));
        }
    }

    private void startSyncIfLoggedIn() {
        if (isUserLoggedIn()) {
            uploadManager.scheduleUpload();
        }
    }

    /**
     * Does nothing when no user is logged in. Otherwise it runs these steps in order: user, sync
     * user, upload recipes, load recipes, store them, collect, then store the sync time. The result or error
     * is delivered on the main thread.
     */
    private void observeSyncState() {
        if (!isUserLoggedIn()) {
            return;
        }
        // firstOrError keeps only the first result of the user-sync step and fails if that step
        // completes empty. toList then gathers every upload result before the single sync-time
        // step runs, so onSyncFinished or handleLoadError fires once per chain.
        syncRepository
            .refreshCurrentUser()
            .doOnNext(user -> onSyncStarted((User) user))
            .observeOn(Schedulers.io())
            .flatMap(user -> getFolderUploadSource((User) user))
            .firstOrError()
            .flatMapObservable(user -> getUserSyncSource((User) user))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(list -> { })
            .observeOn(Schedulers.io())
            .flatMap(list -> getFolderSyncSource((List) list))
            .flatMap(list -> uploadFolders((List) list))
            .toList()
            .flatMap(list -> getFolderSortSource((List) list))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(syncFinished -> onSyncFinished((Boolean) syncFinished),
                throwable -> handleLoadError((Throwable) throwable));
    }

    public final ObservableSource getUserSyncSource(User user) {
        return syncRepository.syncSubscription();
    }

    /**
     * Marks the sync as running as soon as the refreshed user arrives, before any upload step.
     */
    public final void onSyncStarted(User user) {
        uploadManager.setSyncRunning(true);
    }

    public final ObservableSource uploadFolders(List list) {
        return syncRepository.syncCollections(list);
    }

    public final ObservableSource getFolderUploadSource(User user) {
        return syncRepository.syncUser(user);
    }

    public final ObservableSource getFolderSyncSource(List list) {
        return syncRepository.syncRecipeListForUser();
    }

    public final SingleSource getFolderSortSource(List list) {
        return folderStore.updateLastSyncTime();
    }

    /**
     * Clears the running flag first, so it is reset even when no view is attached to close the
     * dialog and go back.
     */
    public final void onSyncFinished(Boolean finished) {
        uploadManager.setSyncRunning(false);
        if (isAttached()) {
            ((FolderEditView) getView()).dismissProgressDialog();
            ((FolderEditView) getView()).popBack();
        }
    }

    /**
     * Casts to the edit view, so attaching any other view type throws ClassCastException.
     */
    @Override
    public void attach(MvpView mvpView) {
        attachToView((FolderEditView) mvpView);
    }

    public void attachToView(FolderEditView view) {
        super.attach(view);
        // User info is refreshed on every attach, including one that goes through attach.
        invalidateUserInfo();
    }

    /**
     * Stores the list even when detached, so getFolders and sortAndShowFolders still see it.
     */
    public final void showFolders(List folders) {
        this.folders = folders;
        if (isAttached()) {
            ((FolderEditView) getView()).showFolders(folders);
        }
    }

    /**
     * A non-empty page navigates to the action dialog. An empty one only shows a toast.
     */
    public final void onFoldersCreated(List list) {
        if (!list.isEmpty()) {
            ((FolderEditView) getView()).navigateToActionDialog();
        } else {
            ((FolderEditView) getView()).shortToast(appContext.getString(R.string.all_folders_have_been_created));
        }
    }

    public final void onFolderHidden(Folder folder) {
        // Reloads the first page after a hide rather than editing the local list.
        loadFolders();
    }

    /**
     * Leaves the screen first, then starts the sync chain, which returns at once if no user is
     * logged in.
     */
    public final void onFoldersSaved(List list) {
        ((FolderEditView) getView()).popBack();
        observeSyncState();
    }

    public final void loadFolders() {
        // Emptied before the asynchronous load, so getFolders returns an empty list until the page
        // arrives. Errors are only logged and leave it empty.
        folders = new ArrayList<>();
        folderRepository
            .getPage(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> showFolders((List) list),
                throwable -> Logger.error((Throwable) throwable));
    }

    /**
     * Sorts in place by display name for the given context, ignoring case. The categories
     * timestamp is updated even when the list is empty.
     */
    public void sortFolders(List folders, Context context) {
        folderStore.updateCategoriesTimestamp();
        if (!folders.isEmpty()) {
            // Case is ignored, so for example "apple" sorts before "Banana".
            Collections.sort((List<Folder>) folders, (folder, folder1) -> {
                String providedName = folder.getFolderName(context);
                String providedName2 = folder1.getFolderName(context);
                return providedName.compareToIgnoreCase(providedName2);
            });
        }
    }

    /**
     * Shows a confirmation whose message includes the folder's display name. The folder is hidden
     * only when hideFolder is later called.
     */
    @Override
    public void confirmHideFolder(Folder folder, Context context) {
        ((FolderEditView) getView())
            .showActionDialog(
                context.getString(R.string.are_you_sure),
                context.getString(R.string.hide_folder_msg, folder.getFolderName(context)),
                context.getString(R.string.cancel),
                context.getString(R.string.ok),
                "Hide"
            );
    }

    @Override
    public List getFolders() {
        return folders;
    }

    @Override
    public void hideFolder(Folder folder) {
        // The passed object is changed before the save starts, so it stays changed even if the
        // save fails. On success the list reloads.
        folder.setIsVisible(0);
        folderRepository
            .saveFolder(folder)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(savedFolder -> onFolderHidden((Folder) savedFolder),
                throwable -> Logger.error((Throwable) throwable));
    }

    @Override
    public void saveFolders(List folders) {
        // Unlike saveUpdatedFolders, success triggers nothing and the categories timestamp is left
        // untouched.
        folderRepository
            .updateFolders(folders)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(savedFolders -> { },
                throwable -> Logger.error((Throwable) throwable));
    }

    @Override
    public void onUpdateViewState() {
        loadFolders();
    }

    @Override
    public void checkFoldersToCreate() {
        // Requests page 0, whereas loadFolders requests page 1. The result is dropped when the
        // view has detached.
        folderRepository.getPage(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> { if (isAttached()) onFoldersCreated((List) list); },
                throwable -> Logger.error((Throwable) throwable));
    }

    @Override
    public void saveUpdatedFolders(List folders) {
        // The timestamp is updated before the save starts, so it changes even when the save fails;
        // failures are only logged.
        folderStore.updateCategoriesTimestamp();
        folderRepository
            .updateFolders(folders)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(savedFolders -> onFoldersSaved((List) savedFolders),
                throwable -> Logger.log("saveUpdatedFolders >> " + ((Throwable) throwable).getMessage()));
    }

    @Override
    public void sortAndShowFolders(Context context) {
        // Sorts the cached field in place, so getFolders afterwards returns the sorted order.
        sortFolders(folders, context);
        ((FolderEditView) getView()).showFolders(folders);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request code 433 reloads; every other result is ignored.
        if (requestCode == 433) {
            loadFolders();
        }
    }
}
