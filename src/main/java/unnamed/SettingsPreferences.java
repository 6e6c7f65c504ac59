package unnamed;

/**
 * The preferences as the old screens and the old billing service use them: the app's Preferences
 * plus the skin, the video tutorial switches and the subscription state.
 */
public interface SettingsPreferences extends Preferences {

    int getSavedTheme();

    void saveTheme(int theme);

    void setViaData(boolean enabled);

    void setViaWifi(boolean enabled);

    void setShowVideo(boolean enabled);

    void setVideoLandscapeMode(boolean enabled);

    boolean isSubscriptionActive();

    String getPurchaseToken();

    String getSubscriptionId();

    void setSubscriptionExpiry(long msExpiry);

    long getRenewalTime();

    void setSubscriptionSynced(boolean synced);
}
