/*
 * Drives the old settings list and its logout flows. attach calls loadSettings, which builds the
 * rows and gives them to the view; a row's click reaches onSettingClicked with that row's id.
 * Logout starts by counting local recipes, and that count decides the dialog. The dialog's buttons
 * then lead to logout, logWithoutClearing or prepareLogout. Every Rx chain lives in one shared
 * CompositeDisposable, which detach clears. All the logout chains end in onLoggedOut or
 * onSettingsError on the main thread.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.AccessState;
import com.dorrolio.android.dorrolio.data.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old settings screen. The list shows the account, the plan, the preferences,
 * help and sharing; a row's id tells onSettingClicked what it opens. Logging out works as on the
 * current account screen: with recipes on the device the user may sync them first.
 */
public class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * These ids are given to the MenuOption, SocialEntry and BuildVersionItem rows and matched in
     * onSettingClicked, so each value must stay unique. Header rows carry no id.
     */
    public static final int ID_LOGIN = 1;
    public static final int ID_REGISTER = 2;
    public static final int ID_LOGOUT = 3;
    public static final int ID_SHARE_ACCOUNTS = 4;
    public static final int ID_EDIT_FOLDERS = 5;
    public static final int ID_FULL_VERSION = 6;
    public static final int ID_RESTORE_PURCHASE = 7;
    public static final int ID_SKINS = 8;
    public static final int ID_PREFERENCES = 9;
    public static final int ID_TUTORIALS = 10;
    public static final int ID_CONTACT = 11;
    public static final int ID_RATE = 12;
    public static final int ID_TELL_FRIEND = 13;
    public static final int ID_BUILD_VERSION = 14;

    private static final String SUPPORT_EMAIL = "support@app.example";

    @Inject
    public SyncRepository sync;
    /**
     * Created once. detach calls clear rather than dispose, so the same composite still accepts
     * new chains after the view is attached again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when the logout dialog is shown: with no recipes on the device nothing is lost.
     */
    public boolean hasNoRecipes;

    @Inject
    public SettingsPresenter() {
    }

    @Override
    public void attach(MvpView view) {
        super.attach(view);
        // Runs after super.attach so the view exists when showSettings is called.
        loadSettings();
    }

    @Override
    public void detach() {
        disposables.clear();
        super.detach();
    }

    /**
     * Rebuilds the list from the signed-in user and the access the rights give.
     */
    public void loadSettings() {
        invalidateUserInfo();
        checkUserRights();
        // Only AccessState.None counts as free; any other state picks the premium title and
        // description.
        boolean free = accessState instanceof AccessState.None;
        List<SettingsItem> items = new ArrayList<>();
        items.add(new HeaderItem(getString(R.string.account)));
        // A signed-in user gets one Logout row; otherwise Login and Register appear in its place.
        if (currentUser != null) {
            items.add(new MenuOption(ID_LOGOUT, getString(R.string.logout_title), true));
        } else {
            items.add(new MenuOption(ID_LOGIN, getString(R.string.login_settings), true));
            items.add(new MenuOption(ID_REGISTER, getString(R.string.create_account), true));
        }
        items.add(new MenuOption(ID_SHARE_ACCOUNTS, getString(R.string.share_collection_str), true));
        items.add(new MenuOption(ID_EDIT_FOLDERS, getString(R.string.edit_categories), true));
        items.add(new MenuDescriptionOption(ID_FULL_VERSION,
                getString(free ? R.string.settings_access_trial : R.string.settings_access_premium),
                getString(free ? R.string.settings_access_trial_description : R.string.settings_access_premium_description),
                free));
        items.add(new MenuOption(ID_RESTORE_PURCHASE, getString(R.string.restore_text), true));
        items.add(new HeaderItem(getString(R.string.preferences_title)));
        items.add(new MenuOption(ID_SKINS, getString(R.string.skins_title), true));
        items.add(new MenuOption(ID_PREFERENCES, getString(R.string.settings), true));
        items.add(new HeaderItem(getString(R.string.settings_help_title)));
        items.add(new MenuOption(ID_TUTORIALS, getString(R.string.settings_help_label_tutorials), true));
        items.add(new MenuOption(ID_CONTACT, getString(R.string.settings_help_title_contact_us), true));
        items.add(new SocialEntry(ID_RATE, getString(R.string.rate_us)));
        items.add(new SocialEntry(ID_TELL_FRIEND, getString(R.string.like_it_title)));
        items.add(new BuildVersionItem(ID_BUILD_VERSION, getVersionName()));
        // With no view attached, the list is built but not shown.
        SettingsView view = getSettingsView();
        if (view != null) {
            view.showSettings(items);
        }
    }

    public void onSettingClicked(int id) {
        SettingsView view = getSettingsView();
        if (view == null) {
            return;
        }
        // An id with no case, such as ID_BUILD_VERSION, does nothing.
        switch (id) {
            case ID_LOGIN:
                view.openAuth();
                break;
            case ID_REGISTER:
                view.openRegistration();
                break;
            case ID_LOGOUT:
                onLogoutClicked();
                break;
            case ID_SHARE_ACCOUNTS:
                view.openShareAccountList();
                break;
            case ID_EDIT_FOLDERS:
                view.openEditFolder();
                break;
            case ID_FULL_VERSION:
                view.openFullVersion();
                break;
            case ID_RESTORE_PURCHASE:
                view.openRestorePurchase();
                break;
            case ID_SKINS:
                view.openSkins();
                break;
            case ID_PREFERENCES:
                // The Preferences and Tutorials rows open the same screen and differ only in the
                // argument passed.
                view.openVideoPrefs(10);
                break;
            case ID_TUTORIALS:
                view.openVideoPrefs(0);
                break;
            case ID_CONTACT:
                view.sendEmail(EmailUtils.getEmailIntent(SUPPORT_EMAIL, getString(R.string.feedback), ""));
                break;
            case ID_RATE:
                view.startIntent(createRateAppIntent());
                break;
            case ID_TELL_FRIEND:
                // The share text ends with the store address for this app's package name, followed
                // by a newline.
                view.startIntent(IntentBuilder.shareIntent(getString(R.string.share_message_title),
                        getString(R.string.share_message_text)
                                + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n"));
                break;
        }
    }

    /**
     * The dialog's tag is "Loguot". With recipes on the device its buttons are cancel, log out
     * anyway and sync; with none, cancel and log out.
     */
    public final void onLogoutClicked() {
        // The recipe count is read on the io scheduler; the dialog is shown on the main thread,
        // and a failed read goes to onSettingsError.
        disposables.add(localSource.getRecipesCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLogoutDialog, this::onSettingsError));
    }

    private void showLogoutDialog(Long recipesCount) {
        if (getView() == null) {
            return;
        }
        // A null count counts as having recipes. For example, a count of 3 gives the message with
        // 3 and the buttons cancel, log out anyway and sync. A count of 0 gives no cancel (null),
        // with cancel as the negative button and log out anyway as the positive one.
        hasNoRecipes = recipesCount != null && recipesCount == 0L;
        String message = hasNoRecipes
                ? getString(R.string.logout_are_you_sure_msg_2)
                : context.getString(R.string.logout_are_you_sure_msg_loose_recipes, recipesCount);
        String cancel = hasNoRecipes ? null : getString(R.string.cancel);
        String negative = getString(hasNoRecipes ? R.string.cancel : R.string.logout_anyway_short);
        String positive = getString(hasNoRecipes ? R.string.logout_anyway : R.string.sync);
        getView().showActionDialog(true, getString(R.string.are_you_sure), message, cancel, negative, positive, "Loguot");
    }

    /**
     * True when logging out loses no recipe, so the dialog's action logs out at once.
     */
    public boolean isLogoutReady() {
        return hasNoRecipes;
    }

    /**
     * Logs out on the server, then clears the local data and the preferences.
     */
    public void logout() {
        User user = currentUser;
        if (user == null) {
            return;
        }
        // Each step runs only after the previous one succeeds, so local data is cleared only after
        // the server logout. A failure at any step goes to onSettingsError and skips the later
        // steps.
        safeShowProgress();
        disposables.add(remoteSource.logout(user.getUserId())
                .flatMap(loggedOut -> localSource.clearData())
                .flatMap(cleared -> pref.resetPreferences())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> onLoggedOut(), this::onSettingsError));
    }

    /**
     * Syncs the recipes on the device to the server first, then logs out.
     */
    public void prepareLogout() {
        safeShowProgress();
        // The same sync sequence the help screen runs, but without progress dialogs or broadcast
        // receivers. logout runs only after the last-sync time is stored.
        disposables.add(sync.refreshCurrentUser()
                .flatMap(user -> sync.syncUser(user))
                .firstOrError()
                .flatMapObservable(user -> sync.syncSubscription())
                .flatMap(recipes -> sync.syncRecipeListForUser())
                .flatMap(recipeList -> sync.syncCollections(recipeList))
                .toList()
                .flatMap(uploaded -> pref.updateLastSyncTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(synced -> logout(), this::onSettingsError));
    }

    /**
     * Logs out on the server only; the recipes and settings on the device stay.
     */
    public void logWithoutClearing() {
        User user = currentUser;
        if (user == null) {
            return;
        }
        safeShowProgress();
        // Unlike logout, this chain never calls clearData or resetPreferences.
        disposables.add(remoteSource.logout(user.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> onLoggedOut(), this::onSettingsError));
    }

    /**
     * Mails the app's database to support.
     */
    public void exportDb() {
        File database = EmailUtils.getDatabaseFile(context);
        SettingsView view = getSettingsView();
        // No email is started if either the database file or the view is missing.
        if (database != null && view != null) {
            Intent emailIntent = EmailUtils.getEmailIntent(SUPPORT_EMAIL, getString(R.string.debug_export_database), "");
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            Uri uri = FileProvider.getUriForFile(context, "com.dorrolio.android.provider", database);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            view.sendEmail(emailIntent);
        }
    }

    public final void onLoggedOut() {
        // The user details are reset before loadSettings, so the rebuilt list reflects the state
        // after logout.
        resetUserDetails();
        safeDismissProgress();
        loadSettings();
    }

    public final void onSettingsError(Throwable error) {
        // The error is logged and the progress is dismissed before the dialog, so no spinner is
        // left behind a failure.
        Logger.logError(error);
        safeDismissProgress();
        if (getView() != null) {
            getView().showActionDialog(error);
        }
    }

    public final Intent createRateAppIntent() {
        // The market scheme opens the store app's page for this package.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        // These flags start the store in its own task and keep it out of the history once the user
        // leaves it.
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return rateIntent;
    }

    public final String getVersionName() {
        try {
            // If the package cannot be found, the version row shows an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public final String getString(int resId) {
        return context.getString(resId);
    }

    public final SettingsView getSettingsView() {
        // An unchecked cast: the attached view must implement SettingsView, and null passes
        // through.
        return (SettingsView) getView();
    }
}
