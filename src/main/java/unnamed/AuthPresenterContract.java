package unnamed;

/**
 * The sign-in presenter as the screen calls it.
 */
public interface AuthPresenterContract extends MvpPresenter {

    /**
     * Checks the fields, then signs in and runs the first full sync.
     */
    void onLoginClicked(String username, String password);

    void onBackPressed();
}
