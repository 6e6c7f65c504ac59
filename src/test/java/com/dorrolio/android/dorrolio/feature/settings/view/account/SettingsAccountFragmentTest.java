/*
 * Robolectric tests of the account screen reached from the settings menu. Signed out, it shows the
 * sign-in block and the free plan. Signed in, it shows the e-mail. Signing out goes through a
 * question dialog, which gains extra wording and buttons when recipes exist only on the device.
 * Manage-subscriptions and sync-now are also covered. Tests sign in through
 * SettingsTestHost.signIn. They read login state from the presenter and reach the presenter's
 * private local repository by reflection to seed data.
 */
package com.dorrolio.android.dorrolio.feature.settings.view.account;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.current;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.dialogTexts;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.signIn;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.base.ActionRowDialogFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.settings.view.SettingsFragment;

import java.util.Date;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.DataRepository;
import unnamed.SettingsAccountPresenter;

@RunWith(RobolectricTestRunner.class)
public class SettingsAccountFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Taps the account row, then asserts that the account screen is now shown.
     */
    private static SettingsAccountFragment openAccount(MainHostActivity activity) {
        tap(openSettings(activity).binding.accountRow.parent);
        return current(activity, SettingsAccountFragment.class);
    }

    @Test
    public void signedOutTheAccountOffersSignInOnTheFreePlan() throws Exception {
        MainHostActivity activity = launch();
        SettingsAccountFragment account = openAccount(activity);

        // Polls until the signed-out block shows before asserting the rest, so the checks see the
        // screen's settled state.
        waitFor(() -> account.binding.unauthorizedContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, account.binding.authorizedContainer.getVisibility());
        assertEquals(activity.getString(R.string.settings_account_title_subscription_free),
                account.binding.subscription.titleTextView.getText().toString());
    }

    @Test
    public void manageSubscriptionsOpensThePlayStoreSubscriptionsPage() {
        MainHostActivity activity = launch();
        SettingsAccountFragment account = openAccount(activity);

        tap(account.binding.manageSubscriptionsRow.parent);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", started.getDataString());
        // The intent names the store app's package, so only that app may handle it.
        assertEquals("com.android.vending", started.getPackage());
    }

    /** Signs in and opens the account screen from the settings menu. */
    private static SettingsAccountFragment openSignedInAccount(MainHostActivity activity) throws Exception {
        // signIn returns to the settings menu, so the account row is tapped again and the test
        // waits for the signed-in block.
        signIn(activity);
        tap(current(activity, SettingsFragment.class).binding.accountRow.parent);
        SettingsAccountFragment account = current(activity, SettingsAccountFragment.class);
        waitFor(() -> account.binding.authorizedContainer.getVisibility() == View.VISIBLE);
        return account;
    }

    /**
     * Taps the sign-out row's title, then returns the first ActionRowDialogFragment among the
     * screen's child fragments. If there is none, it fails and lists the texts of any other
     * dialogs to help diagnosis.
     */
    private static ActionRowDialogFragment logoutDialog(SettingsAccountFragment account) {
        tap(account.binding.logoutRow.titleTextView);
        for (androidx.fragment.app.Fragment child : account.getChildFragmentManager().getFragments()) {
            if (child instanceof ActionRowDialogFragment) {
                return (ActionRowDialogFragment) child;
            }
        }
        throw new AssertionError("no sign-out dialog: " + dialogTexts(account));
    }

    private static boolean signedIn(SettingsAccountFragment account) {
        // Checks the presenter's session state, not just what the view shows.
        return ((SettingsAccountPresenter) account.presenter).isUserLoggedIn();
    }

    @Test
    public void signedInTheAccountShowsTheEmailAndTheFreePlan() throws Exception {
        MainHostActivity activity = launch();
        String email = signIn(activity);
        tap(current(activity, SettingsFragment.class).binding.accountRow.parent);
        SettingsAccountFragment account = current(activity, SettingsAccountFragment.class);

        waitFor(() -> email.equals(account.binding.emailRow.titleTextView.getText().toString()));
        assertEquals(View.VISIBLE, account.binding.authorizedContainer.getVisibility());
        assertEquals(activity.getString(R.string.settings_account_title_subscription_free),
                account.binding.subscription.titleTextView.getText().toString());
        // The free plan also shows its description line.
        assertEquals(View.VISIBLE, account.binding.subscription.descriptionTextView.getVisibility());
    }

    @Test
    public void signOutWithNoRecipesLogsOutAfterTheQuestion() throws Exception {
        MainHostActivity activity = launch();
        SettingsAccountFragment account = openSignedInAccount(activity);

        ActionRowDialogFragment dialog = logoutDialog(account);
        // With no local-only recipes, the main action reads as signing out anyway, and tapping it
        // signs out.
        assertEquals(activity.getString(R.string.logout_anyway), dialog.binding.tvAction.getText().toString());
        tap(dialog.binding.tvAction);

        waitFor(() -> account.binding.unauthorizedContainer.getVisibility() == View.VISIBLE);
        assertFalse(signedIn(account));
    }

    @Test
    public void cancellingTheSignOutQuestionKeepsTheAccount() throws Exception {
        MainHostActivity activity = launch();
        SettingsAccountFragment account = openSignedInAccount(activity);

        ActionRowDialogFragment dialog = logoutDialog(account);
        // The same tvActionOrCancel slot holds Cancel here but holds the short sign-out label when
        // recipes are at stake.
        assertEquals(activity.getString(R.string.cancel), dialog.binding.tvActionOrCancel.getText().toString());
        tap(dialog.binding.tvActionOrCancel);
        // A real 300 ms pause and then an idle pass let any work the tap scheduled run, so the
        // assertions can see a sign-out that comes late.
        Thread.sleep(300);
        com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.idle();

        assertEquals(View.VISIBLE, account.binding.authorizedContainer.getVisibility());
        assertTrue(signedIn(account));
    }

    @Test
    public void signOutWithRecipesNotUploadedWarnsAndLogsOutAnyway() throws Exception {
        MainHostActivity activity = launch();
        SettingsAccountFragment account = openSignedInAccount(activity);
        SettingsAccountPresenter presenter = (SettingsAccountPresenter) account.presenter;
        // The signed-in user's id is taken from the local tags record, so the recipe is stored
        // under that account.
        String userId = localSource(presenter).getAllTags().blockingGet().getUserId();
        Recipe recipe = new Recipe();
        recipe.setUserId(userId);
        // A random local id and a save through the local source alone leave the recipe on the
        // device and not uploaded.
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        recipe.setName("Pea soup");
        recipe.setDate(new Date());
        localSource(presenter).saveRecipe(recipe, userId).blockingGet();

        ActionRowDialogFragment dialog = logoutDialog(account);
        // The message is formatted with the count 1L, matching the single local-only recipe.
        assertTrue(dialogTexts(account).toString(), dialogTexts(account).contains(
                activity.getString(R.string.logout_are_you_sure_msg_loose_recipes, 1L)));
        // With recipes at stake the dialog has three buttons: Cancel, a short sign-out-anyway, and
        // Sync as the main action.
        assertEquals(activity.getString(R.string.cancel), dialog.binding.tvCancel.getText().toString());
        assertEquals(activity.getString(R.string.logout_anyway_short), dialog.binding.tvActionOrCancel.getText().toString());
        assertEquals(activity.getString(R.string.sync), dialog.binding.tvAction.getText().toString());
        tap(dialog.binding.tvActionOrCancel);

        waitFor(() -> account.binding.unauthorizedContainer.getVisibility() == View.VISIBLE);
        assertFalse(signedIn(account));
    }

    @Test
    public void syncNowUploadsAndSaysWhenDone() throws Exception {
        MainHostActivity activity = launch();
        SettingsAccountFragment account = openSignedInAccount(activity);

        tap(account.binding.syncRow.parent);

        // Passes once a child dialog shows the sync-done text.
        waitFor(() -> dialogTexts(account).contains(activity.getString(R.string.sync_done_text)));
    }

    private static DataRepository localSource(SettingsAccountPresenter presenter) throws Exception {
        // getDeclaredField is looked up on BasePresenter, where the field is declared; it would
        // not be found on the subclass. Renaming the field throws NoSuchFieldException.
        java.lang.reflect.Field field = unnamed.BasePresenter.class.getDeclaredField("localSource");
        field.setAccessible(true);
        return (DataRepository) field.get(presenter);
    }
}
