package unnamed;

/**
 * What the app info screen asks of its presenter, implemented by AboutPresenter.
 */
public interface SettingsAppInfoPresenter extends MvpPresenter {
    void onUpdateViewState();

    void onBackClick();

    void openAboutUs();

    void openFacebook();

    void openPrivacyPolicy();

    void openTerms();
}
