/*
 * Presenter for the account settings screen. It turns taps from SettingsAccountView into sync,
 * logout, navigation and dialog calls. The sync path in startSync chains SyncRepository calls with
 * RxJava while two local broadcast receivers relay upload progress and completion. The success
 * handler, handleSyncError and detach each unregister the progress receiver. Every Rx subscription
 * goes into disposables, which attach replaces and detach disposes. Logout runs remote logout,
 * local data clearing and a preference reset in sequence, then resets the view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.data.UploadProgress;
import com.dorrolio.android.dorrolio.data.AccessState;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.inject.Inject;

public final class SettingsAccountPresenter extends BasePresenter implements SettingsAccountMvpPresenter {
    public static final Companion Companion = new Companion();
    @Inject
    public RecipeUploadManager recipeUploader;
    @Inject
    public SyncRepository sync;
    /**
     * Set by onLogoutClicked and exposed through hasNoRecipes(). It is true only when the stored
     * recipe count is exactly 0.
     */
    public boolean hasNoRecipes;
    /**
     * Replaced with a fresh instance in attachView and handed dispose() in detach, so each attach gets
     * its own set of subscriptions.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Registered by the upload step of startSync for "uploadingMedias.Action". It turns each
     * UploadProgress extra into either a progress dialog or a sync error.
     */
    public final BroadcastReceiver uploadProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseBundle arguments = intent.getExtras();
            // Missing extras or a missing "uploading.Extra" key yield null, and the broadcast is
            // ignored. An extra of another type fails this cast.
            UploadProgress uploadProgress = (UploadProgress) (arguments != null ? arguments.get("uploading.Extra") : null);
            if (uploadProgress != null && SettingsAccountPresenter.this.isAttached()) {
                // A syncError of 1 counts as a failure only while the uploader is not running a
                // sync. In that case handleSyncError takes over, and it also unregisters this
                // receiver.
                if (uploadProgress.getSyncError() == 1 && !SettingsAccountPresenter.this.getRecipeUploader().isSyncRunning()) {
                    Logger.debug("uploadProgress.getSyncError() >>>> " + uploadProgress.getSyncError());
                    SettingsAccountPresenter this$0 = SettingsAccountPresenter.this;
                    Throwable throwable = uploadProgress.getThrowable();
                    SettingsAccountPresenter.access$handleSyncError(this$0, throwable);
                    return;
                }
                SettingsAccountView view = (SettingsAccountView) SettingsAccountPresenter.this.getView();
                // For example, progress with 3 of 10 recipes uploading fills the counts
                // placeholders with 3 and 10. The percentage comes from the same UploadProgress
                // object.
                String string = context.getResources().getString(
                    R.string.uploading_recipes_with_counts,
                    Integer.valueOf(uploadProgress.getRecipesUploadingCount()),
                    Integer.valueOf(uploadProgress.getRecipesCount())
                );
                String string2 = context.getResources().getString(R.string.cancel);
                view.showInfoDialog(string, string2, "SettingsAccountPresenter", uploadProgress.getPercentage());
            }
        }
    };
    /**
     * Registered by onSyncClicked, while an upload is already in progress, for
     * "stopUploadingRecipes.Action".
     */
    public final BroadcastReceiver syncCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both receivers are unregistered on the first broadcast, so this receiver reacts once
            // per registration. The toast is shown only if the view is still attached.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(SettingsAccountPresenter.access$getUploadProgressReceiver$p(SettingsAccountPresenter.this));
            if (SettingsAccountPresenter.this.isAttached()) {
                ((SettingsAccountView) SettingsAccountPresenter.this.getView()).shortToast(context.getString(R.string.sync_is_complete));
            }
        }
    };

    public static final class Companion {
        private Companion() {
        }
    }

    @Inject
    public SettingsAccountPresenter() {
        super();
    }

    public static final BroadcastReceiver access$getUploadProgressReceiver$p(SettingsAccountPresenter $this) {
        return $this.uploadProgressReceiver;
    }

    public static final void access$handleSyncError(SettingsAccountPresenter $this, Throwable error) {
        $this.handleSyncError(error);
    }

    /**
     * Acts only when the preference says an upload dialog is pending. It clears that flag, so a
     * second call does nothing.
     */
    private final void dismissUploadDialogIfNeeded() {
        if (pref.isUploadDialogPending()) {
            hideUploadDialog();
            pref.setUploadDialogPending(false);
        }
    }

    /**
     * Steps run in this order: initializing dialog, user sync, recipe and media upload, finalizing
     * dialog, recipe list load, recipe list store, mark completed. The dialog steps follow
     * AndroidSchedulers.mainThread() hops and the repository steps follow Schedulers.io() hops;
     * keep a new step on the same side as its neighbours.
     * Any failure skips the remaining steps and reaches handleSyncError.
     */
    private final void startSync() {
        // Each Function1 wraps one static step. The adapter lambdas in the chain below call these
        // functions on their emissions.
        Function1 showInitializing = given -> startSync$lambda$17(this, (User) given);
        Function1 syncUser = given -> startSync$lambda$20(this, (User) given);
        Function1 uploadMedias = given -> startSync$lambda$23(this, (User) given);
        Function1 showFinalizing = given -> startSync$lambda$29(this, (List) given);
        Function1 loadRecipes = given -> startSync$lambda$32(this, (List) given);
        Function1 uploadRecipes = given -> startSync$lambda$36(this, (List) given);
        Function1 markSynced = given -> startSync$lambda$39(this, (List) given);
        Function1 onSynced = given -> startSync$lambda$41(this, (Boolean) given);
        Function1 onError = given -> startSync$lambda$44(this, (Throwable) given);
        // firstOrError keeps only the first result of syncUser; if syncUser completes empty, a
        // NoSuchElementException reaches handleSyncError. Each flatMap runs its step once per
        // upstream item. toList waits for every syncCollections emission before the last-sync time
        // is updated.
        this.disposables.add(getSync().refreshCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> startSync$lambda$18(showInitializing, o))
                .observeOn(Schedulers.io())
                .flatMap(o -> startSync$lambda$21(syncUser, o))
                .firstOrError()
                .flatMapObservable(o -> startSync$lambda$24(uploadMedias, o))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> startSync$lambda$30(showFinalizing, o))
                .observeOn(Schedulers.io())
                .flatMap(o -> startSync$lambda$33(loadRecipes, o))
                .flatMap(o -> startSync$lambda$37(uploadRecipes, o))
                .toList()
                .flatMap(o -> startSync$lambda$40(markSynced, o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> startSync$lambda$42(onSynced, o), o -> startSync$lambda$45(onError, o)));
    }

    public static final Unit startSync$lambda$17(SettingsAccountPresenter this$0, User user) {
        // The running flag is set before the dialog is shown, so a detached view cannot skip it.
        this$0.getRecipeUploader().setSyncRunning(true);
        // A NullPointerException from a detached view is swallowed here, so the sync keeps running
        // without a dialog.
        try {
            String string = this$0.context.getResources().getString(R.string.initializing_sync_msg);
            String string2 = this$0.context.getResources().getString(R.string.cancel);
            ((SettingsAccountView) this$0.getView()).showInfoDialog(string, string2, "SettingsAccountPresenter");
        } catch (NullPointerException v) {
            // the view may already be detached
        }
        return Unit.INSTANCE;
    }

    public static final void startSync$lambda$18(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    public static final ObservableSource startSync$lambda$20(SettingsAccountPresenter this$0, User user) {
        return this$0.getSync().syncUser(user);
    }

    public static final ObservableSource startSync$lambda$21(Function1 tmp0, Object p0) {
        return (ObservableSource) tmp0.invoke(p0);
    }

    public static final ObservableSource startSync$lambda$23(SettingsAccountPresenter this$0, User it) {
        // The receiver is registered before syncSubscription() is requested, so broadcasts sent
        // during the upload reach it.
        LocalBroadcastManager.getInstance(this$0.context).registerReceiver(this$0.uploadProgressReceiver, new IntentFilter("uploadingMedias.Action"));
        return this$0.getSync().syncSubscription();
    }

    public static final ObservableSource startSync$lambda$24(Function1 tmp0, Object p0) {
        return (ObservableSource) tmp0.invoke(p0);
    }

    /**
     * Unlike the initializing step, this has no catch. An exception here, such as a null view,
     * ends the chain in handleSyncError.
     */
    public static final Unit startSync$lambda$29(SettingsAccountPresenter this$0, List list) {
        String string = this$0.context.getResources().getString(R.string.finalizing_sync_msg);
        String string2 = this$0.context.getResources().getString(R.string.cancel);
        ((SettingsAccountView) this$0.getView()).showInfoDialog(string, string2, "SettingsAccountPresenter");
        return Unit.INSTANCE;
    }

    public static final void startSync$lambda$30(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    public static final ObservableSource startSync$lambda$32(SettingsAccountPresenter this$0, List it) {
        // The received list is not used. If syncSubscription emits two items, the recipe list is
        // loaded twice.
        return this$0.getSync().syncRecipeListForUser();
    }

    public static final ObservableSource startSync$lambda$33(Function1 tmp0, Object p0) {
        return (ObservableSource) tmp0.invoke(p0);
    }

    public static final ObservableSource startSync$lambda$36(SettingsAccountPresenter this$0, List recipeList) {
        // Called once for each recipe list emitted by the previous step.
        return this$0.getSync().syncCollections(recipeList);
    }

    public static final ObservableSource startSync$lambda$37(Function1 tmp0, Object p0) {
        return (ObservableSource) tmp0.invoke(p0);
    }

    /**
     * The sync is marked completed only after every recipe store step has succeeded.
     */
    public static final SingleSource startSync$lambda$39(SettingsAccountPresenter this$0, List it) {
        return this$0.pref.updateLastSyncTime();
    }

    public static final SingleSource startSync$lambda$40(Function1 tmp0, Object p0) {
        return (SingleSource) tmp0.invoke(p0);
    }

    public static final Unit startSync$lambda$41(SettingsAccountPresenter this$0, Boolean synced) {
        // Unregistering and clearing the running flag happen even when detached. Only the dialog
        // work depends on isAttached.
        LocalBroadcastManager.getInstance(this$0.context).unregisterReceiver(this$0.uploadProgressReceiver);
        this$0.getRecipeUploader().setSyncRunning(false);
        if (this$0.isAttached()) {
            this$0.dismissUploadDialogIfNeeded();
            ((SettingsAccountView) this$0.getView()).showInfoDialog(
                    this$0.context.getResources().getString(R.string.sync_done_text),
                    this$0.context.getResources().getString(R.string.done),
                    "SettingsAccountPresenter",
                    true
            );
        }
        return Unit.INSTANCE;
    }

    public static final void startSync$lambda$42(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    public static final Unit startSync$lambda$44(SettingsAccountPresenter this$0, Throwable throwable) {
        this$0.handleSyncError(throwable);
        return Unit.INSTANCE;
    }

    public static final void startSync$lambda$45(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    /**
     * When no user is logged in, the Single fails with a bare Throwable. The error subscriber then
     * calls updateUserView(null).
     */
    public static final SingleSource onUpdateViewState$lambda$93(SettingsAccountPresenter this$0, boolean loggedIn) {
        if (loggedIn) {
            return this$0.localSource.getAllTags();
        }
        return Single.error(new Throwable());
    }

    public static final SingleSource onUpdateViewState$lambda$94(Function1 tmp0, Object p0) {
        return (SingleSource) tmp0.invoke(p0);
    }

    public static final Unit onUpdateViewState$lambda$95(SettingsAccountPresenter this$0, User user) {
        this$0.updateUserView(user);
        return Unit.INSTANCE;
    }

    public static final void onUpdateViewState$lambda$96(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    public static final Unit onUpdateViewState$lambda$97(SettingsAccountPresenter this$0, Throwable error) {
        this$0.updateUserView(null);
        return Unit.INSTANCE;
    }

    public static final void onUpdateViewState$lambda$98(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    /**
     * Stores the user before rendering, so onUpdateViewState and onAuthIdClicked later see it.
     * getView() is not null-checked here.
     */
    private final void updateUserView(User user) {
        this.currentUser = user;
        ((SettingsAccountView) getView()).showUser(user);
        SettingsAccountView view = (SettingsAccountView) getView();
        AccessState accessState = this.accessState;
        view.showAccessState(accessState);
    }

    public static final SingleSource onLogoutConfirmed$lambda$79(SettingsAccountPresenter this$0, Boolean logWithRemote) {
        // The remote logout result is ignored; local data is cleared whatever value arrives.
        return this$0.localSource.clearData();
    }

    public static final SingleSource onLogoutConfirmed$lambda$80(Function1 tmp0, Object p0) {
        return (SingleSource) tmp0.invoke(p0);
    }

    public static final SingleSource onLogoutConfirmed$lambda$81(SettingsAccountPresenter this$0, Boolean it) {
        return this$0.pref.resetPreferences();
    }

    public static final SingleSource onLogoutConfirmed$lambda$82(Function1 tmp0, Object p0) {
        return (SingleSource) tmp0.invoke(p0);
    }

    public static final Unit onLogoutConfirmed$lambda$84(SettingsAccountPresenter this$0, Boolean loggedOut) {
        // Rights and user details are reset before the progress dialog is dismissed and the empty
        // user is shown.
        this$0.checkUserRights();
        this$0.resetUserDetails();
        MvpView view = (SettingsAccountView) this$0.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }
        this$0.updateUserView(null);
        return Unit.INSTANCE;
    }

    public static final void onLogoutConfirmed$lambda$85(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private final void handleRightsError(Throwable error) {
        // Matches only a NetworkException whose error code, as a string, equals
        // NetworkException.getRightsError(). That case replaces the info dialog with the
        // missing-rights action dialog.
        if (error instanceof NetworkException && Intrinsics.areEqual(((NetworkException) error).getErrorCode().toString(), NetworkException.getRightsError())) {
            ((SettingsAccountView) getView()).dismissInfoDialog();
            ((SettingsAccountView) getView()).showActionDialog(this.context.getString(R.string.sync_right_missing));
        }
    }

    private final void hideUploadDialog() {
        ((SettingsAccountView) getView()).dismissInfoDialog();
    }

    private final void handleSyncError(Throwable error) {
        // Runs in this order: log, unregister the progress receiver, adjust dialogs if a view
        // exists, update the running flag, schedule an upload, then check for a rights error.
        Logger.error(error);
        Logger.logException(error);
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.uploadProgressReceiver);
        if (getView() != null) {
            ((SettingsAccountView) getView()).dismissProgressDialog();
            ((SettingsAccountView) getView()).dismissInfoDialog();
            if (error instanceof NetworkException) {
                ((SettingsAccountView) getView()).showActionDialog(
                        ((NetworkException) error).getReason()
                );
            } else {
                ((SettingsAccountView) getView()).showActionDialog(
                        this.context.getString(R.string.error_uploading_start_job)
                );
            }
        }
        // The running flag stays set while the uploader reports an upload in progress.
        // scheduleUpload is called in both cases.
        if (!getRecipeUploader().isUploading()) {
            getRecipeUploader().setSyncRunning(false);
        }
        getRecipeUploader().scheduleUpload();
        handleRightsError(error);
    }

    /**
     * Creates a fresh disposables container on each attach, because detach handed the previous one
     * to dispose().
     */
    public void attachView(SettingsAccountView view) {
        this.disposables = new CompositeDisposable();
        super.attach(view);
    }

    @Override
    public void attach(MvpView view) {
        // Generic attach calls are routed through attachView, so they also get a fresh disposables
        // container.
        attachView((SettingsAccountView) view);
    }

    @Override
    public void onUpdateViewState() {
        invalidateUserInfo();
        checkUserRights();
        Function1 loadUser = given -> onUpdateViewState$lambda$93(this, (Boolean) given);
        Function1 onUser = given -> onUpdateViewState$lambda$95(this, (User) given);
        Function1 onError = given -> onUpdateViewState$lambda$97(this, (Throwable) given);
        // Runs on the io scheduler and delivers on the main thread. Meanwhile, the lines below
        // show the user already cached in currentUser.
        this.disposables.add(this.localSource.isUserLoggedIn()
                .flatMap(o -> onUpdateViewState$lambda$94(loadUser, o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onUpdateViewState$lambda$96(onUser, o), o -> onUpdateViewState$lambda$98(onError, o)));
        SettingsAccountView view = (SettingsAccountView) getView();
        if (view != null) {
            view.showUser(this.currentUser);
        }
    }

    @Override
    public void detach() {
        // A disposed CompositeDisposable disposes anything added to it later. This is why
        // attachView must replace it before the next subscription.
        this.disposables.dispose();
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.uploadProgressReceiver);
        super.detach();
    }

    /**
     * Returns the injected instance. When the field was never set,
     * Intrinsics.throwUninitializedPropertyAccessException is called with the field name.
     */
    public final RecipeUploadManager getRecipeUploader() {
        if (this.recipeUploader != null) {
            return this.recipeUploader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recipeUploader");
        return null;
    }

    public final SyncRepository getSync() {
        // Same guard as getRecipeUploader, applied to the injected sync field.
        SyncRepository syncRepository = this.sync;
        if (syncRepository != null) {
            return syncRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sync");
        return null;
    }

    @Override
    public void onEditProfileClicked() {
        SettingsAccountView view = (SettingsAccountView) getView();
        if (view != null) {
            view.navigateToAccountDetails();
        }
    }

    @Override
    public void onAuthIdClicked() {
        // Does nothing until a user has been loaded into currentUser.
        User user = this.currentUser;
        if (user != null) {
            SettingsAccountView view = (SettingsAccountView) getView();
            if (view != null) {
                String authId = user.getAuthId();
                view.showChangeEmailDialog(authId);
            }
        }
    }

    @Override
    public void onBackClicked() {
        SettingsAccountView view = (SettingsAccountView) getView();
        if (view != null) {
            view.popBack();
        }
    }

    @Override
    public boolean hasNoRecipes() {
        return this.hasNoRecipes;
    }

    @Override
    public void onSyncClicked() {
        // While an upload runs, no sync starts. Instead, the screen waits for the stop broadcast
        // and shows a message.
        if (getRecipeUploader().isUploading()) {
            LocalBroadcastManager.getInstance(this.context).registerReceiver(
                    this.syncCompleteReceiver,
                    new IntentFilter("stopUploadingRecipes.Action")
            );
            ((SettingsAccountView) getView()).showActionDialog(
                    this.context.getString(R.string.error_uploading_start_job)
            );
        } else {
            startSync();
        }
    }

    @Override
    public void onLogoutClicked() {
        // blockingGet holds the calling thread until the recipe count is read.
        Long recipesCount = (Long) this.localSource.getRecipesCount().blockingGet();
        // With 0 recipes, the dialog uses the plain message, no cancel label, "cancel" as negative
        // and "logout anyway" as positive. With 5 recipes, it uses the count message with 5, a
        // cancel label, "logout anyway short" as negative and "sync" as positive.
        this.hasNoRecipes = recipesCount != null && recipesCount.longValue() == 0L;
        String message = recipesCount.longValue() > 0L
                ? this.context.getString(R.string.logout_are_you_sure_msg_loose_recipes, recipesCount)
                : this.context.getString(R.string.logout_are_you_sure_msg_2);
        MvpView view = (SettingsAccountView) getView();
        String title = this.context.getString(R.string.are_you_sure);
        String cancel = this.hasNoRecipes ? null : this.context.getString(R.string.cancel);
        String negative = this.context.getString(this.hasNoRecipes ? R.string.cancel : R.string.logout_anyway_short);
        String positive = this.context.getString(this.hasNoRecipes ? R.string.logout_anyway : R.string.sync);
        view.showActionDialog(true, title, message, cancel, negative, positive, "Logout");
    }

    @Override
    public void onDeleteAccountClicked() {
        SettingsAccountView view = (SettingsAccountView) getView();
        if (view != null) {
            view.navigateToConfirmation();
        }
    }

    @Override
    public void onLogoutDismissed() {
    }

    @Override
    public void onChangeEmailClicked() {
        SettingsAccountView view = (SettingsAccountView) getView();
        if (view != null) {
            view.openUrl("https://www.meal-planner.example/api/v1/account/change_email");
        }
    }

    @Override
    public void onLogoutConfirmed() {
        ((SettingsAccountView) getView()).showProgressDialog();
        Function1 clearData = given -> onLogoutConfirmed$lambda$79(this, (Boolean) given);
        Function1 clearUserData = given -> onLogoutConfirmed$lambda$81(this, (Boolean) given);
        Function1 onLoggedOut = given -> onLogoutConfirmed$lambda$84(this, (Boolean) given);
        // currentUser must be non-null here. A failure at any step skips the later steps and goes
        // to networkErrorConsumer instead of the logged-out handler.
        this.disposables.add(this.remoteSource.logout(this.currentUser.getUserId())
                .flatMap(o -> onLogoutConfirmed$lambda$80(clearData, o))
                .flatMap(o -> onLogoutConfirmed$lambda$82(clearUserData, o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onLogoutConfirmed$lambda$85(onLoggedOut, o), networkErrorConsumer()));
    }

    @Override
    public void onSubscriptionClicked() {
        SettingsAccountView view = (SettingsAccountView) getView();
        if (view != null) {
            view.navigateToPlans();
        }
    }
}
