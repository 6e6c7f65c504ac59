/*
 * Drives the meal plan tab from app launch, against a stub server shared by the class, on a
 * phone-sized screen. The helpers chain real UI steps: `openMealPlan` lands on the plan, `addNote`
 * and `addRecipe` walk the add screens, and `storeRecipe` puts a recipe straight into the
 * repository so it can be picked. Each flow ends in a `waitFor` that requires the plan screen to
 * be current again with the item's text shown, so a test resumes only once the UI has settled.
 * Several tests also check the result on the server or in stored data rather than only on screen.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.view;

import static com.dorrolio.android.dorrolio.feature.mealplan.view.AppDriver.tap;
import static com.dorrolio.android.dorrolio.feature.mealplan.view.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.User;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer;
import unnamed.CalendarFactory;
import unnamed.MealPlanNotePresenter;

/**
 * The meal plan tab, driven from the app's start against the server replacement, on a phone-sized
 * screen (the list sits below the month calendar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MealPlanFragmentTest {

    /**
     * Started once for the class; every test's accounts and meal plans share it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each call launches a fresh app. The assertion message prints the actual current screen when
     * the tab opens something else.
     */
    private static AppDriver openMealPlan() {
        AppDriver app = new AppDriver();
        app.tab(R.id.mealPlanDest);
        assertTrue(String.valueOf(app.current()), app.current() instanceof MealPlanFragment);
        return app;
    }

    /**
     * Add-note flow: tap the add-note label, wait for the note screen, set the title, confirm,
     * then wait until the plan screen is current again and shows the text. Each wait fails the
     * test after its polling limit.
     */
    private static void addNote(AppDriver app, String text) throws InterruptedException {
        app.tapText(app.activity.getString(R.string.meal_plan_add_note));
        waitFor(() -> app.current() instanceof MealPlanNoteFragment);
        MealPlanNoteFragment note = (MealPlanNoteFragment) app.current();
        note.binding.titleTextView.setText(text);
        tap(note.binding.actionButton);
        waitFor(() -> app.current() instanceof MealPlanFragment && app.texts().contains(text));
    }

    /**
     * Saves through the repository instead of the UI, with one ingredient whose second constructor
     * argument is 0. It returns the recipe as stored, so the recipe picker can list it.
     */
    private static Recipe storeRecipe(AppDriver app, String name, String ingredient) {
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        recipe.setName(name);
        recipe.setDate(new Date());
        List<Ingredient> ingredients = new ArrayList<>();
        ingredients.add(new Ingredient(ingredient, 0));
        recipe.setIngredients(ingredients);
        return app.dataRepository().saveRecipe(recipe, null).blockingGet();
    }

    /**
     * Pick-recipe flow: the selection screen must list the name before it is tapped, the recipe
     * screen must show it before confirming, and the plan screen must show it afterwards.
     */
    private static void addRecipe(AppDriver app, String name) throws InterruptedException {
        app.tapText(app.activity.getString(R.string.meal_plan_add_recipe));
        waitFor(() -> app.current() instanceof MealPlanSelectRecipeFragment && app.texts().contains(name));
        app.tapText(name);
        waitFor(() -> app.current() instanceof MealPlanRecipeFragment && app.texts().contains(name));
        tap(((MealPlanRecipeFragment) app.current()).binding.actionButton);
        waitFor(() -> app.current() instanceof MealPlanFragment && app.texts().contains(name));
    }

    /** On the console's smaller screen the list below the calendar has room for less than a row. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aNoteAddedShowsOnTheDayAndGoesToTheServer() throws Exception {
        // The account is created after the tab opens, so the note is saved while signed in and
        // reaches the server.
        AppDriver app = openMealPlan();
        User user = app.signUpAndSignIn(AppDriver.newEmail());

        addNote(app, "Porridge with plums");

        // The server's meal plan JSON for this user is checked as a raw string, so the note text
        // may appear in any field.
        String stored = AppDriver.call("GET", "api/v1/users/" + user.getUserId() + "/mealplans", null).toString();
        assertTrue(stored, stored.contains("Porridge with plums"));
    }

    @Test
    public void movingToTheNextWeekShowsThatWeeksDayAndBackAgain() throws Exception {
        AppDriver app = openMealPlan();
        addNote(app, "Pancakes");
        MealPlanFragment plan = (MealPlanFragment) app.current();
        // Cloned so that changing the fragment's selected date does not move `today`. Adding 7
        // days carries over month and year ends, for example 28 January becomes 4 February.
        Calendar today = (Calendar) plan.getSelectedCalendar().clone();
        Calendar nextWeek = (Calendar) today.clone();
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);

        // Calls the fragment's date-change handler directly, with Calendar's zero-based month
        // passed unchanged, as a day tap on the calendar would.
        MealPlanFragment.onDateChanged(plan, plan.binding.calendarView, nextWeek.get(Calendar.YEAR),
                nextWeek.get(Calendar.MONTH), nextWeek.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> !app.texts().contains("Pancakes"));

        MealPlanFragment.onDateChanged(plan, plan.binding.calendarView, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> app.texts().contains("Pancakes"));
    }

    @Test
    public void aRecipeChosenFromTheRecipesIsPlannedAndOpens() throws Exception {
        AppDriver app = openMealPlan();
        storeRecipe(app, "Lentil soup", "red lentils");

        addRecipe(app, "Lentil soup");
        app.tapText("Lentil soup");

        // Tapping the planned item must leave the plan screen. The screen's name is kept as the
        // assertion message.
        waitFor(() -> !(app.current() instanceof MealPlanFragment));
        String screen = String.valueOf(app.current());
        assertTrue(screen, app.texts().contains("Lentil soup"));
    }

    @Test
    public void aPlannedItemIsRemoved() throws Exception {
        AppDriver app = openMealPlan();
        addNote(app, "Leftovers");

        MealPlanFragment plan = (MealPlanFragment) app.current();
        androidx.recyclerview.widget.RecyclerView list = plan.binding.recyclerView;
        // The note is the only planned item, so it sits at adapter position 0; a holder is
        // returned only for a row that has been laid out.
        MealPlanAdapter.ScheduledMealViewHolder row = (MealPlanAdapter.ScheduledMealViewHolder) list.findViewHolderForAdapterPosition(0);
        tap(row.binding.deleteTextView);

        waitFor(() -> !app.texts().contains("Leftovers"));
    }

    @Test
    public void aRemovalTheServerRefusesSaysWhy() throws Exception {
        AppDriver app = new AppDriver();
        // Signs up before opening the tab, so the note is stored on the server and the later
        // delete goes to it.
        User user = app.signUpAndSignIn(AppDriver.newEmail());
        app.tab(R.id.mealPlanDest);
        addNote(app, "Stew");
        // the account's sessions end, as signing out everywhere from another device does
        AppDriver.call("DELETE", "api/v1/users/" + user.getUserId() + "/token", null);

        MealPlanAdapter.ScheduledMealViewHolder row = (MealPlanAdapter.ScheduledMealViewHolder)
                ((MealPlanFragment) app.current()).binding.recyclerView.findViewHolderForAdapterPosition(0);
        tap(row.binding.deleteTextView);

        // Matches against all shown texts joined into one string, so the phrase may be part of a
        // longer message.
        waitFor(() -> app.texts().toString().contains("sign in again"));
    }

    @Test
    public void theWeeksIngredientsGoToTheGroceryList() throws Exception {
        AppDriver app = openMealPlan();
        storeRecipe(app, "Bean chili", "kidney beans");
        addRecipe(app, "Bean chili");

        // The action image opens the side options. Adding groceries, then choosing the weekly
        // period, sends the planned recipes' ingredients to the grocery list.
        tap(((MealPlanFragment) app.current()).binding.actionImageView);
        app.tapText(app.activity.getString(R.string.meal_plan_side_add_groceries));
        app.tapText(app.activity.getString(R.string.meal_plan_period_weekly));

        waitFor(() -> {
            // Reads the stored grocery history again on every try and passes once any ingredient
            // is named "kidney beans".
            GroceryList groceries = app.dataRepository().getHistory().blockingGet();
            for (Ingredient ingredient : groceries.getIngredients()) {
                if ("kidney beans".equals(ingredient.getName())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aPlanChangedOnAnotherDeviceComesDownWhenThePlanOpens() throws Exception {
        AppDriver app = new AppDriver();
        User user = app.signUpAndSignIn(AppDriver.newEmail());
        // The note is dated today and uploaded straight through the auth use case, standing for
        // another device. Opening the tab afterwards is the only step that can bring it down to
        // this app.
        MealPlan note = new MealPlan();
        note.setDishTitle("Soup from the other phone");
        note.setScheduledDate(MealPlanNotePresenter.toScheduledDate(CalendarFactory.create()));
        MealPlanList list = new MealPlanList();
        list.addMealPlanItem(note);
        app.authUseCase().uploadMealPlan(user.getUserId(), list).blockingGet();

        app.tab(R.id.mealPlanDest);

        waitFor(() -> app.texts().contains("Soup from the other phone"));
    }
}
