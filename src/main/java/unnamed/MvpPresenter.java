/*
 * Contract between a screen's presenter and its MvpView: attaching and detaching the view,
 * reporting attach and login state, and receiving an activity's permission and result callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface MvpPresenter {
    void attach(MvpView mvpView);

    void detach();

    boolean isNewerError(String first, String second);

    boolean isAttached();

    boolean isUserLoggedIn();

    MvpView getView();

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
