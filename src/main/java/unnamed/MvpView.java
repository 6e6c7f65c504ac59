package unnamed;

import android.app.Activity;

/**
 * What every screen offers its presenter: the hosting activity, a toast, the progress, info and
 * action dialogs, and the rights error.
 */
public interface MvpView {
    Activity getCurrentActivity();

    void shortToast(String message);

    void showProgressDialog();

    void dismissProgressDialog();

    void showInfoDialog(String message, String buttonText, String tag);

    void showInfoDialog(String message, String buttonText, String tag, int progress);

    void showInfoDialog(String message, String buttonText, String tag, boolean success);

    void dismissInfoDialog();

    void showActionDialog(String message);

    void showActionDialog(Throwable throwable);

    void showActionDialog(String title, String message, String second, String action, String tag);

    void showActionDialog(boolean flag, String title, String message, String second, String action, String tag);

    void showActionDialog(boolean flag, String title, String message, String no, String yes, String action, String tag);

    void showRightsErrorDialog();
}
