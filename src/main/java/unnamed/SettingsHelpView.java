package unnamed;

import android.content.Intent;

/**
 * The help screen: addresses, the support mail and other apps' intents, and the back navigation.
 */
public interface SettingsHelpView extends MvpView {
    void openUrl(String url);

    void sendFeedbackEmail(String email, String deviceIfo);

    void openIntent(Intent intent);

    void popBack();
}
