package unnamed;

/**
 * The sign-in screen as its presenter sees it: the shared dialogs, and leaving the screen.
 */
public interface AuthView extends MvpView {

    void popBack();
}
