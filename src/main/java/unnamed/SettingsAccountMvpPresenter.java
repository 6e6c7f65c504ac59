package unnamed;

/**
 * What the account settings screen asks of its presenter.
 */
public interface SettingsAccountMvpPresenter extends MvpPresenter {
    void onUpdateViewState();

    void onBackClicked();

    void onEditProfileClicked();

    void onAuthIdClicked();

    void onChangeEmailClicked();

    void onSubscriptionClicked();

    void onSyncClicked();

    /**
     * Whether the last logout dialog was built for an account with no local recipes.
     */
    boolean hasNoRecipes();

    void onLogoutClicked();

    void onLogoutConfirmed();

    void onLogoutDismissed();

    void onDeleteAccountClicked();
}
