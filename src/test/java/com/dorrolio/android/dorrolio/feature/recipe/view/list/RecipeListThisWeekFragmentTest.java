package com.dorrolio.android.dorrolio.feature.recipe.view.list;

import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.chooseFromSideMenu;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.launch;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.recipe;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.repository;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.shownTexts;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapText;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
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
 * The list of this week's recipes, opened from home's side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeListThisWeekFragmentTest {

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
    public void theSideMenuListsOnlyTheseRecipesAndATapOpensOne() throws Exception {
        MainHostActivity activity = launch();
        DataRepository repository = repository(activity);
        Recipe chosen = recipe("Pea soup", "peas");
        chosen.setIsWeekly(true);
        repository.saveRecipe(chosen).blockingGet();
        repository.saveRecipe(recipe("Apple pie", "apples")).blockingGet();

        chooseFromSideMenu(activity, R.id.thisWeekTextView);
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeListThisWeekFragment
                && shownTexts(activity.getCurrentFragment()).contains("Pea soup"));
        RecipeListThisWeekFragment list = (RecipeListThisWeekFragment) activity.getCurrentFragment();
        assertFalse(shownTexts(list).toString(), shownTexts(list).contains("Apple pie"));

        tapText(list.requireView(), "Pea soup");
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment
                && shownTexts(activity.getCurrentFragment()).contains("Pea soup"));
    }

    @Test
    public void withoutSuchRecipesTheListIsEmpty() throws Exception {
        MainHostActivity activity = launch();
        repository(activity).saveRecipe(recipe("Apple pie", "apples")).blockingGet();

        chooseFromSideMenu(activity, R.id.thisWeekTextView);
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeListThisWeekFragment);
        RecipeListThisWeekFragment list = (RecipeListThisWeekFragment) activity.getCurrentFragment();
        Thread.sleep(200);
        waitFor(() -> true);

        assertEquals(0, list.adapter.getItemCount());
    }
}
