/*
 * Robolectric tests of the help screen. The tutorials and FAQ rows start view intents for their
 * pages. Contact-us starts an app chooser wrapping an e-mail intent addressed to support. A stub
 * server runs for the whole class.
 */
package com.dorrolio.android.dorrolio.feature.settings.view.help;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.current;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpFragmentTest {

    /**
     * Shared by the tests of the class; started before them and stopped after.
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

    private static SettingsHelpFragment openHelp(MainHostActivity activity) {
        tap(openSettings(activity).binding.helpRow.parent);
        return current(activity, SettingsHelpFragment.class);
    }

    @Test
    public void tutorialsAndFaqOpenTheirPages() {
        MainHostActivity activity = launch();
        SettingsHelpFragment help = openHelp(activity);

        // Each tap is followed at once by taking its intent, so the two checks cannot pick up each
        // other's intent.
        tap(help.binding.tutorials.parent);
        assertEquals("https://docs.example/tutorials/", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(help.binding.faqs.parent);
        assertEquals("https://docs.example/faq-en/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactUsWritesAnEmailToSupport() {
        MainHostActivity activity = launch();
        SettingsHelpFragment help = openHelp(activity);

        tap(help.binding.contactUs.parent);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT, and the checks below read that inner
        // intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The mailto data carries no address; the recipient travels in EXTRA_EMAIL instead.
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"support@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
