package unnamed;

/**
 * The preferences as the old screens and the old billing service use them: the app's Preferences
 * plus the skin, the video tutorial switches and the subscription state.
 */
public interface SettingsPreferences extends Preferences {

    int getSavedTheme();

    void saveTheme(int theme);

    void setViaData(boolean enabled);

    boolean isViaData();

    void setViaWifi(boolean enabled);

    boolean isViaWifi();

    void setShowVideo(boolean enabled);

    boolean isShowVideo();

    void setVideoLandscapeMode(boolean enabled);

    boolean isVideoLandscapeMode();

    boolean isSubscriptionActive();

    String getPurchaseToken();

    String getSubscriptionId();

    void setSubscriptionExpiry(long msExpiry);

    long getRenewalTime();

    void setSubscriptionSynced(boolean synced);
}
