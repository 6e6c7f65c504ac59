package unnamed;

/**
 * The sign-up screen as its presenter sees it.
 */
public interface RegistrationView extends MvpView {

    /**
     * Leaves the screen once the account is made and synced.
     */
    void navigateToSettings();

    void showError(String message);
}
