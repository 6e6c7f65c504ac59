/*
 * Keeps the app's settings, sync state, billing and purchase state, counters and tokens in one
 * private SharedPreferences file that the constructor opens. Each getter reads its own key with a
 * default that applies until the key is written. Setters write through apply(), which updates the
 * in-memory values at once and saves to disk in the background. Methods that return a Completable
 * or Single only write when subscribed. resetPreservingSettings clears the whole file but puts the
 * theme and first-launch values back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class AppPreferences implements Preferences {

    /**
     * Name of the preference file, and every key string below is the name stored on disk, so
     * changing any of them makes values saved under the old string unreadable.
     */
    private static final String PREF_NAME = "dorrolio.preference";
    private static final String SWITCH1 = "switch1";
    private static final String SWITCH2 = "switch2";
    private static final String SWITCH3 = "switch3";
    private static final String SWITCH4 = "switch4";
    private static final String LAST_SELECTED_MEDIA_POSITION = "LAST_SELECTED_MEDIA_POSITION";
    private static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";
    private static final String APP_THEME = "APP_THEME";

    private static final String SAVED_TOKEN = "SAVED_TOKEN";
    /**
     * The stored key is "timer", not the constant's name.
     */
    private static final String LAST_SHOWED_AD_TIME = "timer";
    private static final String UPDATE_RIGHTS = "UPDATE_RIGHTS";
    private static final String SHARED_TO_EMAIL = "SHARED_TO_EMAIL";
    private static final String NON_SYNCED_RECIPES = "NON_SYNCED_RECIPES";
    private static final String IS_USER_MUST_SYNC = "IS_USER_MUST_SYNC";
    private static final String BILLING_TOKEN = "BILLING_TOKEN";
    private static final String LIFE_TIME = "LIFE_TIME";
    private static final String GOOGLE_TOKEN = "GOOGLE_TOKEN";
    private static final String AUTO_LOCK = "AUTO_LOCK";
    private static final String IS_NEED_TO_DELETE_DEFAULT_USERS = "IS_NEED_TO_DELETE_DEFAULT_USERS";
    private static final String IS_WAIT_FOR_SHARE = "IS_WAIT_FOR_SHARE";
    private static final String IMPORT_IS_NOT_SUPPORTED = "IMPORT_IS_NOT_SUPPORTED";
    private static final String COUNT_CLICKS_FOR_ADS = "COUNT_CLICKS_FOR_ADS";
    private static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";
    private static final String LAST_TIME_UPDATE_CATEGORIES = "LAST_TIME_UPDATE_CATEGORIES";
    private static final String EXPIRY_TIME = "EXPIRY_TIME";
    private static final String IS_FRIEND_ACCEPTED = "IS_FRIEND_ACCEPTED";
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String COUNT_TRANSACTION = "COUNT_TRANSACTION";
    private static final String IS_SUBSCRIBED = "IS_SUBSCRIBED";
    private static final String IS_PURCHASE_ACTIVE = "IS_PURCHASE_ACTIVE";
    private static final String PENDING_DELAY = "PENDING_DELAY";
    private static final String IS_PURCHASE_PENDING = "IS_PURCHASE_PENDING";
    private static final String USER_EMAIL = "USER_EMAIL";
    private static final String HAS_SYNC_ERROR = "HAS_SYNC_ERROR";
    private static final String IS_ONBOARDING_PENDING = "IS_ONBOARDING_PENDING";
    private static final String IS_UPLOAD_DIALOG_PENDING = "IS_UPLOAD_DIALOG_PENDING";

    /**
     * Every accessor in this class reads and writes through this one instance.
     */
    public SharedPreferences prefs;

    @Inject
    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getLastSyncTime() {
        // Null until storeSyncTimeNow runs, and null again after clearLastSyncTime, because
        // putString with a null value removes the key.
        return prefs.getString(LAST_SYNC_TIME, null);
    }

    @Override
    public void clearLastSyncTime() {
        prefs.edit().putString(LAST_SYNC_TIME, null).apply();
    }

    @Override
    public void updateCategoriesTimestamp() {
        prefs.edit().putString(LAST_TIME_UPDATE_CATEGORIES,
                CalendarFactory.getCurrentTimestamp()).apply();
    }

    @Override
    public String getLastTimeUpdateCategories() {
        // Until updateCategoriesTimestamp first runs, this returns a fixed ISO-8601 epoch string,
        // not null.
        return prefs.getString(LAST_TIME_UPDATE_CATEGORIES, "1970-01-01T00:00:00Z");
    }

    /**
     * Defaults differ per switch: switches 1, 2 and 4 read true when unset, switch 3 reads false.
     */
    @Override
    public boolean isSwitch1Enabled() {
        return prefs.getBoolean(SWITCH1, true);
    }

    @Override
    public boolean isSwitch2Enabled() {
        return prefs.getBoolean(SWITCH2, true);
    }

    @Override
    public boolean isSwitch3Enabled() {
        return prefs.getBoolean(SWITCH3, false);
    }

    @Override
    public boolean isSwitch4Enabled() {
        return prefs.getBoolean(SWITCH4, true);
    }

    @Override
    public void setSwitch1Enabled(boolean enabled) {
        prefs.edit().putBoolean(SWITCH1, enabled).apply();
    }

    @Override
    public void setSwitch2Enabled(boolean enabled) {
        prefs.edit().putBoolean(SWITCH2, enabled).apply();
    }

    @Override
    public void setSwitch3Enabled(boolean enabled) {
        prefs.edit().putBoolean(SWITCH3, enabled).apply();
    }

    @Override
    public void setSwitch4Enabled(boolean enabled) {
        prefs.edit().putBoolean(SWITCH4, enabled).apply();
    }

    @Override
    public int getLastSelectedMediaPosition() {
        // -1 means no position has been stored.
        return prefs.getInt(LAST_SELECTED_MEDIA_POSITION, -1);
    }

    @Override
    public void setLastSelectedMediaPosition(int position) {
        prefs.edit().putInt(LAST_SELECTED_MEDIA_POSITION, position).apply();
    }

    public boolean isFirstLaunch() {
        return prefs.getBoolean(IS_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean isFirstLaunch) {
        prefs.edit().putBoolean(IS_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    public int getAppTheme() {
        // 0 when no theme has been stored; resetPreservingSettings keeps this value.
        return prefs.getInt(APP_THEME, 0);
    }

    public void setAppTheme(int theme) {
        prefs.edit().putInt(APP_THEME, theme).apply();
    }

    @Override
    public Completable saveCredentials(String savedToken, String autoLock) {
        // Nothing is written until the Completable is subscribed. storeCredentials then writes the
        // token and the auto-lock value in one editor, so both are applied together.
        return Completable.fromAction(() -> storeCredentials(savedToken, autoLock));
    }

    @Override
    public Completable saveGoogleToken(String token) {
        // Lazy like saveCredentials: the token is stored only when the Completable runs.
        return Completable.fromAction(() -> storeGoogleToken(token));
    }

    @Override
    public String getSavedToken() {
        return prefs.getString(SAVED_TOKEN, null);
    }

    @Override
    public boolean hasUpdateRights() {
        return prefs.getBoolean(UPDATE_RIGHTS, false);
    }

    @Override
    public Single updateLastSyncTime() {
        // The Single runs storeSyncTimeNow on subscription and emits true.
        return Single.fromCallable(this::storeSyncTimeNow);
    }

    @Override
    public Single resetPreferences() {
        // Emits true after resetPreservingSettings has cleared the file and restored the theme and
        // first-launch values.
        return Single.fromCallable(this::resetPreservingSettings);
    }

    @Override
    public String getGoogleToken() {
        return prefs.getString(GOOGLE_TOKEN, null);
    }

    @Override
    public long getTimer() {
        // 0 when no time has been stored through setTimer.
        return prefs.getLong(LAST_SHOWED_AD_TIME, 0);
    }

    @Override
    public void setTimer(long time) {
        prefs.edit().putLong(LAST_SHOWED_AD_TIME, time).apply();
    }

    @Override
    public boolean isFriendAccepted() {
        return prefs.getBoolean(IS_FRIEND_ACCEPTED, false);
    }

    @Override
    public void setFriendAccepted(boolean isAccepted) {
        prefs.edit().putBoolean(IS_FRIEND_ACCEPTED, isAccepted).apply();
    }

    @Override
    public Single saveSharedToEmail(String email) {
        return Single.fromCallable(() -> storeSharedToEmail(email));
    }

    @Override
    public String getSharedToEmail() {
        // Empty string, not null, when nothing is stored, including after clearPendingInvitation
        // removes the key.
        return prefs.getString(SHARED_TO_EMAIL, "");
    }

    @Override
    public void setUpdateRights(boolean updateRights) {
        prefs.edit().putBoolean(UPDATE_RIGHTS, updateRights).apply();
    }

    @Override
    public void setNeedToDeleteDefaultUsers(boolean isNeedToDeleteDefaultUsers) {
        prefs.edit().putBoolean(IS_NEED_TO_DELETE_DEFAULT_USERS, isNeedToDeleteDefaultUsers).apply();
    }

    @Override
    public boolean isNeedToDeleteDefaultUsers() {
        // Defaults to true, so it reads true until setNeedToDeleteDefaultUsers(false) is called.
        return prefs.getBoolean(IS_NEED_TO_DELETE_DEFAULT_USERS, true);
    }

    @Override
    public void incrementNonSyncedRecipes() {
        // getIntPref returns 0 for a missing key, so the first call stores 1. A stored 2 becomes
        // 3.
        int nonSyncedRecipes = getIntPref(NON_SYNCED_RECIPES);
        prefs.edit().putInt(NON_SYNCED_RECIPES, ++nonSyncedRecipes).apply();
    }

    @Override
    public void incrementImportNotSupported() {
        // Feeds canImport: each call moves the counter one step toward the limit of 10.
        int count = getIntPref(IMPORT_IS_NOT_SUPPORTED);
        prefs.edit().putInt(IMPORT_IS_NOT_SUPPORTED, ++count).apply();
    }

    @Override
    public int getNonSyncedRecipes() {
        return getIntPref(NON_SYNCED_RECIPES);
    }

    @Override
    public void resetNonSyncedRecipes() {
        // Stores 0 rather than removing the key; getNonSyncedRecipes reads 0 either way.
        prefs.edit().putInt(NON_SYNCED_RECIPES, 0).apply();
    }

    @Override
    public boolean isUserMustSync() {
        return prefs.getBoolean(IS_USER_MUST_SYNC, false);
    }

    @Override
    public void setUserMustSync(boolean isUserMustSync) {
        prefs.edit().putBoolean(IS_USER_MUST_SYNC, isUserMustSync).apply();
    }

    @Override
    public boolean isLifeTime() {
        return prefs.getBoolean(LIFE_TIME, false);
    }

    @Override
    public void setLifeTime(boolean isLifeTime) {
        prefs.edit().putBoolean(LIFE_TIME, isLifeTime).apply();
    }

    @Override
    public void setWaitForShare(boolean isWaitForShare) {
        prefs.edit().putBoolean(IS_WAIT_FOR_SHARE, isWaitForShare).apply();
    }

    @Override
    public String getBillingToken() {
        return prefs.getString(BILLING_TOKEN, null);
    }

    @Override
    public String getProductId() {
        return prefs.getString(PRODUCT_ID, null);
    }

    @Override
    public void setProductId(String productId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PRODUCT_ID, productId);
        editor.apply();
    }

    @Override
    public void setBillingToken(String billingToken) {
        prefs.edit().putString(BILLING_TOKEN, billingToken).apply();
    }

    @Override
    public void setExpiryTime(long expiryTime) {
        prefs.edit().putLong(EXPIRY_TIME, expiryTime).apply();
    }

    @Override
    public long getExpiryTime() {
        // -1 when no expiry time has been written.
        return prefs.getLong(EXPIRY_TIME, -1);
    }

    @Override
    public boolean canImport() {
        // Starts at 0 and is raised by incrementImportNotSupported and clearPendingError. A count
        // of 9 gives true; once it reaches 10 the result is false.
        int impor = getIntPref(IMPORT_IS_NOT_SUPPORTED);
        return impor < 10;
    }

    public final int getIntPref(String key) {
        // Shared reader for the integer counters; a missing key reads as 0.
        return prefs.getInt(key, 0);
    }

    @Override
    public void setCountClicksForAds(int countClicksForAds) {
        prefs.edit().putInt(COUNT_CLICKS_FOR_ADS, countClicksForAds).apply();
    }

    @Override
    public int getCountClicksForAds() {
        return prefs.getInt(COUNT_CLICKS_FOR_ADS, 0);
    }

    public final Boolean resetPreservingSettings() {

        // The theme and first-launch flag must be read before clear(), because clear() drops them
        // along with every other key.
        int oldTheme = getAppTheme();
        boolean firstLaunch = isFirstLaunch();

        // apply() updates the in-memory map before the restoring setters run, so reads made after
        // this method returns see only the two restored keys.
        prefs.edit()
                .clear()
                .apply();

        setAppTheme(oldTheme);
        setFirstLaunch(firstLaunch);

        // Returns a boxed true so that resetPreferences can wrap this call in a Single.
        return true;
    }

    public final void storeCredentials(String token, String autoLock) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SAVED_TOKEN, token);
        editor.putString(AUTO_LOCK, autoLock);
        editor.apply();
    }

    public final void storeGoogleToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(GOOGLE_TOKEN, token);
        editor.apply();
    }

    public final Boolean storeSyncTimeNow() {
        // Stores the current timestamp from CalendarFactory. The boxed true return lets
        // updateLastSyncTime wrap this call in a Single.
        prefs.edit().putString(LAST_SYNC_TIME, CalendarFactory.getCurrentTimestamp()).apply();
        return true;
    }

    public final Boolean storeSharedToEmail(String email) {
        prefs.edit().putString(SHARED_TO_EMAIL, email).apply();
        return true;
    }

    @Override
    public int getCountTransaction() {
        return getIntPref(COUNT_TRANSACTION);
    }

    @Override
    public void setCountTransaction(int countTransaction) {
        prefs.edit().putInt(COUNT_TRANSACTION, countTransaction).apply();
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        prefs.edit().putBoolean(IS_SUBSCRIBED, subscribed).apply();
    }

    @Override
    public void setPurchaseActive(boolean active) {
        prefs.edit().putBoolean(IS_PURCHASE_ACTIVE, active).apply();
    }

    @Override
    public boolean shouldStartBilling() {
        // Reads the flag that setPurchaseActive writes.
        return prefs.getBoolean(IS_PURCHASE_ACTIVE, false);
    }

    @Override
    public long getPendingDelay() {
        // -1 when no delay has been stored.
        return prefs.getLong(PENDING_DELAY, -1);
    }

    @Override
    public boolean isPurchasePending() {
        return prefs.getBoolean(IS_PURCHASE_PENDING, false);
    }

    @Override
    public void setPurchasePending(boolean pending) {
        prefs.edit().putBoolean(IS_PURCHASE_PENDING, pending).apply();
    }

    @Override
    public void clearPendingInvitation() {
        // Removes the key outright. getSharedToEmail then falls back to an empty string.
        prefs.edit().remove(SHARED_TO_EMAIL).apply();
    }

    @Override
    public String getUserEmail() {
        // Empty string until switchToOwner has stored an email.
        return prefs.getString(USER_EMAIL, "");
    }

    @Override
    public Single<Boolean> switchToOwner(String email) {
        // The email is written only when the Single is subscribed, and the Single then emits true.
        return Single.fromCallable(() -> {
            prefs.edit().putString(USER_EMAIL, email).apply();
            return true;
        });
    }

    @Override
    public boolean getRecipeFilter() {
        // The preferences screen's recipe order switch.
        return isSwitch2Enabled();
    }

    @Override
    public void handleSyncError() {
        prefs.edit().putBoolean(HAS_SYNC_ERROR, true).apply();
    }

    @Override
    public boolean hasPendingError() {
        // Reads the same import counter as canImport, so this stays true until that counter
        // reaches 10.
        return canImport();
    }

    @Override
    public void clearPendingError() {
        // Raises the shared import counter. After ten calls on a fresh file, both hasPendingError
        // and canImport return false.
        incrementImportNotSupported();
    }

    /**
     * True until the onboarding has run once.
     */
    @Override
    public boolean isOnboardingPending() {
        return prefs.getBoolean(IS_ONBOARDING_PENDING, true);
    }

    @Override
    public void setOnboardingPending(boolean pending) {
        prefs.edit().putBoolean(IS_ONBOARDING_PENDING, pending).apply();
    }

    @Override
    public boolean isUploadDialogPending() {
        // Defaults to false, unlike the onboarding flag, which defaults to true.
        return prefs.getBoolean(IS_UPLOAD_DIALOG_PENDING, false);
    }

    @Override
    public void setUploadDialogPending(boolean pending) {
        prefs.edit().putBoolean(IS_UPLOAD_DIALOG_PENDING, pending).apply();
    }
}
