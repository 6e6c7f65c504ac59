package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.data.UploadProgress;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the sync screen: sync and upload, logout, and support actions. Chains live in
 * disposables, created in attachView.
 */
public final class SyncPresenter2 extends BasePresenter implements SyncContract {

    public static final Companion Companion = new Companion(null);

    @Inject
    public SyncRepository sync;
    @Inject
    public PhotoViewState recipeUploader;
    public cf disposables;

    /**
     * Unregisters itself and uploadProgressReceiver on its first broadcast, so the toast shows
     * once per registration. Only onSyncClicked registers it, and only while uploading.
     */
    public final BroadcastReceiver syncCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            XF.e(context, "context");
            PJ.b(context).e(this);
            PJ.b(context).e(SyncPresenter2.this.uploadProgressReceiver);
            if (SyncPresenter2.this.isAttached()) {
                SyncView view = (SyncView) SyncPresenter2.this.getView();
                if (view != null) {
                    view.shortToast(context.getString(R.string.sync_is_complete));
                }
            }

        }
    };
    /**
     * Registered in startUploadAfterLogin. Unregistered on completion, on failure, or when
     * syncCompleteReceiver fires.
     */
    public final BroadcastReceiver uploadProgressReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            XF.e(context, "context");
            XF.e(intent, "intent");
            BaseBundle extras = intent.getExtras();
            UploadProgress uploadProgress = (UploadProgress) (extras != null ? extras.get("uploading.Extra") : null);
            if (uploadProgress != null && SyncPresenter2.this.isAttached()) {
                // Sync error 1 with a non-empty uploader counts as failure. Anything else
                // refreshes the dialog with the counts and percentage.
                if (uploadProgress.getSyncError() == 1 && !SyncPresenter2.this.getRecipeUploader().isEmpty()) {
                    Logger.debug("uploadProgress.getSyncError() >>>> " + uploadProgress.getSyncError());
                    SyncPresenter2 presenter = SyncPresenter2.this;
                    Throwable throwable = uploadProgress.getThrowable();
                    XF.d(throwable, "getThrowable(...)");
                    presenter.handleSyncFailure(throwable);
                } else {
                    ((SyncView) SyncPresenter2.this.getView()).showInfoDialog(context.getResources().getString(R.string.uploading_recipes_with_counts, new Object[]{uploadProgress.getRecipesUploadingCount(), uploadProgress.getRecipesCount()}), context.getResources().getString(R.string.cancel), "SettingsAccept", uploadProgress.getPercentage());
                }
            }

        }
    };

    // Syncs the user, uploads the pending recipes and reloads the preferences afterwards.
    private final void startSync() {
        // Null before attachView; then no sync starts.
        cf disposables = this.disposables;
        if (disposables != null) {
            // Dialog steps follow w(H2.a()) and repository steps follow w(me0.b()). Moving a step
            // across these switches changes the thread it runs on.
            disposables.a(getSync().observeUser()
                    .k(user -> showInitializingSync(this, (User) user))
                    .w(me0.b())
                    .n(user -> startSyncForUser(this, (User) user))
                    .D()
                    .l(user -> startUploadAfterLogin(this, (User) user))
                    .w(H2.a())
                    .k(recipes -> showFinalizingDialog(this, (List) recipes))
                    .w(me0.b())
                    .n(recipes -> fetchPendingUploads(this, (List) recipes))
                    .n(recipeList -> uploadRecipes(this, (List) recipeList))
                    .K()
                    .k(uploaded -> loadPreferences(this, (List) uploaded))
                    .z(me0.b())
                    .r(H2.a())
                    .x(finished -> onUploadComplete(this, (Boolean) finished),
                            throwable -> onUploadError(this, (Throwable) throwable)));
        }
    }

    /**
     * Registers the receiver before sync.start(), so progress from the very start is caught.
     */
    public static final f20 startUploadAfterLogin(SyncPresenter2 presenter, User it) {
            XF.e(it, "it");
            PJ.b(presenter.context).c(presenter.uploadProgressReceiver, new IntentFilter("uploadingMedias.Action"));
            SyncRepository sync = presenter.getSync();
            f20 flowable = sync.start();
            return flowable;
    }

    public static final mw0 showFinalizingDialog(SyncPresenter2 presenter, List list) {
        ((SyncView) presenter.getView()).showInfoDialog(presenter.context.getResources().getString(R.string.finalizing_sync_msg), presenter.context.getResources().getString(R.string.cancel), "SettingsAccept");
        return mw0.a;
    }

    /**
     * Pending uploads are fetched anew; the list from the previous step is not passed on.
     */
    public static final f20 fetchPendingUploads(SyncPresenter2 presenter, List it) {
            XF.e(it, "it");
            SyncRepository sync = presenter.getSync();
            f20 flowable = sync.getPendingUploads();
            return flowable;
    }
    public static final f20 uploadRecipes(SyncPresenter2 presenter, List recipeList) {
            XF.e(recipeList, "recipeList");
            SyncRepository sync = presenter.getSync();
            f20 flowable = sync.uploadRecipes(recipeList);
            return flowable;
    }
    /**
     * The uploaded list only triggers the reload; pref.load() does not receive it.
     */
    public static final Fn0 loadPreferences(SyncPresenter2 presenter, List it) {
            XF.e(it, "it");
            return presenter.pref.load();
    }
    /**
     * Unregisters and disables even when the view is detached; only the dialog depends on
     * isAttached.
     */
    public static final mw0 onUploadComplete(SyncPresenter2 presenter, Boolean finished) {
        PJ.b(presenter.context).e(presenter.uploadProgressReceiver);
        presenter.getRecipeUploader().setEnabled(false);
        if (presenter.isAttached()) {
            ((SyncView) presenter.getView()).showInfoDialog(presenter.context.getResources().getString(R.string.sync_done_text), presenter.context.getResources().getString(R.string.done), "SettingsAccept", true);
        }
        return mw0.a;
    }
    public static final mw0 onUploadError(SyncPresenter2 presenter, Throwable throwable) {
            XF.e(throwable, "throwable");
            presenter.handleSyncFailure(throwable);
            return mw0.a;
    }

    /**
     * Enabling here is undone in onUploadComplete, or in handleSyncFailure when not loading. A
     * NullPointerException from the dialog is dropped so the chain continues.
     */
    public static final mw0 showInitializingSync(SyncPresenter2 presenter, User user) {
        presenter.getRecipeUploader().setEnabled(true);
        try {
            ((SyncView) presenter.getView()).showInfoDialog(presenter.context.getResources().getString(R.string.initializing_sync_msg), presenter.context.getResources().getString(R.string.cancel), "SettingsAccept");
        } catch (NullPointerException npe) {
        }
        return mw0.a;
    }
    public static final f20 startSyncForUser(SyncPresenter2 presenter, User user) {
            XF.e(user, "user");
            SyncRepository sync = presenter.getSync();
            f20 flowable = sync.startSyncForUser(user);
            return flowable;
    }

    /**
     * Logout chain steps; the incoming value is not used beyond the XF.e call.
     */
    public static final Fn0 loadLocalSource(SyncPresenter2 presenter, Boolean it) {
        XF.e(it, "it");
        return presenter.localSource.load();
    }

    public static final Fn0 loadPreferencesOnLogout(SyncPresenter2 presenter, List it) {
        XF.e(it, "it");
        return presenter.pref.loadOnLogout();
    }

    /**
     * Runs only when logout and both loads succeed; errors go to networkErrorConsumer.
     */
    public static final mw0 onLogoutComplete(SyncPresenter2 presenter, Boolean finished) {
        presenter.resetUserDetails();
        SyncView view = (SyncView) presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }

        return mw0.a;
    }

    /**
     * Shared by the progress receiver and the chain's error path. Shows the NetworkException
     * reason, or a generic message for any other error.
     */
    private final void handleSyncFailure(Throwable err) {
        Logger.error(err);
        Logger.logger.error(err);
        PJ.b(this.context).e(this.uploadProgressReceiver);
        if (this.getView() != null) {
            ((SyncView) this.getView()).dismissProgressDialog();
            ((SyncView) this.getView()).dismissInfoDialog();
            if (err instanceof NetworkException) {
                ((SyncView) this.getView()).showActionDialog(((NetworkException) err).getReason());
            } else {
                ((SyncView) this.getView()).showActionDialog(this.context.getString(R.string.error_uploading_start_job));
            }
        }

        // An uploader that is still loading stays enabled.
        if (!this.getRecipeUploader().isLoading()) {
            this.getRecipeUploader().setEnabled(false);
        }

        // The selection is cleared whether or not a view is attached.
        this.getRecipeUploader().clearSelection();
    }

    /**
     * Each attach gets a new cf, since detach disposes the previous one.
     */
    public void attachView(SyncView view) {
        super.attach(view);
        this.disposables = new cf();
        this.invalidateUserInfo();
    }

    /**
     * Logged out gives a blank user line. The newlines and indentation inside the literal are part
     * of the text.
     */
    public final String buildSupportInfo() {
        int version = Build.VERSION.SDK_INT;
        String product = Build.PRODUCT;
        String model = Build.MODEL;
        String userInfo = "";
        if (this.isUserLoggedIn()) {
            User user = this.currentUser;
            userInfo = "UserName: " + (user != null ? user.getAuthId() : null);
        }

        return "\n                MealPlanner ver: release-v2.62.(395)\n                Android version: " + version + "\n                Device: " + product + " " + model + "\n                " + userInfo + "\n                ";
    }

    @Override
    public void onBackClicked() {
        SyncView view = (SyncView) this.getView();
        if (view != null) {
            view.popBack();
        }

    }

    @Override
    public void attach(MvpView view) {
        this.attachView((SyncView) view);
    }

    @Override
    public void detach() {
        cf disposables = this.disposables;
        if (disposables != null) {
            disposables.d();
        }

        super.detach();
    }

    @Override
    public void onSendDatabaseClicked() {
        File database = EmailUtils.getDatabaseFile(this.context);
        Intent emailIntent = EmailUtils.getEmailIntent("support@app.example", "Database from MealPlanner app", this.buildSupportInfo());
        XF.d(emailIntent, "getEmailIntent(...)");
        // Without a database file, no email is started.
        if (database != null) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            Uri photoURI = FileProvider.getUriForFile(this.context, "com.dorrolio.android.provider", database);
            emailIntent.putExtra("android.intent.extra.STREAM", photoURI);
            SyncView view = (SyncView) this.getView();
            if (view != null) {
                view.startActivity(emailIntent);
            }
        }

    }

    @Override
    public void onSyncClicked() {
        // Ignored while no user is set.
        if (this.currentUser != null) {
            // No second sync starts while the uploader is loading. The receiver waits for the stop
            // broadcast to show the completion toast.
            if (this.getRecipeUploader().isLoading()) {
                PJ.b(this.context).c(this.syncCompleteReceiver, new IntentFilter("stopUploadingRecipes.Action"));
                ((SyncView) this.getView()).showActionDialog(this.context.getString(R.string.error_uploading_start_job));
            } else {
                this.startSync();
            }

        }
    }

    @Override
    public void onLogoutClicked() {
        User user = this.currentUser;
        if (user != null) {
            cf disposables = this.disposables;
            if (disposables != null) {
                SyncView view = (SyncView) this.getView();
                if (view != null) {
                    view.showProgressDialog();
                }

                // Local data and logout preferences load only after the remote logout succeeds.
                disposables.a(remoteSource.logout(user.getUserId())
                        .k(loggedOut -> loadLocalSource(this, (Boolean) loggedOut))
                        .k(items -> loadPreferencesOnLogout(this, (List) items))
                        .z(me0.b())
                        .r(H2.a())
                        .x(finished -> onLogoutComplete(this, (Boolean) finished), this.networkErrorConsumer()));
            }
        }
    }

    @Override
    public void onTutorialClicked() {
        SyncView view = (SyncView) this.getView();
        if (view != null) {
            view.openUrl("https://docs.example/tutorials/");
        }

    }

    @Override
    public void onFaqClicked() {
        SyncView view = (SyncView) this.getView();
        if (view != null) {
            view.openUrl("https://docs.example/faq-en/");
        }

    }

    @Override
    public void onContactSupportClicked() {
        String info = this.buildSupportInfo();
        SyncView view = (SyncView) this.getView();
        if (view != null) {
            view.sendEmail("support@app.example", info);
        }

    }

    @Override
    public void onUpdateViewState() {
    }

    public final SyncRepository getSync() {
        SyncRepository syncRepository = this.sync;
        if (syncRepository != null) {
            return syncRepository;
        } else {
            XF.v("sync");
            return null;
        }
    }

    public final PhotoViewState getRecipeUploader() {
        PhotoViewState photoViewState = this.recipeUploader;
        if (photoViewState != null) {
            return photoViewState;
        } else {
            XF.v("recipeUploader");
            return null;
        }
    }

    @Inject
    public SyncPresenter2() {
    }

    public static final class Companion {

        public Companion(Oj marker) {
            this();
        }

        private Companion() {
        }
    }
}
