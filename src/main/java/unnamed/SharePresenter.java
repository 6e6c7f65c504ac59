/*
 * Presents share, rate and text-invite actions and the current user for a SignUpView. Each
 * callback builds an Intent from the context and hands it to the view; the text invite tries a
 * primary intent, then a fallback, and shows a toast when neither resolves. The disposable
 * container is replaced on every attach and disposed on detach.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.AccessState;
import com.dorrolio.android.dorrolio.data.User;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SharePresenter extends BasePresenter implements RecipeUploadView {
    @Inject
    Context context;
    @Inject
    AuthUseCase schedulers;
    @Inject
    AuthUseCase dataManager;
    @Inject
    Preferences sharingManager;
    @Inject
    SyncRepository analytics;

    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SharePresenter() {
    }

    @Override
    public void onSyncStarted() {
        // resolveActivity checks that some installed app can handle the intent before it is
        // started, so an intent with no handler is never launched.
        Intent intent = IntentBuilder.sendTextIntent(context);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ((SignUpView) getView()).startActivity2(intent);
            return;
        }
        intent = IntentBuilder.sendTextFallbackIntent(context);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ((SignUpView) getView()).startActivity2(intent);
            return;
        }
        ((SignUpView) getView()).shortToast(context.getString(R.string.cannot_send_text));
    }

    @Override
    public void onSyncStopped() {
        // The view is only touched while attached, so a callback arriving after detach does
        // nothing.
        if (isAttached()) {
            ((SignUpView) getView()).showError("https://web.recipes.example/#/main/folders/");
        }
    }

    @Override
    public void onUploadStarted() {
        Intent intent = createRateAppIntent();
        ((SignUpView) getView()).startNextScreen(intent);
    }

    public final Intent createRateAppIntent() {
        String packageName = context.getPackageName();
        // The market URI opens the store listing for this app's own package name.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        // NEW_TASK with MULTIPLE_TASK and NEW_DOCUMENT open the store in a separate task, and
        // NO_HISTORY keeps that activity off the back stack once the user leaves it.
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return rateIntent;
    }

    @Override
    public void onUploadFinished() {
        Intent intent = createShareIntent();
        ((SignUpView) getView()).startActivityForResult(intent);
    }

    public final Intent createShareIntent() {
        // The message body is the share text followed directly by the store link for this package
        // and a trailing newline, so the share text must carry its own separator before the link.
        return IntentBuilder.shareIntent(getStringRes(R.string.share_message_title),
                getStringRes(R.string.share_message_text)
                        + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n");
    }

    public final String getStringRes(int resId) {
        return context.getResources().getString(resId);
    }

    @Override
    public void attach(MvpView view) {
        attachView((SignUpView) view);
    }

    public void attachView(SignUpView lc) {
        // A new CompositeDisposable is needed because detach() disposes the old one, and a
        // disposed composite at once disposes anything added to it later.
        disposables = new CompositeDisposable();
        super.attach(lc);
    }

    public final void renderUser(User user) {
        // checkUserRights is called before showUser reads accessState.
        checkUserRights();
        showUser(user);
    }

    public final void showNoUser() {
        ((SignUpView) getView()).showUser(null);
        ((SignUpView) getView()).showAccessState(AccessState.None.INSTANCE);
    }

    public final void showUser(User user) {
        // Unlike showNoUser, this returns early when no view is attached.
        if (!isAttached()) {
            return;
        }
        ((SignUpView) getView()).showUser(user);
        ((SignUpView) getView()).showAccessState(accessState);
    }

    @Override
    public void onUpdateViewState() {
        // invalidateUserInfo runs first so the choice between the empty state and the user's
        // details is made on the refreshed currentUser.
        invalidateUserInfo();
        if (currentUser == null){
            showNoUser();
        } else  {
            renderUser(currentUser);
        }
    }

    @Override
    public void detach() {
        disposables.dispose();
        super.detach();
    }
}
