package com.dorrolio.android.dorrolio.feature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ScreenDriver;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import unnamed.DataRepository;

/**
 * Drives the list, search, bookmark and grocery screens from the app's start (ScreenDriver), as MainHostActivityTest does.
 */
public final class ListScreenDriver extends ScreenDriver {

    private ListScreenDriver() {
        super(null);
    }

    /**
     * Opens home's side menu and taps one of its entries (a view id of the menu).
     */
    public static void chooseFromSideMenu(MainHostActivity activity, int entryId) {
        activity.findViewById(R.id.menuImageView).performClick();
        idle();
        shownDialog(activity.getCurrentFragment()).requireDialog().findViewById(entryId).performClick();
        idle();
    }

    /**
     * Stores a recipe marked for the side menu's list beside one not marked, opens that list,
     * checks it shows only the marked one, and opens it with a tap.
     */
    public static void checkSideMenuListShowsOnlyMarked(int entryId, Class<? extends Fragment> listType,
                                                        Consumer<Recipe> mark) {
        MainHostActivity activity = launch();
        DataRepository repository = repository(activity);
        Recipe chosen = recipe("Pea soup", "peas");
        mark.accept(chosen);
        repository.saveRecipe(chosen).blockingGet();
        repository.saveRecipe(recipe("Apple pie", "apples")).blockingGet();

        chooseFromSideMenu(activity, entryId);
        waitFor(() -> listType.isInstance(activity.getCurrentFragment())
                && shownTexts(activity.getCurrentFragment()).contains("Pea soup"));
        Fragment list = activity.getCurrentFragment();
        assertFalse(shownTexts(list).toString(), shownTexts(list).contains("Apple pie"));

        tapText(list.requireView(), "Pea soup");
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment
                && shownTexts(activity.getCurrentFragment()).contains("Pea soup"));
    }

    /**
     * The side menu's list, opened with only a recipe not marked for it stored, once it has loaded.
     */
    public static <T extends Fragment> T openSideMenuListWithoutMarked(int entryId, Class<T> listType)
            throws InterruptedException {
        MainHostActivity activity = launch();
        repository(activity).saveRecipe(recipe("Apple pie", "apples")).blockingGet();

        chooseFromSideMenu(activity, entryId);
        waitFor(() -> listType.isInstance(activity.getCurrentFragment()));
        T list = listType.cast(activity.getCurrentFragment());
        Thread.sleep(200);
        waitFor(() -> true);
        return list;
    }

    /**
     * The dialog the screen shows last on its child fragment manager.
     */
    public static DialogFragment shownDialog(Fragment host) {
        DialogFragment dialog = null;
        for (Fragment child : host.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment) {
                dialog = (DialogFragment) child;
            }
        }
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Taps an option of the dialog the screen shows.
     */
    public static void tapInDialog(Fragment host, String text) {
        tapText(shownDialog(host).requireDialog().getWindow().getDecorView(), text);
    }

    public static Recipe recipe(String name, String... ingredientNames) {
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        recipe.setName(name);
        recipe.setDate(new Date());
        List<Ingredient> ingredients = new ArrayList<>();
        for (String ingredient : ingredientNames) {
            ingredients.add(new Ingredient(ingredient, ingredients.size()));
        }
        recipe.setIngredients(ingredients);
        recipe.setTagList(new ArrayList<>());
        return recipe;
    }

    public static Recipe withTags(Recipe recipe, String... tags) {
        recipe.setTagList(new ArrayList<>(Arrays.asList(tags)));
        return recipe;
    }

    public static List<String> shownTexts(Fragment fragment) {
        return shownTexts(fragment.requireView());
    }

    /**
     * Taps the clickable view that holds the shown text.
     */
    public static void tapText(View root, String text) {
        assertTrue("no shown text " + text + " in " + shownTexts(root), tap(root, text));
    }
}
