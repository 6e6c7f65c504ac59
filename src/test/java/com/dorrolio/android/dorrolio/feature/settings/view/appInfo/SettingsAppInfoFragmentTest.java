/*
 * Robolectric test of the app-info screen. Its four rows each start a view intent for a fixed
 * page, and its back button returns to the settings menu. A stub server runs for the class.
 */
package com.dorrolio.android.dorrolio.feature.settings.view.appInfo;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.current;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.settings.view.SettingsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsAppInfoFragmentTest {

    /**
     * Shared by the class's tests; started before them and stopped after.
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

    /**
     * Taps a row, takes the next recorded intent, asserts that it is a view intent and returns its
     * data. Each call takes exactly one intent, so four calls in a row match four taps in order.
     */
    private static String openedUrl(MainHostActivity activity, View row) {
        tap(row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void aboutPrivacyAndTermsOpenTheirPagesAndBackReturnsToSettings() {
        MainHostActivity activity = launch();
        tap(openSettings(activity).binding.aboutRow.parent);
        SettingsAppInfoFragment appInfo = current(activity, SettingsAppInfoFragment.class);

        assertEquals("https://home.samplekitchen.example/about-us/", openedUrl(activity, appInfo.binding.aboutUs.parent));
        assertEquals("https://home.samplekitchen.example/privacy-policy/", openedUrl(activity, appInfo.binding.privacyPolicy.parent));
        assertEquals("https://home.samplekitchen.example/terms-conditions/", openedUrl(activity, appInfo.binding.terms.parent));
        assertEquals("https://m.facebook.com/samplekitchen/", openedUrl(activity, appInfo.binding.socialPages.parent));

        // Back must lead to the settings menu; current fails if any other fragment is shown.
        tap(appInfo.binding.toolbar.backImageView);
        current(activity, SettingsFragment.class);
    }
}
