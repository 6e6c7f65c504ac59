package unnamed;

import com.dorrolio.android.dorrolio.data.AccessState;
import com.dorrolio.android.dorrolio.data.User;

/**
 * The account settings screen as SettingsAccountPresenter drives it: the user and plan, the
 * change-email dialog, the screens it opens and the back navigation.
 */
public interface SettingsAccountView extends MvpView {
    void showUser(User user);

    void showAccessState(AccessState accessState);

    void showChangeEmailDialog(String currentEmail);

    void showInvitationAcceptedDialog();

    void navigateToAccountDetails();

    void navigateToConfirmation();

    void navigateToPlans();

    void openUrl(String url);

    void popBack();
}
