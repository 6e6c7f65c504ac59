/*
 * Robolectric tests that open the preferences screen from the settings tab and check three things.
 * Each of its four switches keeps its new state after the screen is closed and opened again. The
 * recipe-order switch reverses the order of the all-recipes list. On a large screen, turning off
 * screen lock and landscape makes a recipe screen stay upright and lets the display sleep. Every
 * test launches a fresh activity and reaches screens by taps through SettingsTestHost. All tests
 * in the class share one stub server.
 */
package com.dorrolio.android.dorrolio.feature.settings.view;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.current;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.ListScreenDriver;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens;
import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListAllFragment;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import unnamed.DataRepository;
import unnamed.PreferenceRowBinding;

@RunWith(RobolectricTestRunner.class)
public class PreferencesFragmentTest {

    /**
     * Set once before the first test and shared by every test in the class; stopped after the last
     * one.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A start failure here makes JUnit fail every test in the class before any of them runs.
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Taps the preferences row on the settings menu. It then uses current to assert that
     * PreferencesFragment is now shown; otherwise it fails with the shown fragment's description.
     */
    private static PreferencesFragment openPreferences(MainHostActivity activity) {
        tap(openSettings(activity).binding.preferencesRow.parent);
        return current(activity, PreferencesFragment.class);
    }

    /**
     * Reads the switches in a fixed order: screen lock, recipe order, reminder, landscape. Index i
     * in the result is the number used in the "switch i" assertion messages; for example, "switch
     * 3" is landscape.
     */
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
        // The starting states are recorded rather than assumed, so the test holds whatever the
        // defaults are.
        boolean[] before = switches(preferences);

        // Each tap goes to the row's container, and the loop below expects it to flip that row's
        // switch.
        tap(preferences.binding.screenLockRow.switcherContainer);
        tap(preferences.binding.recipeOrderRow.switcherContainer);
        tap(preferences.binding.reminderRow.switcherContainer);
        tap(preferences.binding.landscapeRow.switcherContainer);
        boolean[] toggled = switches(preferences);
        for (int i = 0; i < before.length; i++) {
            assertEquals("switch " + i, !before[i], toggled[i]);
        }

        // Going back and opening the screen again builds a new PreferencesFragment, whose switches
        // can only match toggled if each change was stored.
        tap(preferences.binding.toolbar.backImageView);
        current(activity, SettingsFragment.class);
        boolean[] readBack = switches(openPreferences(activity));
        for (int i = 0; i < before.length; i++) {
            assertEquals("switch " + i, toggled[i], readBack[i]);
        }
    }

    /** Opens All recipes from home's side menu and returns the names it shows, in order. */
    private static List<String> allRecipes(MainHostActivity activity) {
        SettingsTestHost.tab(activity, R.id.homeDest);
        ListScreenDriver.chooseFromSideMenu(activity, R.id.allRecipesTextView);
        // Waits until the list fragment is current and already shows Apple pie, so the texts read
        // below include the loaded rows.
        SettingsTestHost.waitFor(() -> activity.getCurrentFragment() instanceof RecipeListAllFragment
                && SettingsTestHost.shownTexts(activity.getCurrentFragment().requireView()).contains("Apple pie"));
        List<String> texts = SettingsTestHost.shownTexts(activity.getCurrentFragment().requireView());
        // Keeps only the two test names, in on-screen order; for example, [title, "Zucchini
        // bread", date, "Apple pie"] becomes ["Zucchini bread", "Apple pie"].
        texts.retainAll(List.of("Apple pie", "Zucchini bread"));
        return texts;
    }

    @Test
    public void theRecipeOrderSwitchOrdersTheRecipeLists() {
        MainHostActivity activity = launch();
        DataRepository repository = SettingsTestHost.repository(activity);
        Recipe older = ListScreenDriver.recipe("Apple pie");
        // Backdated by 60 000 ms so the two recipes carry different dates for the list to order
        // by.
        older.setDate(new Date(System.currentTimeMillis() - 60_000));
        // blockingGet waits for each save to finish before the list is read.
        repository.saveRecipe(older).blockingGet();
        repository.saveRecipe(ListScreenDriver.recipe("Zucchini bread")).blockingGet();
        // The order switch starts checked; in that state the older Apple pie is expected first.
        assertTrue(openPreferences(activity).binding.recipeOrderRow.switchView.isChecked());
        assertEquals(List.of("Apple pie", "Zucchini bread"), allRecipes(activity));

        // Preferences are opened again because allRecipes navigated away; one tap flips the
        // switch, and the list is then expected newest first.
        tap(openPreferences(activity).binding.recipeOrderRow.switcherContainer);
        assertEquals(List.of("Zucchini bread", "Apple pie"), allRecipes(activity));
    }

    /** On a tablet, whose screens turn with the sensor while landscape mode is on. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void withScreenLockAndLandscapeOffARecipeLetsTheScreenSleepAndStaysUpright() throws Exception {
        MainHostActivity activity = launch();
        // Before any change, the tablet activity asks for full-sensor orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        PreferencesFragment preferences = openPreferences(activity);
        tap(preferences.binding.screenLockRow.switcherContainer);
        tap(preferences.binding.landscapeRow.switcherContainer);
        // The request turns to portrait on the running activity at once, without a restart.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        DataRepository repository = SettingsTestHost.repository(activity);
        Recipe recipe = ListScreenDriver.recipe("Apple pie");
        // The recipe is placed in the folder with id 1 read from the repository before the recipe
        // screen is opened.
        recipe.setFolderList(Collections.singletonList(repository.getFolder(1).blockingGet()));
        MainHostActivity restarted = RecipeScreens.openRecipe(repository, recipe, 1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, restarted.getRequestedOrientation());
        // Masking the window flags with FLAG_KEEP_SCREEN_ON gives 0 only when that flag is
        // cleared.
        assertEquals(0, restarted.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
