package unnamed;

/**
 * What the help screen asks of its presenter, implemented by SettingsHelpPresenterImpl.
 */
public interface SettingsHelpPresenter extends MvpPresenter {
    void onUpdateViewState();

    void onBackClicked();

    void onTutorialClicked();

    void onFaqClicked();

    void onContactSupportClicked();

    void onSyncClicked();

    void onLogoutClicked();

    void onSendDatabaseClicked();
}
