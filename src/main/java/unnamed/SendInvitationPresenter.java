package unnamed;

import android.content.Intent;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter of the invitation screen. It invites another account of the server by its e-mail
 * address. What goes wrong is shown as an action dialog whose tag tells the screen where its
 * buttons lead: "LogIn" (no user signed in), "rights-missing" (the server refuses for lack of
 * rights) and "no-user-with-email" (no account has that address: invite by e-mail instead).
 */
public class SendInvitationPresenter extends BasePresenter<SendInvitationView> {

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The address of the last invitation, for the e-mail offered when no account has it.
     */
    public String invitedEmail = "";

    @Inject
    public SendInvitationPresenter() {
    }

    @Override
    public void detach() {
        super.detach();
        disposables.clear();
    }

    public void sendInvitation(String email, String message) {
        invitedEmail = email;
        invalidateUserInfo();
        if (userId == null) {
            showDialog(R.string.invitation_not_logged_in, R.string.invitation_sign_up, R.string.invitation_log_in, "LogIn");
            return;
        }
        safeShowProgress();
        disposables.add(remoteSource.shareAccount(userId, email, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onInvitationSent(), this::onInvitationFailed));
    }

    public final void onInvitationSent() {
        safeDismissProgress();
        SendInvitationView view = (SendInvitationView) getView();
        if (view != null) {
            view.onInvitationSent();
        }
    }

    public final void onInvitationFailed(Throwable error) {
        Logger.logError(error);
        safeDismissProgress();
        if (getView() == null) {
            return;
        }
        if (error instanceof NetworkException) {
            NetworkException networkException = (NetworkException) error;
            if ("no-user-with-email".equals(networkException.getInternalCode())) {
                showDialog(R.string.invitation_no_user, 0, R.string.invitation_send_email, "no-user-with-email");
                return;
            }
            if (NetworkException.getRightsError().equals(networkException.getErrorCode())) {
                showDialog(R.string.invitation_rights_missing, R.string.invitation_restore_purchase, R.string.invitation_get_premium, "rights-missing");
                return;
            }
            if (networkException.getReason() != null) {
                getView().showActionDialog(networkException.getReason());
                return;
            }
        }
        getView().showActionDialog(error);
    }

    /**
     * An e-mail to the invited address that asks its owner to make an account.
     */
    public Intent getInviteEmailIntent() {
        return IntentUtils.getLabeledEmailIntents(context, invitedEmail,
                context.getString(R.string.invitation_email_subject), context.getString(R.string.invitation_email_body));
    }

    /**
     * A row dialog with Cancel, the alternative (none when 0) and the main action.
     */
    private void showDialog(int messageRes, int alternativeRes, int actionRes, String tag) {
        MvpView view = getView();
        if (view == null) {
            return;
        }
        view.showActionDialog(true, context.getString(R.string.shared_accounts_title), context.getString(messageRes),
                context.getString(R.string.cancel), alternativeRes == 0 ? null : context.getString(alternativeRes),
                context.getString(actionRes), tag);
    }
}
