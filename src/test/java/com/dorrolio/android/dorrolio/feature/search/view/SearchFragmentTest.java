/*
 * Robolectric tests for the search screen opened from home's search icon. They check which stored
 * recipes match typed words and that tapping a result opens the recipe. Recipes are saved through
 * the repository before the screen opens. The type helper replaces the field's text and idles the
 * looper, and each expectation is then polled with waitFor. The stub server is shared by the
 * class.
 */
package com.dorrolio.android.dorrolio.feature.search.view;

import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.idle;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.launch;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.recipe;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.repository;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.shownTexts;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapText;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.waitFor;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.withTags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrolio.android.dorrolio.feature.ListScreenDriver;

import stubserver.StubServer;
import unnamed.DataRepository;

/**
 * Search, opened from home's search icon.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ListScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Clicks home's search icon and returns once SearchFragment is the current fragment.
     */
    private static SearchFragment openSearch(MainHostActivity activity) throws Exception {
        activity.findViewById(R.id.searchImageView).performClick();
        idle();
        waitFor(() -> activity.getCurrentFragment() instanceof SearchFragment);
        return (SearchFragment) activity.getCurrentFragment();
    }

    /**
     * Focus is requested before setText, and idle runs the work the text change posts. Each call
     * replaces the whole query rather than appending to it.
     */
    private static void type(SearchFragment search, String query) {
        EditText field = search.requireView().findViewById(R.id.searchEditText);
        field.requestFocus();
        field.setText(query);
        idle();
    }

    @Test
    public void wordsFindRecipesByNameIngredientOrTagAndAResultOpensTheRecipe() throws Exception {
        MainHostActivity activity = launch();
        DataRepository repository = repository(activity);
        // The recipes are found through different fields: soup hits a name, dessert a tag, and
        // basil tomato an ingredient plus a name.
        repository.saveRecipe(recipe("Pea soup", "peas", "mint")).blockingGet();
        // The tag is stored as Dessert but searched as dessert, so the test expects matching to
        // ignore case.
        repository.saveRecipe(withTags(recipe("Apple pie", "apples"), "Dessert")).blockingGet();
        repository.saveRecipe(recipe("Tomato salad", "tomatoes", "fresh basil")).blockingGet();
        SearchFragment search = openSearch(activity);

        type(search, "soup");
        waitFor(() -> shownTexts(search).contains("Pea soup"));
        assertFalse(shownTexts(search).contains("Apple pie"));

        type(search, "dessert");
        waitFor(() -> shownTexts(search).contains("Apple pie") && !shownTexts(search).contains("Pea soup"));

        // Both words must find Tomato salad, one through its fresh basil ingredient and one
        // through its name.
        type(search, "basil tomato");
        waitFor(() -> shownTexts(search).contains("Tomato salad") && !shownTexts(search).contains("Apple pie"));

        tapText(search.requireView(), "Tomato salad");
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment
                && shownTexts(activity.getCurrentFragment()).contains("Tomato salad"));
    }

    @Test
    public void wordsThatNoRecipeHasFindNothing() throws Exception {
        MainHostActivity activity = launch();
        repository(activity).saveRecipe(recipe("Pea soup", "peas")).blockingGet();
        SearchFragment search = openSearch(activity);

        type(search, "pea");
        waitFor(() -> search.adapter.getItemCount() == 1);
        // Adding a word that no recipe has drops the count from 1 to 0, so the test expects every
        // word in the query to match, not just one.
        type(search, "pea chocolate");
        waitFor(() -> search.adapter.getItemCount() == 0);

        assertEquals(0, search.adapter.getItemCount());
    }
}
