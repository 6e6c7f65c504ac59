/*
 * Drives the web-import screen end to end under Robolectric. Each test signs in, usually serves a
 * recipe page from a local HTTP server, opens the web screen through home's create dialog, types a
 * URL and picks the automatic mode. It then checks the folder dialog's title, what storage holds,
 * the bookmarks list or the screenshot fallback. One StubServer lives for the whole class, while
 * each test's page server is stopped in a finally block so a failed assertion does not leave it
 * running. When the screen asks the WebView for the page source, the test calls the captured
 * evaluateJavascript callback with the value itself.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.create;

import static com.dorrolio.android.dorrolio.CreateScreenDriver.folderIds;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.launch;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.pageUrl;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.serveRecipePage;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.shownFragment;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.tapFolder;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.CreateScreenDriver;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.ListScreenDriver;
import com.dorrolio.android.dorrolio.feature.bookmarks.view.BookmarksFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectDialogFragment;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * A recipe imported from a web page, from home: the URL typed, save, the automatic mode, the
 * folders chosen. Robolectric's WebView loads no page and runs no script: where the screen reads
 * the page's HTML (evaluateJavascript), the test hands the callback what the page would give.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeCreateWebFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before the first test, and shared by every test in the class.
        server = CreateScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs after the last test, so the server outlives each test's own page server.
        server.stop();
    }

    /**
     * Reaches the web screen the way a user does: home's main action button, then the web entry in
     * the dialog tagged "CreateRecipe" in home's child fragment manager.
     */
    private static RecipeCreateWebFragment openWebScreen(MainHostActivity activity) throws InterruptedException {
        HomeFragment home = (HomeFragment) activity.getCurrentFragment();
        home.requireView().findViewById(R.id.mainActionButton).performClick();
        Fragment dialog = shownFragment(home.getChildFragmentManager(), "CreateRecipe");
        dialog.requireView().findViewById(R.id.webActionContainer).performClick();
        // Both conditions are checked because the fragment can be current before its view exists,
        // and the callers' requireView would throw until it does.
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeCreateWebFragment
                && activity.getCurrentFragment().getView() != null);
        return (RecipeCreateWebFragment) activity.getCurrentFragment();
    }

    /**
     * Types the URL, taps save and picks the automatic mode.
     */
    private static void saveAutomatically(RecipeCreateWebFragment screen, String url) throws InterruptedException {
        // Sets the URL field, taps save and picks auto in the mode dialog, which is found under
        // its tag in the screen's child fragment manager.
        View root = screen.requireView();
        ((EditText) root.findViewById(R.id.urlEditText)).setText(url);
        // Idling before the tap lets anything the text change queued settle, so save sees the
        // typed URL.
        CreateScreenDriver.idle();
        root.findViewById(R.id.saveTextView).performClick();
        Fragment mode = shownFragment(screen.getChildFragmentManager(), "CreateRecipeModeDialog");
        mode.requireView().findViewById(R.id.autoTextView).performClick();
    }

    /**
     * The folder dialog opens in the screen's child fragment manager under this tag after an
     * automatic import succeeds.
     */
    private static FolderSelectDialogFragment shownFolders(RecipeCreateWebFragment screen) throws InterruptedException {
        return shownFragment(screen.getChildFragmentManager(), "FolderSelectDialogFragment");
    }

    @Test
    public void aPageImportedByItsUrlIsShownAndSavedIntoTheChosenFolder() throws Exception {
        CreateScreenDriver.signIn();
        // The page serves a title, one ingredient and one step; the title is what the folder
        // dialog must show.
        HttpServer page = serveRecipePage("Lentil soup", "1 cup lentils", "Simmer.");
        try {
            MainHostActivity activity = launch();
            RecipeCreateWebFragment screen = openWebScreen(activity);
            String url = pageUrl(page);

            saveAutomatically(screen, url);

            FolderSelectDialogFragment folders = shownFolders(screen);
            // The dialog's title comes from the fetched page, which shows the import reached the
            // page server.
            assertEquals("Lentil soup", folders.binding.titleTextView.getText().toString());
            String soups = activity.getString(R.string.soups);
            // The folder is picked by its localized label, the same string folderIds resolves
            // below.
            tapFolder(folders, soups);
            folders.binding.mainActionButton.performClick();

            // Confirming the folder choice ends the flow on home, and only then is storage read.
            waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment);
            List<Recipe> recipes = CreateScreenDriver.storage().getAllRecipes().blockingGet();
            assertEquals(1, recipes.size());
            assertEquals("Lentil soup", recipes.get(0).getName());
            // Both sides go through folderIds, so the check compares ids rather than folder
            // objects or labels.
            assertEquals(folderIds(activity, soups),
                    folderIds(activity, recipes.get(0).getFolderList()));
        } finally {
            page.stop(0);
        }
    }

    @Test
    public void anAddressTypedWithoutItsSchemeIsImported() throws Exception {
        CreateScreenDriver.signIn();
        HttpServer page = serveRecipePage("Barley soup", "1 cup barley", "Simmer.");
        try {
            MainHostActivity activity = launch();
            RecipeCreateWebFragment screen = openWebScreen(activity);

            saveAutomatically(screen, pageUrl(page).substring("http://".length()));

            assertEquals("Barley soup", shownFolders(screen).binding.titleTextView.getText().toString());
        } finally {
            page.stop(0);
        }
    }

    @Test
    public void anImportedPageKeptAsABookmarkShowsInBookmarks() throws Exception {
        CreateScreenDriver.signIn();
        HttpServer page = serveRecipePage("Bean stew", "1 cup beans", "Stew.");
        try {
            MainHostActivity activity = launch();
            RecipeCreateWebFragment screen = openWebScreen(activity);
            String url = pageUrl(page);

            saveAutomatically(screen, url);
            FolderSelectDialogFragment folders = shownFolders(screen);
            // Keeping the page as a bookmark takes the place of choosing folders and saving a
            // recipe.
            folders.binding.tvSaveAsBookmarks.performClick();
            CreateScreenDriver.idle();

            // No recipe may be stored, because the bookmark path keeps only the link.
            assertTrue(CreateScreenDriver.storage().getAllRecipes().blockingGet().isEmpty());
            activity.onBackPressed();
            waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment);
            ListScreenDriver.chooseFromSideMenu(activity, R.id.bookmarksTextView);
            // The bookmarks screen must list the page's URL among its visible texts.
            waitFor(() -> activity.getCurrentFragment() instanceof BookmarksFragment
                    && CreateScreenDriver.shownTexts(activity.getCurrentFragment().requireView()).contains(url));
        } finally {
            page.stop(0);
        }
    }

    @Test
    public void whenTheServerCannotLoadTheUrlThePageShownIsSentAsHtml() throws Exception {
        CreateScreenDriver.signIn();
        HttpServer page = serveRecipePage("Pea soup", "1 cup peas", "Boil.");
        // The URL is read before the server stops, because pageUrl needs the running server.
        String url = pageUrl(page);
        // The server can no longer load the page; the web view still shows it.
        page.stop(0);
        MainHostActivity activity = launch();
        RecipeCreateWebFragment screen = openWebScreen(activity);

        saveAutomatically(screen, url);

        WebView webView = screen.requireView().findViewById(R.id.webView);
        // The screen asks the WebView for its HTML only after the server-side load fails, so the
        // test waits for that request.
        waitFor(() -> shadowOf(webView).getLastEvaluatedJavascriptCallback() != null);
        ValueCallback<String> pageSource = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        // The argument is a JSON-encoded string, the form evaluateJavascript results take: outer
        // quotes plus escaped inner quotes around a body holding an ld+json Recipe named "Pea
        // soup".
        pageSource.onReceiveValue("\"<body><script type=\\\"application/ld+json\\\">{\\\"@type\\\":\\\"Recipe\\\","
                + "\\\"name\\\":\\\"Pea soup\\\",\\\"recipeIngredient\\\":[\\\"1 cup peas\\\"]}</script>Pea soup</body>\"");

        FolderSelectDialogFragment folders = shownFolders(screen);
        // The title can only come from the HTML handed to the callback, since the page server is
        // already stopped.
        assertEquals("Pea soup", folders.binding.titleTextView.getText().toString());
    }

    @Test
    public void aPageWithNoBodyOffersScreenshots() throws Exception {
        CreateScreenDriver.signIn();
        MainHostActivity activity = launch();
        RecipeCreateWebFragment screen = openWebScreen(activity);

        // No page server is started for this address in this test.
        saveAutomatically(screen, "http://127.0.0.1:9/none");

        WebView webView = screen.requireView().findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastEvaluatedJavascriptCallback() != null);
        // The string "null" is what evaluateJavascript yields when the script returns nothing,
        // standing here for a page with no body.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("null");

        View root = screen.requireView();
        // With no page source, the camera navigation appears in place of the default one.
        waitFor(() -> root.findViewById(R.id.cameraNavContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.defaultNavContainer).getVisibility());
        assertTrue(CreateScreenDriver.shownTexts(root).contains(activity.getString(R.string.create_web_message)));
        // The screen stays open instead of navigating away, so the user can take screenshots.
        assertTrue(activity.getCurrentFragment() instanceof RecipeCreateWebFragment);
    }
}
