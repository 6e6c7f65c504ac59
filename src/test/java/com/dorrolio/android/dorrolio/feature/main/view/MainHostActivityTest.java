/*
 * Boots the app's launcher activity in Robolectric against a shared stub server and checks five
 * entry paths: the plain launcher (home folders), a minimum-version feature flag (update prompt),
 * each bottom tab, a shared web page URL and an opened recipe JSON file (both ending in the
 * folder-choice dialog). Every test enters through `launch`, which builds and idles the activity.
 * Asynchronous results are polled with `waitFor`, which keeps idling the main looper. Visible
 * screen text is read with `shownTexts`. The server is one static instance for the class, so a
 * test that changes a flag must restore it for the tests after it.
 */
package com.dorrolio.android.dorrolio.feature.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.CreateScreenDriver;
import com.dorrolio.android.dorrolio.ScreenDriver;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.model.parser.JsonParser;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeRequest;
import com.dorrolio.android.dorrolio.feature.discovery.view.DiscoveryFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectDialogFragment;
import com.dorrolio.android.dorrolio.feature.groceries.view.GroceriesFragment;
import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanFragment;
import com.dorrolio.android.dorrolio.feature.settings.view.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The start: App and its launcher activity booted in Robolectric against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHostActivityTest {

    /**
     * One stub server for every test in the class; state set on it, such as feature flags, carries
     * over to later tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Fixed port 8080, so only one such server can run at a time in this process.
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * `setup()` drives the activity through create, start, resume and visible. Idling the main
     * looper then runs posted work, such as fragment transactions, so the first screen is attached
     * before the caller inspects it.
     */
    private static ActivityController<MainHostActivity> launch(Intent intent) {
        ActivityController<MainHostActivity> controller = Robolectric.buildActivity(MainHostActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Uses the launch intent the package manager resolves from the manifest. A null result,
     * meaning no launcher activity is declared, fails the test here rather than in
     * `buildActivity`.
     */
    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        return launcher;
    }

    @Test
    public void theLauncherIntentShowsHomeWithTheDefaultFolders() throws Exception {
        MainHostActivity activity = launch(launcherIntent()).get();

        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof HomeFragment);
        // The folder rows appear only after later looper work, so the test polls for the breakfast
        // label before taking the snapshot asserted below.
        waitFor(() -> shownTexts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.breakfast)));
        List<String> texts = shownTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.breakfast)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.soups)));
    }

    @Test
    public void aMinimumVersionAboveTheInstalledOneAsksForTheUpdate() {
        // the app is 1.0; a dotted minimum is compared part by part
        server.setFeatureFlag("min_version_allowed", "1.0.1");
        // The flag is reset in `finally` so that a failed wait does not leave every later test on
        // the shared server facing the update screen.
        try {
            ScreenDriver app = ScreenDriver.start();
            app.waitForText(app.activity.getString(R.string.update_required_title));
        } finally {
            server.setFeatureFlag("min_version_allowed", "0");
        }
    }

    @Test
    public void eachBottomTabOpensItsScreen() {
        MainHostActivity activity = launch(launcherIntent()).get();
        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottomNavigation);

        // `tabs` and `screens` are parallel arrays matched by index. Home comes last, so the loop
        // also checks that the starting tab can be reselected after leaving it.
        int[] tabs = {R.id.discoveryDest, R.id.mealPlanDest, R.id.groceriesDest, R.id.settingsDest, R.id.homeDest};
        Class<?>[] screens = {DiscoveryFragment.class, MealPlanFragment.class, GroceriesFragment.class,
                SettingsFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            bottomNavigation.setSelectedItemId(tabs[i]);
            // Selecting a tab posts the navigation, so the looper must be idled before the current
            // fragment reflects it.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment current = activity.getCurrentFragment();
            // A null fragment is compared as null, so a missing screen fails as an assertion
            // rather than a NullPointerException.
            assertEquals(screens[i], current == null ? null : current.getClass());
            assertEquals(View.VISIBLE, bottomNavigation.getVisibility());
        }
    }

    @Test
    public void aUrlSharedToTheAppIsImportedAndOffersItsFolders() throws Exception {
        // Port 0 lets the OS pick a free port, read back below for the shared URL. The second 0 is
        // the default connection backlog.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The page carries a schema.org Recipe in an `application/ld+json` script. The dialog
        // title checked later must come from its "name" field.
        byte[] html = ("<html><head><script type=\"application/ld+json\">{\"@type\":\"Recipe\",\"name\":\"Lentil soup\","
                + "\"recipeIngredient\":[\"1 cup lentils\"],\"recipeInstructions\":[\"Simmer.\"]}</script></head>"
                + "<body>Lentil soup</body></html>").getBytes(StandardCharsets.UTF_8);
        page.createContext("/soup", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // The content length is the exact byte count, so the response is not chunked.
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        page.start();
        try {
            // A share from another app arrives as `ACTION_SEND` with the URL as plain
            // `EXTRA_TEXT`, not as the intent's data URI.
            Intent share = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1:" + page.getAddress().getPort() + "/soup");
            MainHostActivity activity = launch(share).get();

            // The dialog is found by its fragment tag; the import finishes asynchronously, so the
            // test polls until that tag is present.
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FolderSelectDialogFragment") != null);
            FolderSelectDialogFragment dialog = (FolderSelectDialogFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("FolderSelectDialogFragment");
            assertEquals("Lentil soup", dialog.binding.titleTextView.getText().toString());
        } finally {
            // A zero-second stop closes the server at once, in `finally`, so a failed assertion
            // does not leave the port bound.
            page.stop(0);
        }
    }

    @Test
    public void aRecipeFileOpenedWithTheAppIsImportedIntoTheChosenFolder() throws Exception {
        CreateScreenDriver.signIn();
        // The user's own collection, as the first sync stores it.
        long own = CreateScreenDriver.storage().deleteById(7L).blockingGet().getCollection();
        // The recipe fills name, date, one ingredient, one step and a comment, so each field can
        // be checked after the round trip through the file import.
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        recipe.setName("Barley soup");
        recipe.setDate(new Date());
        recipe.setIngredients(new ArrayList<>(Arrays.asList(new Ingredient("barley", "1", "cup", 1))));
        recipe.setSteps(new ArrayList<>(Arrays.asList(new Step("Simmer.", 1))));
        recipe.setComment("Best on Sundays");
        RecipeRequest request = new RecipeRequest();
        request.setRecipe(recipe);
        // The recipe as the app's serializer writes it.
        JsonObject written = new JsonParser().getGson().toJsonTree(request).getAsJsonObject().getAsJsonObject("data");
        // The app's cache directory is readable through a `file:` URI under Robolectric without
        // any content provider.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "barley-soup.json");
        Files.write(file.toPath(), written.toString().getBytes(StandardCharsets.UTF_8));

        // The `application/json` MIME type on `ACTION_VIEW` is what routes the file to recipe
        // import.
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/json");
        MainHostActivity activity = launch(open).get();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FolderSelectDialogFragment") != null);
        FolderSelectDialogFragment dialog = (FolderSelectDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("FolderSelectDialogFragment");
        assertEquals("Barley soup", dialog.binding.titleTextView.getText().toString());
        String soups = activity.getString(R.string.soups);
        // Chooses the soups folder by its label before confirming with the main action button.
        CreateScreenDriver.tapFolder(dialog, soups);
        dialog.binding.mainActionButton.performClick();

        // Waiting for exactly one stored recipe assumes storage holds none before the import.
        waitFor(() -> CreateScreenDriver.storage().getAllRecipes().blockingGet().size() == 1);
        Recipe saved = CreateScreenDriver.storage().getAllRecipes().blockingGet().get(0);
        assertEquals("Barley soup", saved.getName());
        assertEquals("barley", saved.getIngredients().get(0).getName());
        assertEquals("Simmer.", saved.getSteps().get(0).getText());
        assertEquals("Best on Sundays", saved.getComment());
        // Folders are compared by the ids their names resolve to, so the saved folder list must
        // name the soups folder and nothing else.
        assertEquals(CreateScreenDriver.folderIds(activity, soups),
                CreateScreenDriver.folderIds(activity, saved.getFolderList()));
        assertEquals(own, saved.getCollectionId());
    }

    /**
     * Tries up to 200 times with a 25 ms sleep and a looper idle between tries, so roughly 5
     * seconds plus the idle time. The condition is evaluated once more at the end, and only that
     * final result decides pass or fail.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first, pre-order walk of the view tree. Hidden groups are still descended into, but
     * `isShown()` also checks every ancestor's visibility, so text under a hidden parent is never
     * collected.
     */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
