package com.dorrolio.android.dorrolio.feature.settings.view.account;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.current;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.waitFor;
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

    private static SettingsAccountFragment openAccount(MainHostActivity activity) {
        tap(openSettings(activity).binding.accountRow.parent);
        return current(activity, SettingsAccountFragment.class);
    }

    @Test
    public void signedOutTheAccountOffersSignInOnTheFreePlan() throws Exception {
        MainHostActivity activity = launch();
        SettingsAccountFragment account = openAccount(activity);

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
        assertEquals("com.android.vending", started.getPackage());
    }
}
