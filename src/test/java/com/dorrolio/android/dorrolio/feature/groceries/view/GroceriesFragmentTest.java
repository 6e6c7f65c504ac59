/*
 * Exercises the grocery tab through ListScreenDriver's static helpers on a Robolectric activity,
 * with a stub server started once for the class. Tests seed the list straight into the app's
 * repository with sendToGroceryList and open the tab with openGroceries. They then act on rows
 * found by row and check both what the screen shows and what storedNames reads back from storage.
 * The last test also signs in against the stub server and polls the server's copy of the list.
 */
package com.dorrolio.android.dorrolio.feature.groceries.view;

import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.authUseCase;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.idle;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.launch;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.recipe;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.repository;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.shownDialog;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.shownTexts;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.tapText;
import static com.dorrolio.android.dorrolio.feature.ListScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.dorrolio.android.dorrolio.feature.ListScreenDriver;

import stubserver.StubServer;
import unnamed.AuthUseCase;
import unnamed.DataRepository;


/**
 * The grocery list tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GroceriesFragmentTest {

    /**
     * Shared by every test of the class; started before the first and stopped after the last.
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

    /**
     * Selecting the bottom navigation item switches tabs. idle lets the switch finish before the
     * current fragment is cast, which assumes the groceries screen is current by then.
     */
    private static GroceriesFragment openGroceries(MainHostActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.groceriesDest);
        idle();
        return (GroceriesFragment) activity.getCurrentFragment();
    }

    /**
     * Sends the recipes to the grocery list the way the meal plan does, in the app's storage.
     */
    private static void sendToGroceryList(DataRepository repository, Recipe... recipes) {
        // One list gathers every recipe's ingredients and the recipe itself, so it is saved once
        // after the loop. Each recipe is saved first, and blockingGet waits for every write, so
        // storage is complete before the tab is opened.
        GroceryList groceryList = new GroceryList();
        for (Recipe recipe : recipes) {
            repository.saveRecipe(recipe).blockingGet();
            groceryList.addIngredients(recipe.getIngredients());
            groceryList.addRecipe(recipe);
        }
        repository.saveGroceryList(groceryList).blockingGet();
    }

    /**
     * Reads the stored list through getHistory. With onlyCheckedOff false every name is kept; with
     * true, only ingredients whose isDeleted flag is set, which is how anItemIsCheckedOffAndBack
     * expects a checked-off item to be stored.
     */
    private static List<String> storedNames(DataRepository repository, boolean onlyCheckedOff) {
        List<String> names = new ArrayList<>();
        for (Ingredient ingredient : repository.getHistory().blockingGet().getIngredients()) {
            if (!onlyCheckedOff || ingredient.isDeleted()) {
                names.add(ingredient.getName());
            }
        }
        return names;
    }

    /**
     * The shown row of an item.
     */
    private static View row(GroceriesFragment groceries, String text) {
        // Scans only the children laid out right now and answers null when none shows the text, so
        // callers poll with waitFor until a row appears or is gone.
        RecyclerView recyclerView = groceries.binding.recyclerView;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (shownTexts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    private static void addByHand(MainHostActivity activity, GroceriesFragment groceries, String name) {
        // The main action button opens an editor dialog. The name is set, and the keyboard's Done
        // action is sent to the field, which the tests rely on to add the item.
        groceries.binding.mainActionButton.performClick();
        idle();
        View editor = shownDialog(groceries).requireView();
        ((EditText) editor.findViewById(R.id.nameInput)).setText(name);
        ((EditText) editor.findViewById(R.id.nameInput)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    @Test
    public void theIngredientsOfTheRecipesSentToItShowUnderHeadings() throws Exception {
        MainHostActivity activity = launch();
        // Two recipes: Peas and Mint come from the first, Apples from the second.
        sendToGroceryList(repository(activity), recipe("Pea soup", "Peas", "Mint"), recipe("Apple pie", "Apples"));

        GroceriesFragment groceries = openGroceries(activity);

        // Apples is waited on first; the texts read next are the headings and rows laid out at
        // that moment.
        waitFor(() -> shownTexts(groceries).contains("Apples"));
        List<String> texts = shownTexts(groceries);
        // a one-word name goes under its folder's heading; Mint matches no folder
        assertEquals(texts.toString(), texts.indexOf(activity.getString(R.string.vegetables)) + 1, texts.indexOf("Peas"));
        assertEquals(texts.toString(), texts.indexOf(activity.getString(R.string.fruits)) + 1, texts.indexOf("Apples"));
        RecyclerView list = groceries.binding.recyclerView;
        // Mint and the other heading may sit below the laid-out rows, so the list is scrolled to
        // its last position before looking for them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> shownTexts(groceries).contains("Mint"));
        assertTrue(texts.toString(), shownTexts(groceries).contains(activity.getString(R.string.other)));
    }

    @Test
    public void anItemAddedByHandIsShownAndKept() throws Exception {
        MainHostActivity activity = launch();
        GroceriesFragment groceries = openGroceries(activity);

        addByHand(activity, groceries, "Sugar");

        waitFor(() -> shownTexts(groceries).contains("Sugar"));
        DataRepository repository = repository(activity);
        // Being shown is not enough; the item must also reach storage, read without the
        // checked-off filter.
        waitFor(() -> storedNames(repository, false).contains("Sugar"));
    }

    @Test
    public void anItemIsCheckedOffAndBack() throws Exception {
        MainHostActivity activity = launch();
        sendToGroceryList(repository(activity), recipe("Pea soup", "Peas", "Mint"));
        GroceriesFragment groceries = openGroceries(activity);
        waitFor(() -> row(groceries, "Peas") != null);
        DataRepository repository = repository(activity);

        // Tapping the row's text toggles the item: the first tap shows its check icon and marks it
        // checked off in storage, and the second tap undoes both.
        tapText(groceries.requireView(), "Peas");
        waitFor(() -> row(groceries, "Peas").findViewById(R.id.checkIconImageView).getVisibility() == View.VISIBLE);
        waitFor(() -> storedNames(repository, true).contains("Peas"));
        // Mint was not tapped, so its icon must stay gone; the toggle affects only the tapped row.
        assertEquals(View.GONE, row(groceries, "Mint").findViewById(R.id.checkIconImageView).getVisibility());

        tapText(groceries.requireView(), "Peas");
        waitFor(() -> row(groceries, "Peas").findViewById(R.id.checkIconImageView).getVisibility() == View.GONE);
        // With Peas unticked again, no stored ingredient is checked off, so the filtered list must
        // be empty.
        waitFor(() -> storedNames(repository, true).isEmpty());
    }

    @Test
    public void aDeletedItemLeavesTheList() throws Exception {
        MainHostActivity activity = launch();
        sendToGroceryList(repository(activity), recipe("Pea soup", "Peas", "Mint"));
        GroceriesFragment groceries = openGroceries(activity);
        waitFor(() -> row(groceries, "Peas") != null);

        // The delete control is clicked on the row itself; idle lets the removal run.
        row(groceries, "Peas").findViewById(R.id.deleteTextView).performClick();
        idle();

        waitFor(() -> row(groceries, "Peas") == null);
        // Mint still being there shows that only the tapped row was removed.
        assertNotNull(row(groceries, "Mint"));
        DataRepository repository = repository(activity);
        waitFor(() -> !storedNames(repository, false).contains("Peas"));
    }

    @Test
    public void clearingAfterConfirmationEmptiesTheList() throws Exception {
        MainHostActivity activity = launch();
        sendToGroceryList(repository(activity), recipe("Pea soup", "Peas", "Mint"));
        GroceriesFragment groceries = openGroceries(activity);
        waitFor(() -> row(groceries, "Peas") != null);

        // The action icon opens a dialog; clear is chosen there and then confirmed with accept, in
        // that order.
        groceries.binding.actionImageView.performClick();
        idle();
        tapInDialog(groceries, activity.getString(R.string.groceries_clear));
        tapInDialog(groceries, activity.getString(R.string.accept));

        // Both the adapter and storage must end up with no items.
        waitFor(() -> groceries.adapter.getItemCount() == 0);
        DataRepository repository = repository(activity);
        waitFor(() -> storedNames(repository, false).isEmpty());
    }

    @Test
    public void signedInTheListIsKeptInStepWithTheServer() throws Exception {
        MainHostActivity activity = launch();
        AuthUseCase auth = authUseCase(activity);
        // A random address keeps every run's account new on the stub server, which lives for the
        // whole class.
        String email = "cook-" + UUID.randomUUID() + "@example.com";
        // Registers, logs in and saves the user in the app's repository so the app runs signed in.
        // Then a list holding only Flour is put on the server before the tab is opened.
        auth.register(email, "secret-1", new Transaction()).blockingGet();
        User user = auth.login(email, "secret-1").blockingGet();
        repository(activity).saveUser(user).blockingGet();
        GroceryList onServer = new GroceryList();
        onServer.addIngredient(new Ingredient("Flour", 0));
        auth.uploadGroceryList(user.getUserId(), onServer).blockingGet();

        GroceriesFragment groceries = openGroceries(activity);
        // Flour was never stored locally by this test, so seeing it proves the server copy was
        // brought down.
        waitFor(() -> shownTexts(groceries).contains("Flour"));

        addByHand(activity, groceries, "Sugar");
        waitFor(() -> shownTexts(groceries).contains("Sugar"));
        // The server's list is fetched again on every poll until it holds both the item that came
        // from the server and the one added on the device.
        waitFor(() -> {
            List<String> names = new ArrayList<>();
            for (Ingredient ingredient : auth.getGroceryList(user.getUserId()).blockingGet().getIngredients()) {
                names.add(ingredient.getName());
            }
            return names.contains("Flour") && names.contains("Sugar");
        });
    }
}
