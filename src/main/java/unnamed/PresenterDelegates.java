package unnamed;

import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

/**
 * The shared behaviour of presenters, which each presenter hands on to from its own methods:
 * error consumers for Rx chains, the error comparison, and the results a presenter ignores
 * unless it overrides them.
 */
public final class PresenterDelegates {
    private PresenterDelegates() {
    }

    /**
     * Shows the error on the attached view; with no view attached the error is dropped.
     */
    public static Consumer<Throwable> networkErrorConsumer(MvpPresenter presenter) {
        return throwable -> {
            MvpView view = presenter.getView();
            // A server's refusal carries its message as the reason, not as the throwable's message.
            if (view != null && throwable instanceof NetworkException && ((NetworkException) throwable).getReason() != null) {
                view.showActionDialog(((NetworkException) throwable).getReason());
            } else if (view != null) {
                view.showActionDialog(throwable);
            }
        };
    }

    public static Consumer<Throwable> printNetworkErrorConsumer(MvpPresenter presenter) {
        return Throwable::printStackTrace;
    }

    /**
     * An error is newer when it differs from the one before it.
     */
    public static boolean isNewerError(MvpPresenter presenter, String error, String previousError) {
        return !TextUtils.equals(error, previousError);
    }

    public static void onActivityResult(MvpPresenter presenter, Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(MvpPresenter presenter, Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
