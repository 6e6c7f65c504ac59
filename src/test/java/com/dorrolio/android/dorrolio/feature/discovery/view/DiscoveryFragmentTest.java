/*
 * Robolectric tests of the discovery tab. openDiscovery selects the tab, waits for its view and
 * completes the first page load. tapLink and finishLoading then act out the web view's own events,
 * and tap clicks a toolbar view and drains the looper. The tests check how back, forward and home
 * become enabled as the page history grows, the switch to search mode and back, the bottom bar
 * hiding while the keyboard shows, back presses, and what reselecting the tab resets. The last two
 * tests sign in through CreateScreenDriver and save or fail to save a page into the app's storage.
 */
package com.dorrolio.android.dorrolio.feature.discovery.view;

import static com.dorrolio.android.dorrolio.CreateScreenDriver.idle;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.folderIds;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.launch;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.pageUrl;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.serveRecipePage;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.shownFragment;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.tapFolder;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.shownTexts;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.CreateScreenDriver;
import com.dorrolio.android.dorrolio.PhoneWebView;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectDialogFragment;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The discovery tab. Robolectric's WebView loads no page and runs no script: the test calls the
 * screen's own WebViewClient where a tapped link or a finished page would, and hands the page
 * source callback what the page would give.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /** The page of recipe sites, under the server setting (server_base_url). */
    private static final String HOME = "http://127.0.0.1:8080/static/html/web.extract.sites.2022.html";

    /**
     * Shared by the class; started before the first test and stopped after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CreateScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * setSelectedItemId navigates as a tap on the tab would; the wait includes a view because
     * webView needs one.
     */
    private static DiscoveryFragment openDiscovery(MainHostActivity activity) throws InterruptedException {
        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottomNavigation);
        bottomNavigation.setSelectedItemId(R.id.discoveryDest);
        waitFor(() -> activity.getCurrentFragment() instanceof DiscoveryFragment
                && activity.getCurrentFragment().getView() != null);
        DiscoveryFragment discovery = (DiscoveryFragment) activity.getCurrentFragment();
        // Without this the start page would never count as loaded, leaving the history empty and
        // the screen's client unaware of it.
        finishLoading(webView(discovery));
        return discovery;
    }

    private static WebView webView(DiscoveryFragment discovery) {
        return discovery.requireView().findViewById(R.id.webView);
    }

    /**
     * What the web view does when the page it was told to load has come: it enters the page in its
     * history (Robolectric's keeps none of its own) and tells the screen's client.
     */
    private static void finishLoading(WebView webView) {
        // Records the URL the screen last asked to load, so the back, forward and home checks see
        // it in the history.
        shadowOf(webView).pushEntryToHistory(webView.getUrl());
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        idle();
    }

    /**
     * What the web view does when a link on the page is tapped.
     */
    private static void tapLink(WebView webView, String url) {
        // linkTap builds the request the screen's client receives; the client decides whether to
        // load it, and finishLoading then completes that load.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PhoneWebView.linkTap(url));
        finishLoading(webView);
    }

    /**
     * Idles after the click so work the click posted has run before the caller asserts.
     */
    private static void tap(DiscoveryFragment discovery, int id) {
        discovery.requireView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void theTabBrowsesWithBackForwardAndHome() throws Exception {
        MainHostActivity activity = launch();
        DiscoveryFragment discovery = openDiscovery(activity);
        WebView webView = webView(discovery);
        View back = discovery.requireView().findViewById(R.id.backImageView);
        View forward = discovery.requireView().findViewById(R.id.forwardImageView);
        View home = discovery.requireView().findViewById(R.id.homeImageView);

        assertEquals(HOME, webView.getUrl());
        // On the first page there is nothing to go back to, and home is already shown, so both
        // buttons start disabled.
        assertFalse(back.isEnabled());
        assertFalse(home.isEnabled());
        // Fetches the start page over HTTP and checks that it holds https links, so the tab's home
        // page is real content.
        String page = new String(new URL(HOME).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<a href=\"https://"));

        tapLink(webView, "https://recipes.example/soup");
        assertEquals("https://recipes.example/soup", webView.getUrl());
        // One link gives a two-page history, which enables back and home.
        assertTrue(back.isEnabled());
        assertTrue(home.isEnabled());

        // Back and forward move within the recorded history and need no finishLoading.
        tap(discovery, R.id.backImageView);
        assertEquals(HOME, webView.getUrl());
        assertTrue(forward.isEnabled());

        tap(discovery, R.id.forwardImageView);
        assertEquals("https://recipes.example/soup", webView.getUrl());
        assertFalse(forward.isEnabled());

        // Home starts a fresh load of the start page, so it needs finishLoading before home is
        // disabled again.
        tap(discovery, R.id.homeImageView);
        finishLoading(webView);
        assertEquals(HOME, webView.getUrl());
        assertFalse(home.isEnabled());
    }

    @Test
    public void theSearchModeOpensTheSearchPageAndSwitchesBack() throws Exception {
        MainHostActivity activity = launch();
        DiscoveryFragment discovery = openDiscovery(activity);
        WebView webView = webView(discovery);
        View searchMode = discovery.requireView().findViewById(R.id.searchViewModeImageView);
        View discoveryMode = discovery.requireView().findViewById(R.id.discoveryViewModeImageView);
        // The two mode icons swap: only the one for the other mode shows.
        assertEquals(View.VISIBLE, searchMode.getVisibility());
        assertEquals(View.GONE, discoveryMode.getVisibility());

        tap(discovery, R.id.searchViewModeImageView);
        // Search mode loads a fixed search page instead of the start page.
        assertEquals("https://www.google.com/search?q=recipes", webView.getUrl());
        assertEquals(View.GONE, searchMode.getVisibility());
        assertEquals(View.VISIBLE, discoveryMode.getVisibility());

        tap(discovery, R.id.discoveryViewModeImageView);
        assertEquals(HOME, webView.getUrl());
    }

    @Test
    public void theBottomBarHidesWhileTheKeyboardIsUp() throws Exception {
        MainHostActivity activity = launch();
        DiscoveryFragment discovery = openDiscovery(activity);
        View bottomNavigation = activity.findViewById(R.id.bottomNavigation);

        // Robolectric shows no keyboard, so insets with the IME visible are sent to the web view
        // directly; the bottom bar hides and returns when it is reported gone.
        ViewCompat.dispatchApplyWindowInsets(webView(discovery), new WindowInsetsCompat.Builder()
                .setVisible(WindowInsetsCompat.Type.ime(), true).build());
        assertEquals(View.GONE, bottomNavigation.getVisibility());

        ViewCompat.dispatchApplyWindowInsets(webView(discovery), new WindowInsetsCompat.Builder()
                .setVisible(WindowInsetsCompat.Type.ime(), false).build());
        assertEquals(View.VISIBLE, bottomNavigation.getVisibility());
    }

    @Test
    public void backGoesBackInThePageHistoryFirst() throws Exception {
        MainHostActivity activity = launch();
        DiscoveryFragment discovery = openDiscovery(activity);
        WebView webView = webView(discovery);
        tapLink(webView, "https://recipes.example/soup");

        // With a page behind it, back stays on the tab and steps back in the web view's history.
        activity.onBackPressed();
        idle();

        assertTrue(activity.getCurrentFragment() instanceof DiscoveryFragment);
        assertEquals(HOME, webView.getUrl());
    }

    @Test
    public void backOnTheFirstPageLeavesTheTab() throws Exception {
        MainHostActivity activity = launch();
        openDiscovery(activity);

        // On the start page there is no page history, so back leaves the tab for home.
        activity.onBackPressed();
        idle();

        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void reselectingTheTabResetsItToTheDiscoveryHomePage() throws Exception {
        MainHostActivity activity = launch();
        DiscoveryFragment discovery = openDiscovery(activity);
        WebView webView = webView(discovery);
        // Puts the tab in search mode with a page in its history, so the reset has both to undo.
        tap(discovery, R.id.searchViewModeImageView);
        finishLoading(webView);
        tapLink(webView, "https://recipes.example/soup");

        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottomNavigation);
        // Selecting the tab that is already selected; finishLoading completes the start-page load
        // the reset starts.
        bottomNavigation.setSelectedItemId(R.id.discoveryDest);
        finishLoading(webView);

        // The same fragment instance is kept, so the reset happens in place.
        assertTrue(activity.getCurrentFragment() == discovery);
        assertEquals(HOME, webView.getUrl());
        // Back disabled means no earlier page is left, home disabled means the start page is
        // showing, and the search icon shows that discovery mode is back.
        assertFalse(discovery.requireView().findViewById(R.id.backImageView).isEnabled());
        assertFalse(discovery.requireView().findViewById(R.id.homeImageView).isEnabled());
        assertEquals(View.VISIBLE, discovery.requireView().findViewById(R.id.searchViewModeImageView).getVisibility());
    }

    @Test
    public void aSavedPageGoesToTheServerAndIntoTheChosenFolder() throws Exception {
        // Saving needs a signed-in account.
        CreateScreenDriver.signIn();
        // Serves a page holding the recipe; stopped in the finally block so it does not outlive a
        // failed assertion.
        HttpServer page = serveRecipePage("Lentil soup", "1 cup lentils", "Simmer.");
        try {
            MainHostActivity activity = launch();
            DiscoveryFragment discovery = openDiscovery(activity);
            WebView webView = webView(discovery);
            tapLink(webView, pageUrl(page));

            tap(discovery, R.id.saveTextView);
            // The save button asks the web view for the page source by script, which Robolectric
            // does not run; the test passes the callback a JSON string literal, the form that
            // callback receives.
            shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(
                    "\"<body>Lentil soup, a page the server reads again from its address</body>\"");

            // The folder dialog is a child of the discovery screen, found by tag, and its title
            // shows the recipe name.
            FolderSelectDialogFragment folders = shownFragment(discovery.getChildFragmentManager(), "FolderSelectDialogFragment");
            assertEquals("Lentil soup", folders.binding.titleTextView.getText().toString());
            String soups = activity.getString(R.string.soups);
            // Picks the soups folder, then confirms with the main button.
            tapFolder(folders, soups);
            folders.binding.mainActionButton.performClick();

            // Saving is asynchronous, so the test waits until storage holds exactly one recipe.
            waitFor(() -> CreateScreenDriver.storage().getAllRecipes().blockingGet().size() == 1);
            Recipe saved = CreateScreenDriver.storage().getAllRecipes().blockingGet().get(0);
            assertEquals("Lentil soup", saved.getName());
            // Both sides pass through folderIds, so the chosen folder and the saved recipe's
            // folder list are compared in the same form.
            assertEquals(folderIds(activity, soups),
                    folderIds(activity, saved.getFolderList()));
        } finally {
            page.stop(0);
        }
    }

    @Test
    public void aPageWithoutARecipeSaysSo() throws Exception {
        CreateScreenDriver.signIn();
        MainHostActivity activity = launch();
        DiscoveryFragment discovery = openDiscovery(activity);
        WebView webView = webView(discovery);
        // A link to a page that has no recipe on it.
        tapLink(webView, "http://127.0.0.1:9/plain");

        tap(discovery, R.id.saveTextView);
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<body>Just a story</body>\"");

        String message = activity.getString(R.string.discovery_no_recipe);
        // Waits for the no-recipe message in a dialog; storage must then still be empty.
        waitFor(() -> dialogTexts(discovery).contains(message));
        assertTrue(CreateScreenDriver.storage().getAllRecipes().blockingGet().isEmpty());
    }

    /**
     * Gathers the shown texts of every dialog fragment on the screen that has a view; dialogs
     * without one are skipped.
     */
    private static List<String> dialogTexts(DiscoveryFragment discovery) {
        List<String> texts = new ArrayList<>();
        for (Fragment child : discovery.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment && child.getView() != null) {
                texts.addAll(shownTexts(child.getView()));
            }
        }
        return texts;
    }
}
