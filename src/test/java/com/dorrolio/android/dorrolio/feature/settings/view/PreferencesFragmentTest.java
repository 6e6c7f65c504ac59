package com.dorrolio.android.dorrolio.feature.settings.view;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.current;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static org.junit.Assert.assertEquals;

import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.PreferenceRowBinding;

@RunWith(RobolectricTestRunner.class)
public class PreferencesFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static PreferencesFragment openPreferences(MainHostActivity activity) {
        tap(openSettings(activity).binding.preferencesRow.parent);
        return current(activity, PreferencesFragment.class);
    }

    private static boolean[] switches(PreferencesFragment preferences) {
        PreferenceRowBinding[] rows = {preferences.binding.screenLockRow, preferences.binding.recipeOrderRow,
                preferences.binding.reminderRow, preferences.binding.landscapeRow};
        boolean[] checked = new boolean[rows.length];
        for (int i = 0; i < rows.length; i++) {
            checked[i] = rows[i].switchView.isChecked();
        }
        return checked;
    }

    @Test
    public void eachSwitchIsSavedAndReadBackWhenTheScreenOpensAgain() {
        MainHostActivity activity = launch();
        PreferencesFragment preferences = openPreferences(activity);
        boolean[] before = switches(preferences);

        tap(preferences.binding.screenLockRow.switcherContainer);
        tap(preferences.binding.recipeOrderRow.switcherContainer);
        tap(preferences.binding.reminderRow.switcherContainer);
        tap(preferences.binding.landscapeRow.switcherContainer);
        boolean[] toggled = switches(preferences);
        for (int i = 0; i < before.length; i++) {
            assertEquals("switch " + i, !before[i], toggled[i]);
        }

        tap(preferences.binding.toolbar.backImageView);
        current(activity, SettingsFragment.class);
        boolean[] readBack = switches(openPreferences(activity));
        for (int i = 0; i < before.length; i++) {
            assertEquals("switch " + i, toggled[i], readBack[i]);
        }
    }
}
