/*
 * Drives the settings help screen: a manual sync, logout, a database email, support email, and
 * tutorial and FAQ links, all through the attached SettingsHelpView. onSyncClicked either starts
 * the chain in startSync or, while recipeUploader reports uploading, waits on
 * syncCompleteReceiver. The static step methods of that chain show the initializing and finalizing
 * dialogs, and uploadProgressReceiver turns broadcast UploadProgress into progress dialogs or a
 * failure. handleSyncFailure and onUploadComplete both unregister the progress receiver and adjust
 * the uploader's sync-running flag. attachView has to run before any chain, because it creates the
 * CompositeDisposable that the chains join and that detach disposes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.data.UploadProgress;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public final class SettingsHelpPresenterImpl extends BasePresenter implements SettingsHelpPresenter {

    public static final Companion Companion = new Companion(null);

    /**
     * Injected; reached through getSync, which throws if injection has not run.
     */
    @Inject
    public SyncRepository sync;
    @Inject
    public RecipeUploadManager recipeUploader;
    /**
     * Null until attachView runs; startSync and onLogoutClicked do nothing while it is null.
     */
    public CompositeDisposable disposables;

    /**
     * Registered in onSyncClicked while an upload is running. On its first broadcast it
     * unregisters itself and the progress receiver, then toasts completion if the presenter is
     * still attached.
     */
    public final BroadcastReceiver syncCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(SettingsHelpPresenterImpl.this.uploadProgressReceiver);
            if (SettingsHelpPresenterImpl.this.isAttached()) {
                SettingsHelpView view = (SettingsHelpView) SettingsHelpPresenterImpl.this.getView();
                if (view != null) {
                    view.shortToast(context.getString(R.string.sync_is_complete));
                }
            }

        }
    };
    /**
     * Reads the UploadProgress stored under the extra "uploading.Extra"; the broadcast is ignored
     * when that extra is missing or the presenter is detached.
     */
    public final BroadcastReceiver uploadProgressReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            BaseBundle extras = intent.getExtras();
            UploadProgress uploadProgress = (UploadProgress) (extras != null ? extras.get("uploading.Extra") : null);
            if (uploadProgress != null && SettingsHelpPresenterImpl.this.isAttached()) {
                // A sync error of 1 is treated as a failure only once recipeUploader no longer
                // reports sync running. For example, error 1 while the sync is still running falls
                // to the else branch and shows the counts and percentage dialog.
                if (uploadProgress.getSyncError() == 1 && !SettingsHelpPresenterImpl.this.getRecipeUploader().isSyncRunning()) {
                    Logger.debug("uploadProgress.getSyncError() >>>> " + uploadProgress.getSyncError());
                    SettingsHelpPresenterImpl presenter = SettingsHelpPresenterImpl.this;
                    Throwable throwable = uploadProgress.getThrowable();
                    // An UploadProgress with error 1 must carry a throwable, or this check throws.
                    Intrinsics.checkNotNullExpressionValue(throwable, "getThrowable(...)");
                    presenter.handleSyncFailure(throwable);
                } else {
                    ((SettingsHelpView) SettingsHelpPresenterImpl.this.getView()).showInfoDialog(context.getResources().getString(R.string.uploading_recipes_with_counts, new Object[]{uploadProgress.getRecipesUploadingCount(), uploadProgress.getRecipesCount()}), context.getResources().getString(R.string.cancel), "SettingsAccept", uploadProgress.getPercentage());
                }
            }

        }
    };

    // Syncs the user, uploads the pending recipes, stores the server's recipe list and records
    // the sync time afterwards.
    private final void startSync() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            // Dialog steps follow observeOn(AndroidSchedulers.mainThread()) and repository steps
            // follow observeOn(Schedulers.io()). Moving a step
            // across these switches changes the thread it runs on.
            disposables.add(getSync().refreshCurrentUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(user -> showInitializingSync(this, user))
                    .observeOn(Schedulers.io())
                    .flatMap(user -> startSyncForUser(this, user))
                    .firstOrError()
                    .flatMapObservable(user -> startUploadAfterLogin(this, (User) user))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(recipes -> showFinalizingDialog(this, (List) recipes))
                    .observeOn(Schedulers.io())
                    .flatMap(recipes -> fetchPendingUploads(this, (List) recipes))
                    .flatMap(recipeList -> uploadRecipes(this, (List) recipeList))
                    .toList()
                    .flatMap(uploaded -> loadPreferences(this, (List) uploaded))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(finished -> onUploadComplete(this, (Boolean) finished),
                            throwable -> onUploadError(this, (Throwable) throwable)));
        }
    }

    /**
     * Registers the receiver before sync.syncSubscription(), so progress from the very start is
     * caught.
     */
    public static final ObservableSource startUploadAfterLogin(SettingsHelpPresenterImpl presenter, User it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Registered on presenter.context before syncSubscription is subscribed. It stays
            // registered until onUploadComplete, handleSyncFailure, detach or syncCompleteReceiver
            // removes it.
            LocalBroadcastManager.getInstance(presenter.context).registerReceiver(presenter.uploadProgressReceiver, new IntentFilter("uploadingMedias.Action"));
            SyncRepository sync = presenter.getSync();
            ObservableSource flowable = sync.syncSubscription();
            return flowable;
    }

    /**
     * Runs on the main thread for each list that syncSubscription emits, so the finalizing dialog
     * is shown again for every emitted item.
     */
    public static final Unit showFinalizingDialog(SettingsHelpPresenterImpl presenter, List list) {
        ((SettingsHelpView) presenter.getView()).showInfoDialog(presenter.context.getResources().getString(R.string.finalizing_sync_msg), presenter.context.getResources().getString(R.string.cancel), "SettingsAccept");
        return Unit.INSTANCE;
    }

    /**
     * The recipe list is fetched anew from the server; the list from the previous step is not
     * passed on.
     */
    public static final ObservableSource fetchPendingUploads(SettingsHelpPresenterImpl presenter, List it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SyncRepository sync = presenter.getSync();
            ObservableSource flowable = sync.syncRecipeListForUser();
            return flowable;
    }
    /**
     * Each list from syncRecipeListForUser gets its own syncCollections stream. flatMap merges
     * these streams, and toList in startSync waits for all of them to finish before
     * loadPreferences runs.
     */
    public static final ObservableSource uploadRecipes(SettingsHelpPresenterImpl presenter, List recipeList) {
            Intrinsics.checkNotNullParameter(recipeList, "recipeList");
            SyncRepository sync = presenter.getSync();
            ObservableSource flowable = sync.syncCollections(recipeList);
            return flowable;
    }
    /**
     * The stored list only triggers the step; pref.updateLastSyncTime() does not receive it.
     */
    public static final SingleSource loadPreferences(SettingsHelpPresenterImpl presenter, List it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return presenter.pref.updateLastSyncTime();
    }
    /**
     * The receiver is unregistered and the sync-running flag is cleared before the attachment
     * check, so this cleanup happens even without a view; the finished value is not read.
     */
    public static final Unit onUploadComplete(SettingsHelpPresenterImpl presenter, Boolean finished) {
        LocalBroadcastManager.getInstance(presenter.context).unregisterReceiver(presenter.uploadProgressReceiver);
        presenter.getRecipeUploader().setSyncRunning(false);
        if (presenter.isAttached()) {
            ((SettingsHelpView) presenter.getView()).showInfoDialog(presenter.context.getResources().getString(R.string.sync_done_text), presenter.context.getResources().getString(R.string.done), "SettingsAccept", true);
        }
        return Unit.INSTANCE;
    }
    /**
     * An error from any step of the sync chain arrives here on the main thread.
     */
    public static final Unit onUploadError(SettingsHelpPresenterImpl presenter, Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            presenter.handleSyncFailure(throwable);
            return Unit.INSTANCE;
    }

    /**
     * Marks the sync as running before the dialog call; a NullPointerException from that call, for
     * example when the view is null, is swallowed so the chain continues.
     */
    public static final Unit showInitializingSync(SettingsHelpPresenterImpl presenter, User user) {
        presenter.getRecipeUploader().setSyncRunning(true);
        try {
            ((SettingsHelpView) presenter.getView()).showInfoDialog(presenter.context.getResources().getString(R.string.initializing_sync_msg), presenter.context.getResources().getString(R.string.cancel), "SettingsAccept");
        } catch (NullPointerException npe) {
        }
        return Unit.INSTANCE;
    }
    /**
     * startSync applies firstOrError, so only the first item that syncUser emits reaches the next
     * step. An empty stream makes the chain fail with NoSuchElementException, which then reaches
     * onUploadError.
     */
    public static final ObservableSource startSyncForUser(SettingsHelpPresenterImpl presenter, User user) {
            Intrinsics.checkNotNullParameter(user, "user");
            SyncRepository sync = presenter.getSync();
            ObservableSource flowable = sync.syncUser(user);
            return flowable;
    }

    /**
     * Logout chain steps; the incoming value is not used beyond the Intrinsics.checkNotNullParameter call.
     */
    public static final SingleSource loadLocalSource(SettingsHelpPresenterImpl presenter, Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.localSource.clearData();
    }

    public static final SingleSource loadPreferencesOnLogout(SettingsHelpPresenterImpl presenter, Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.pref.resetPreferences();
    }

    /**
     * resetUserDetails runs even when the view is detached; only dismissing the progress dialog
     * needs the view.
     */
    public static final Unit onLogoutComplete(SettingsHelpPresenterImpl presenter, Boolean finished) {
        presenter.resetUserDetails();
        SettingsHelpView view = (SettingsHelpView) presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }

        return Unit.INSTANCE;
    }

    /**
     * Called both from the progress receiver and from onUploadError. A NetworkException shows its
     * own reason, and any other error shows a fixed upload message. The sync-running flag is
     * cleared only when no upload is in progress, and scheduleUpload is called in every case.
     */
    private final void handleSyncFailure(Throwable err) {
        Logger.error(err);
        Logger.logException(err);
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.uploadProgressReceiver);
        if (this.getView() != null) {
            ((SettingsHelpView) this.getView()).dismissProgressDialog();
            ((SettingsHelpView) this.getView()).dismissInfoDialog();
            if (err instanceof NetworkException) {
                ((SettingsHelpView) this.getView()).showActionDialog(((NetworkException) err).getReason());
            } else {
                ((SettingsHelpView) this.getView()).showActionDialog(this.context.getString(R.string.error_uploading_start_job));
            }
        }

        if (!this.getRecipeUploader().isUploading()) {
            this.getRecipeUploader().setSyncRunning(false);
        }

        this.getRecipeUploader().scheduleUpload();
    }

    /**
     * Each attach gets a new CompositeDisposable, since detach disposes the previous one.
     */
    public void attachView(SettingsHelpView view) {
        super.attach(view);
        this.disposables = new CompositeDisposable();
        this.invalidateUserInfo();
    }

    /**
     * Builds a multi-line text from a fixed app version line, the SDK level, Build.PRODUCT and
     * Build.MODEL, plus the user's auth id when logged in. The indentation inside the literal
     * becomes part of the text.
     */
    public final String buildSupportInfo() {
        int version = Build.VERSION.SDK_INT;
        String product = Build.PRODUCT;
        String model = Build.MODEL;
        String userInfo = "";
        if (this.isUserLoggedIn()) {
            User user = this.currentUser;
            // If isUserLoggedIn is true but currentUser is null, this line reads "UserName: null".
            userInfo = "UserName: " + (user != null ? user.getAuthId() : null);
        }

        return "\n                MealPlanner ver: release-v2.62.(395)\n                Android version: " + version + "\n                Device: " + product + " " + model + "\n                " + userInfo + "\n                ";
    }

    @Override
    public void onBackClicked() {
        SettingsHelpView view = (SettingsHelpView) this.getView();
        if (view != null) {
            view.popBack();
        }

    }

    /**
     * Entry point for an MvpView; the cast throws ClassCastException for any view that is not a
     * SettingsHelpView.
     */
    @Override
    public void attach(MvpView view) {
        this.attachView((SettingsHelpView) view);
    }

    /**
     * Disposing stops any running sync or logout chain so its callbacks do not reach the view.
     * Unregistering the progress receiver covers a sync that was stopped partway through.
     */
    @Override
    public void detach() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.dispose();
        }
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.uploadProgressReceiver);

        super.detach();
    }

    @Override
    public void onSendDatabaseClicked() {
        // Nothing is opened when getDatabaseFile returns null. Otherwise the file is attached to
        // the stream extra as a content URI obtained from FileProvider.
        File database = EmailUtils.getDatabaseFile(this.context);
        Intent emailIntent = EmailUtils.getEmailIntent("support@app.example", "Database from MealPlanner app", this.buildSupportInfo());
        // getEmailIntent has to return a non-null intent, or this check throws.
        Intrinsics.checkNotNullExpressionValue(emailIntent, "getEmailIntent(...)");
        if (database != null) {
            Uri photoURI = FileProvider.getUriForFile(this.context, "com.dorrolio.android.provider", database);
            emailIntent.putExtra("android.intent.extra.STREAM", photoURI);
            SettingsHelpView view = (SettingsHelpView) this.getView();
            if (view != null) {
                view.openIntent(emailIntent);
            }
        }

    }

    /**
     * Does nothing without a current user. While an upload runs, it shows the error dialog and
     * waits on syncCompleteReceiver for the stop broadcast instead of starting a second sync.
     */
    @Override
    public void onSyncClicked() {
        if (this.currentUser != null) {
            if (this.getRecipeUploader().isUploading()) {
                LocalBroadcastManager.getInstance(this.context).registerReceiver(this.syncCompleteReceiver, new IntentFilter("stopUploadingRecipes.Action"));
                ((SettingsHelpView) this.getView()).showActionDialog(this.context.getString(R.string.error_uploading_start_job));
            } else {
                this.startSync();
            }

        }
    }

    @Override
    public void onLogoutClicked() {
        User user = this.currentUser;
        if (user != null) {
            CompositeDisposable disposables = this.disposables;
            if (disposables != null) {
                SettingsHelpView view = (SettingsHelpView) this.getView();
                if (view != null) {
                    view.showProgressDialog();
                }

                // Remote logout, then clearData on the local source, then resetPreferences, each
                // flatMap waiting for the Single before it. Errors at any step go to
                // networkErrorConsumer.
                disposables.add(remoteSource.logout(user.getUserId())
                        .flatMap(loggedOut -> loadLocalSource(this, loggedOut))
                        .flatMap(items -> loadPreferencesOnLogout(this, (Boolean) items))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(finished -> onLogoutComplete(this, (Boolean) finished), this.networkErrorConsumer()));
            }
        }
    }

    @Override
    public void onTutorialClicked() {
        SettingsHelpView view = (SettingsHelpView) this.getView();
        if (view != null) {
            view.openUrl("https://docs.example/tutorials/");
        }

    }

    @Override
    public void onFaqClicked() {
        SettingsHelpView view = (SettingsHelpView) this.getView();
        if (view != null) {
            view.openUrl("https://docs.example/faq-en/");
        }

    }

    @Override
    public void onContactSupportClicked() {
        String info = this.buildSupportInfo();
        SettingsHelpView view = (SettingsHelpView) this.getView();
        if (view != null) {
            view.sendFeedbackEmail("support@app.example", info);
        }

    }

    /**
     * Intentionally empty; this screen has no view state to refresh.
     */
    @Override
    public void onUpdateViewState() {
    }

    /**
     * Returns the injected repository. Without injection,
     * throwUninitializedPropertyAccessException throws, so the null return is not reached.
     */
    public final SyncRepository getSync() {
        SyncRepository syncRepository = this.sync;
        if (syncRepository != null) {
            return syncRepository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sync");
            return null;
        }
    }

    /**
     * Same pattern as getSync, for the injected upload manager.
     */
    public final RecipeUploadManager getRecipeUploader() {
        RecipeUploadManager photoViewState = this.recipeUploader;
        if (photoViewState != null) {
            return photoViewState;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recipeUploader");
            return null;
        }
    }

    /**
     * Field injection fills sync and recipeUploader after construction; until then their getters
     * throw.
     */
    @Inject
    public SettingsHelpPresenterImpl() {
    }

    /**
     * Has no members; the constructor taking DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
