package unnamed;

import android.content.Intent;

import java.util.List;

/**
 * The old settings screen: shows the settings list and opens what a row leads to.
 */
public interface SettingsView extends MvpView {
    void openAuth();

    void openRegistration();

    void showSettings(List<SettingsItem> settingsItemList);

    void startIntent(Intent intent);

    void openShareAccountList();

    void openSkins();

    /**
     * 0 opens the tutorial videos, 10 the settings switches.
     */
    void openVideoPrefs(int videoResId);

    void openFullVersion();

    void openRestorePurchase();

    void openEditFolder();

    void startSettingIntent(Intent intent);

    void startFeatureIntent(Intent intent);

    void startPresenterIntent(Intent intent);

    void setResultOk();

    void showInvitationAccepted();

    void sendEmail(Intent emailIntent);
}
