/*
 * Checks restore-purchase from the paywall. The test opens settings, taps the premium row and then
 * the paywall's restore link. On the restore screen it taps the action button and expects a dialog
 * containing the do_not_have_google_account text. A stub server on port 8080 runs for the lifetime
 * of the class.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.current;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.dialogTexts;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static org.junit.Assert.assertTrue;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RestorePurchaseFragmentTest {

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
    public void restoreFromThePaywallFindsNothingAndSaysSo() {
        MainHostActivity activity = launch();
        // The parent of the premium row is the view that takes the tap that opens the paywall.
        tap(openSettings(activity).binding.premiumRow.parent);
        PaywallFragment paywall = current(activity, PaywallFragment.class);
        tap(paywall.requireView().findViewById(R.id.restorePurchaseTextView));
        RestorePurchaseFragment restore = current(activity, RestorePurchaseFragment.class);

        // With no account available, the action button leads to the dialog checked below instead
        // of a completed restore.
        tap(restore.requireView().findViewById(R.id.actionButton));
        assertTrue(dialogTexts(restore).toString(),
                dialogTexts(restore).contains(activity.getString(R.string.do_not_have_google_account)));
    }
}
