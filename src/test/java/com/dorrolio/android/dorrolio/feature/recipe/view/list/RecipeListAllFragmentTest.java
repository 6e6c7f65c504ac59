/*
 * Tests the list of all recipes reached from home's side menu. Each test saves recipes straight
 * into the repository and opens the list. It then checks what the list shows, how its search and
 * the own filter narrow it, how back first closes the search and then the screen, and that the
 * list is empty with no recipes. ListScreenDriver does the launching, builds the recipes, gathers
 * visible texts and taps. A StubServer runs for the whole class.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.list;

import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.chooseFromSideMenu;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.launch;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.recipe;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.repository;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.shownTexts;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapText;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.CreateScreenDriver;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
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
 * The list of all recipes, opened from home's side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeListAllFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before the first test and stopped after the last one.
        server = ListScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theSideMenuListsEveryRecipeAndATapOpensOne() throws Exception {
        MainHostActivity activity = launch();
        DataRepository repository = repository(activity);
        // blockingGet makes each save finish before the list is opened, so the list loads with
        // both recipes.
        repository.saveRecipe(recipe("Pea soup", "peas")).blockingGet();
        repository.saveRecipe(recipe("Apple pie", "apples")).blockingGet();

        chooseFromSideMenu(activity, R.id.allRecipesTextView);
        // The test waits for a recipe name as well as the fragment type, because the list fills
        // after the fragment becomes current.
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeListAllFragment
                && shownTexts(activity.getCurrentFragment()).contains("Apple pie"));
        RecipeListAllFragment list = (RecipeListAllFragment) activity.getCurrentFragment();
        // On failure the message is the list of shown texts.
        assertTrue(shownTexts(list).toString(), shownTexts(list).contains("Pea soup"));

        tapText(list.requireView(), "Pea soup");
        // Tapping a name opens that recipe's screen, which must show the same name.
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment
                && shownTexts(activity.getCurrentFragment()).contains("Pea soup"));
    }

    @Test
    public void theListsSearchFiltersByWordsAndBackClosesTheSearchBeforeTheScreen() throws Exception {
        MainHostActivity activity = launch();
        DataRepository repository = repository(activity);
        repository.saveRecipe(recipe("Pea soup", "peas")).blockingGet();
        repository.saveRecipe(recipe("Apple pie", "apples", "cinnamon")).blockingGet();
        chooseFromSideMenu(activity, R.id.allRecipesTextView);
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeListAllFragment
                && shownTexts(activity.getCurrentFragment()).contains("Apple pie"));
        RecipeListAllFragment list = (RecipeListAllFragment) activity.getCurrentFragment();

        EditText field = list.requireView().findViewById(R.id.searchEditText);
        field.requestFocus();
        // "Cinnamon" is in neither recipe name; it appears only among the words given for Apple
        // pie, and in a different case.
        field.setText("Cinnamon");
        waitFor(() -> !shownTexts(list).contains("Pea soup"));
        assertTrue(shownTexts(list).contains("Apple pie"));

        // The first back clears the search, so Pea soup comes back and the same list fragment
        // stays current.
        activity.onBackPressed();
        waitFor(() -> shownTexts(list).contains("Pea soup"));
        assertSame(list, activity.getCurrentFragment());

        activity.onBackPressed();
        // The second back leaves the list for home.
        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void signedInMineHoldsOnlyTheRecipesOfTheUsersCollection() throws Exception {
        CreateScreenDriver.signIn();
        // own is the collection id that is then given to Pea soup alone.
        long own = CreateScreenDriver.storage().deleteById(7L).blockingGet().getCollection();
        MainHostActivity activity = launch();
        Recipe mine = recipe("Pea soup", "peas");
        mine.setCollectionId(own);
        repository(activity).saveRecipe(mine).blockingGet();
        repository(activity).saveRecipe(recipe("Apple pie", "apples")).blockingGet();
        chooseFromSideMenu(activity, R.id.allRecipesTextView);
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeListAllFragment
                && shownTexts(activity.getCurrentFragment()).contains("Apple pie"));
        RecipeListAllFragment list = (RecipeListAllFragment) activity.getCurrentFragment();

        // The own filter is chosen by tapping its localized label.
        tapText(list.requireView(), activity.getString(R.string.recipe_type_own));
        // Apple pie has no collection id set, so the filter must hide it while keeping Pea soup.
        waitFor(() -> !shownTexts(list).contains("Apple pie"));
        assertTrue(shownTexts(list).toString(), shownTexts(list).contains("Pea soup"));
    }

    @Test
    public void withoutRecipesTheListIsEmpty() throws Exception {
        MainHostActivity activity = launch();

        chooseFromSideMenu(activity, R.id.allRecipesTextView);
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeListAllFragment);
        RecipeListAllFragment list = (RecipeListAllFragment) activity.getCurrentFragment();
        // Waiting for loading to end keeps the count from being read before the first load.
        waitFor(() -> !list.presenter.isLoading());

        assertEquals(0, list.adapter.getItemCount());
    }
}
