/*
 * Robolectric tests for the list of recipes attached to the saved grocery list, reached through
 * the groceries tab's action menu. Each test launches the activity through ListScreenDriver and
 * writes recipes and a grocery list straight into the repository with blocking calls. Only after
 * that does it navigate with openFromGroceries, so the screen loads data that is already stored.
 * The stub server is started once and shared by every test in the class.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.list;

import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.launch;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.recipe;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.repository;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.shownTexts;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapText;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.groceries.view.GroceriesFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrolio.android.dorrolio.feature.ListScreenDriver;

import stubserver.StubServer;
import unnamed.DataRepository;

/**
 * The recipes on the grocery list, opened from the grocery list's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeListGroceryFragmentTest {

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
     * Selects the groceries tab, opens its action menu and picks the show-recipes entry, returning
     * only once a RecipeListGroceryFragment is current. The main looper is idled after each click
     * so the fragment transaction and the dialog exist before the next step uses them.
     */
    private static RecipeListGroceryFragment openFromGroceries(MainHostActivity activity) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.groceriesDest);
        shadowOf(Looper.getMainLooper()).idle();
        GroceriesFragment groceries = (GroceriesFragment) activity.getCurrentFragment();
        groceries.binding.actionImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog entry is matched by its visible text, read from the same string resource the
        // app uses.
        tapInDialog(groceries, activity.getString(R.string.groceries_show_recipes));
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeListGroceryFragment);
        return (RecipeListGroceryFragment) activity.getCurrentFragment();
    }

    @Test
    public void theGroceryMenuListsTheRecipesOnTheListAndATapOpensOne() throws Exception {
        MainHostActivity activity = launch();
        DataRepository repository = repository(activity);
        // Only this recipe goes on the grocery list; the apple pie is saved but left off it, so it
        // must not appear.
        Recipe sent = recipe("Pea soup", "peas");
        repository.saveRecipe(sent).blockingGet();
        repository.saveRecipe(recipe("Apple pie", "apples")).blockingGet();
        GroceryList groceryList = new GroceryList();
        // The recipe is added alongside its ingredients, so the stored grocery list carries both
        // the ingredients and the recipe entry itself.
        groceryList.addIngredients(sent.getIngredients());
        groceryList.addRecipe(sent);
        repository.saveGroceryList(groceryList).blockingGet();

        RecipeListGroceryFragment list = openFromGroceries(activity);
        waitFor(() -> shownTexts(list).contains("Pea soup"));
        // The shown texts are passed as the assertion message, so a failure reports what was on
        // screen.
        assertFalse(shownTexts(list).toString(), shownTexts(list).contains("Apple pie"));

        // Tapping the row opens the recipe screen, which must then show the same name.
        tapText(list.requireView(), "Pea soup");
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment
                && shownTexts(activity.getCurrentFragment()).contains("Pea soup"));
    }

    @Test
    public void withAnEmptyGroceryListTheListIsEmpty() throws Exception {
        MainHostActivity activity = launch();
        repository(activity).saveRecipe(recipe("Apple pie", "apples")).blockingGet();

        RecipeListGroceryFragment list = openFromGroceries(activity);
        // An empty list looks the same before and after loading, so there is nothing to wait for.
        // The fixed pause gives any pending load time to land before the count is read.
        Thread.sleep(200);
        waitFor(() -> true);

        assertEquals(0, list.adapter.getItemCount());
    }
}
