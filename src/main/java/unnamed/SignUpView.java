package unnamed;

import android.content.Intent;

import com.dorrolio.android.dorrolio.data.AccessState;
import com.dorrolio.android.dorrolio.data.User;

/**
 * Calls the settings presenter (SharePresenter) uses to update the screen and launch intents.
 */
public interface SignUpView extends MvpView {

    void showUser(User user);

    void showAccessState(AccessState accessState);

    void showError(String message);

    void startNextScreen(Intent intent);

    void startActivityForResult(Intent intent);

    void startActivity2(Intent intent);
}
