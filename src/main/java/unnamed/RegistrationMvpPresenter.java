package unnamed;

/**
 * The sign-up presenter as the screen calls it.
 */
public interface RegistrationMvpPresenter extends MvpPresenter {

    /**
     * Checks the fields, then makes the account on the server, signs in and runs the first sync.
     */
    void signUp(String email, String pass, String passConf);

    void close();

    void cancel();
}
