package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The app's settings and session flags, kept in SharedPreferences by AppPreferences. Also injected
 * as SessionStore and SettingsPreferences.
 */
public interface Preferences {

    String getLastSyncTime();

    /**
     * Drops the last sync time, so the next recipe list request starts from the first page.
     */
    void clearLastSyncTime();

    void updateCategoriesTimestamp();

    String getLastTimeUpdateCategories();

    boolean isSwitch1Enabled();

    boolean isSwitch2Enabled();

    boolean isSwitch3Enabled();

    boolean isSwitch4Enabled();

    void setSwitch1Enabled(boolean enabled);

    void setSwitch2Enabled(boolean enabled);

    void setSwitch3Enabled(boolean enabled);

    void setSwitch4Enabled(boolean enabled);

    int getLastSelectedMediaPosition();

    void setLastSelectedMediaPosition(int position);

    Completable saveCredentials(String savedToken, String autoLock);

    Completable saveGoogleToken(String token);

    String getSavedToken();

    boolean hasUpdateRights();

    /**
     * Stores the current time as the last sync time; emits true.
     */
    Single<Boolean> updateLastSyncTime();

    /**
     * Wipes the stored values except the theme and the first-launch flag; emits true.
     */
    Single<Boolean> resetPreferences();

    String getGoogleToken();

    long getTimer();

    void setTimer(long time);

    boolean isFriendAccepted();

    void setFriendAccepted(boolean isAccepted);

    Single<Boolean> saveSharedToEmail(String email);

    String getSharedToEmail();

    void setUpdateRights(boolean updateRights);

    void setNeedToDeleteDefaultUsers(boolean isNeedToDeleteDefaultUsers);

    boolean isNeedToDeleteDefaultUsers();

    void incrementNonSyncedRecipes();

    void incrementImportNotSupported();

    int getNonSyncedRecipes();

    void resetNonSyncedRecipes();

    boolean isUserMustSync();

    void setUserMustSync(boolean isUserMustSync);

    boolean isLifeTime();

    void setLifeTime(boolean isLifeTime);

    void setWaitForShare(boolean isWaitForShare);

    /**
     * The purchase token of the Play purchase.
     */
    String getBillingToken();

    /**
     * The product (subscription) id of the Play purchase.
     */
    String getProductId();

    void setProductId(String productId);

    void setBillingToken(String billingToken);

    void setExpiryTime(long expiryTime);

    long getExpiryTime();

    boolean canImport();

    void setCountClicksForAds(int countClicksForAds);

    int getCountClicksForAds();

    int getCountTransaction();

    void setCountTransaction(int countTransaction);

    void setSubscribed(boolean subscribed);

    /**
     * Set after a purchase went through; read by the billing job through shouldStartBilling.
     */
    void setPurchaseActive(boolean active);

    boolean shouldStartBilling();

    /**
     * Delay of the next billing sync in milliseconds; -1 when none is pending.
     */
    long getPendingDelay();

    /**
     * A purchase made while signed out, to be sent to the server at the next sign-in sync.
     */
    boolean isPurchasePending();

    void setPurchasePending(boolean pending);

    /**
     * Drops the email an invitation was sent to.
     */
    void clearPendingInvitation();

    /**
     * The email of the account whose collection is used.
     */
    String getUserEmail();

    /**
     * Makes the account with this email the one whose collection is used; emits true.
     */
    Single<Boolean> switchToOwner(String email);

    /**
     * Whether recipe lists are sorted by name (else by date).
     */
    boolean getRecipeFilter();

    /**
     * Notes that a recipe failed to sync.
     */
    void handleSyncError();

    boolean isOnboardingPending();

    void setOnboardingPending(boolean pending);

    boolean isUploadDialogPending();

    void setUploadDialogPending(boolean pending);

    /**
     * Whether a web import that finds no recipe still shows its message: while fewer than ten such
     * imports are counted (canImport).
     */
    boolean hasPendingError();

    /**
     * Counts a web import that found no recipe (incrementImportNotSupported).
     */
    void clearPendingError();
}
