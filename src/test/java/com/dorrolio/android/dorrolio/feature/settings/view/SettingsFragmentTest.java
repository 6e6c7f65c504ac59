/*
 * Robolectric tests of the settings menu. Signed out, it shows the account label, the free-plan
 * block and the version label. Signed in, the account row shows the account's e-mail. The
 * web-version row starts a view intent. Each test launches a fresh activity, opens settings
 * through SettingsTestHost and checks the view bindings.
 */
package com.dorrolio.android.dorrolio.feature.settings.view;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Shared by all tests; started once before them and stopped after them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theSettingsMenuShowsTheAccountTheFreePlanAndTheVersion() {
        MainHostActivity activity = launch();
        SettingsFragment settings = openSettings(activity);

        assertEquals(activity.getString(R.string.account), settings.binding.accountRow.titleTextView.getText().toString());
        // On the free plan, the trial block shows and the premium block is removed from layout
        // (GONE).
        assertEquals(View.VISIBLE, settings.binding.premiumRow.trialContainer.getVisibility());
        assertEquals(View.GONE, settings.binding.premiumRow.premiumContainer.getVisibility());
        assertEquals("release-v2.62.(395)", settings.binding.versionLabel.getText().toString());
    }

    @Test
    public void signedInTheMenuShowsTheAccountsEmailOnTheFreePlan() throws Exception {
        MainHostActivity activity = launch();
        // signIn ends by asserting that the settings menu is current again, so the cast on the
        // next line holds.
        String email = SettingsTestHost.signIn(activity);
        SettingsFragment settings = (SettingsFragment) activity.getCurrentFragment();

        assertEquals(email, settings.binding.accountRow.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, settings.binding.premiumRow.trialContainer.getVisibility());
    }

    @Test
    public void theWebVersionRowOpensTheBrowser() {
        MainHostActivity activity = launch();
        SettingsFragment settings = openSettings(activity);

        tap(settings.binding.webVersionRow.parent);

        // Robolectric records started intents instead of launching them; getNextStartedActivity
        // hands back the oldest one not yet taken.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://web.recipes.example/#/main/folders/", started.getDataString());
    }
}
