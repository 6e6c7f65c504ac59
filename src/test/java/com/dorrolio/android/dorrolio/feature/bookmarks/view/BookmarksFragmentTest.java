/*
 * Robolectric tests of the saved-pages screen, opened from home's side menu with the
 * ListScreenDriver helpers and a stub server shared by the class. openBookmarks writes pages
 * straight into the app's database, picks the side-menu entry and waits until every page is
 * listed. Tests then tap a page, which shows a dialog, and choose one of its options: opening the
 * page in the web import screen, or deleting it. With nothing saved, the menu leaves home in place
 * and shows a help dialog.
 */
package com.dorrolio.android.dorrolio.feature.bookmarks.view;

import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.chooseFromSideMenu;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.launch;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.repository;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.shownTexts;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapText;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.widget.EditText;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import com.dorrolio.android.dorrolio.feature.ListScreenDriver;

import stubserver.StubServer;
import unnamed.DataRepositoryImpl;

/**
 * The saved pages, opened from home's side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksFragmentTest {

    /**
     * Each URL is both the stored row value and the text the list shows, so tapText finds the row
     * by it.
     */
    private static final String SOUP = "https://cooking.example/pea-soup";
    private static final String PIE = "https://cooking.example/apple-pie";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class and stopped in stopServer.
        server = ListScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Saves the pages in the app's own storage and opens the bookmarks from the side menu.
     */
    private static BookmarksFragment openBookmarks(MainHostActivity activity, String... urls) throws Exception {
        // Cast to the implementation to reach its database; each page becomes a row in the
        // Bookmark table with only the url column set.
        DataRepositoryImpl repository = (DataRepositoryImpl) repository(activity);
        for (String url : urls) {
            ContentValues values = new ContentValues();
            values.put("url", url);
            repository.db().insert("Bookmark", null, values);
        }
        // Opened after the rows exist so the screen's first load includes them.
        chooseFromSideMenu(activity, R.id.bookmarksTextView);
        // The list loads asynchronously, so the wait ends only when every given URL is shown.
        waitFor(() -> activity.getCurrentFragment() instanceof BookmarksFragment
                && shownTexts(activity.getCurrentFragment()).containsAll(Arrays.asList(urls)));
        return (BookmarksFragment) activity.getCurrentFragment();
    }

    @Test
    public void theSavedPagesAreListedAndOneOpensInTheWebImport() throws Exception {
        MainHostActivity activity = launch();
        BookmarksFragment bookmarks = openBookmarks(activity, SOUP, PIE);

        tapText(bookmarks.requireView(), PIE);
        // The option labelled bookmark_save leads to the web import screen with the tapped URL
        // filled in.
        tapInDialog(bookmarks, activity.getString(R.string.bookmark_save));

        waitFor(() -> activity.getCurrentFragment() instanceof RecipeCreateWebFragment);
        EditText url = activity.getCurrentFragment().requireView().findViewById(R.id.urlEditText);
        assertEquals(PIE, url.getText().toString());
    }

    @Test
    public void aDeletedPageLeavesTheListAndTheStorage() throws Exception {
        MainHostActivity activity = launch();
        BookmarksFragment bookmarks = openBookmarks(activity, SOUP, PIE);

        tapText(bookmarks.requireView(), SOUP);
        tapInDialog(bookmarks, activity.getString(R.string.bookmark_delete));

        // Waits for the row to leave the list, then checks the other page is still there.
        waitFor(() -> !shownTexts(bookmarks).contains(SOUP));
        assertTrue(shownTexts(bookmarks).contains(PIE));
        // getSummary must return only the remaining URL, which shows the deleted row left the
        // database too.
        assertEquals(Arrays.asList(PIE), repository(activity).getSummary().blockingGet());
    }

    @Test
    public void withoutSavedPagesHomeExplainsBookmarksInstead() throws Exception {
        MainHostActivity activity = launch();

        // No pages were stored, so the menu entry should not open the list.
        chooseFromSideMenu(activity, R.id.bookmarksTextView);

        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof HomeFragment);
        // The latest dialog must be showing and hold the bookmarks help view.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvShowHowUseBookmarks) != null);
    }
}
