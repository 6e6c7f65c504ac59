package unnamed;

/**
 * The app info screen: opens an address and goes back.
 */
public interface SettingsAppInfoView extends MvpView {
    void openUrl(String url);

    void popBack();
}
