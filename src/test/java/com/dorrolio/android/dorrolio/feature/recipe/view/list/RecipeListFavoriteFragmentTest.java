/*
 * Robolectric tests for the favourites list reached from the home side menu, with all navigation
 * and data setup done by ListScreenDriver. One stub server is started before the first test of the
 * class and stopped after the last, so both tests share it. The first test hands the driver a
 * marker that flags a recipe as favourite; the second opens the same list with no recipe marked.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.list;

import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.checkSideMenuListShowsOnlyMarked;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.openSideMenuListWithoutMarked;
import static org.junit.Assert.assertEquals;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.ListScreenDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The list of favourite recipes, opened from home's side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeListFavoriteFragmentTest {

    /**
     * Assigned in startServer and stopped in stopServer, so it lives for the whole class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ListScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theSideMenuListsOnlyTheseRecipesAndATapOpensOne() {
        // The lambda is the only input that differs from the this-week test: it marks the recipes
        // the list is expected to show.
        checkSideMenuListShowsOnlyMarked(R.id.favoritesTextView, RecipeListFavoriteFragment.class, recipe -> recipe.setFavorite(true));
    }

    @Test
    public void withoutSuchRecipesTheListIsEmpty() throws Exception {
        RecipeListFavoriteFragment list = openSideMenuListWithoutMarked(R.id.favoritesTextView, RecipeListFavoriteFragment.class);

        // An adapter count of 0 means the list shows no recipes at all.
        assertEquals(0, list.adapter.getItemCount());
    }
}
