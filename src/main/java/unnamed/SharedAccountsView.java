package unnamed;

/**
 * The shared accounts screen: the lists changed, or an account is gone and the sync after it
 * ended.
 */
public interface SharedAccountsView extends MvpView {
    void showAccounts();

    void onAccountDeleted();
}
