package com.dorrolio.android.dorrolio.feature.mealplan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.LabeledIntent;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.ui.view.DorroLioToolbar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.FileShareHelper;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.MealPlanChangePresenter;
import unnamed.MealPlanSharer;
import unnamed.PdfExporter;

/**
 * Presenter of the old meal plan screen, over the same plan as the current one: the plan stored on
 * the device (signed in, the server's first), the meals of the chosen day, and the plan of a week
 * or a month shared, printed or added to the grocery list. Months are 0-based.
 */
public class MealPlanPresenter extends MealPlanChangePresenter<MealPlanView> {

    public MealPlanList mealPlans = new MealPlanList();

    @Inject
    public MealPlanPresenter() {
    }

    public void init() {
        invalidateUserInfo();
    }

    /**
     * Signed in, the server's plan is stored first.
     */
    public void onCreated() {
        if (userId == null) {
            return;
        }
        disposables.add(remoteSource.getMealPlan(userId)
                .flatMap(list -> localSource.updateMealPlan(list, 6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> loadData(), Logger::logError));
    }

    /**
     * Reads the stored plan; the screen then asks for its day.
     */
    public void loadData() {
        disposables.add(localSource.getSyncState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMealPlansLoaded, Logger::logError));
    }

    public final void onMealPlansLoaded(MealPlanList list) {
        mealPlans = list;
        if (isAttached()) {
            getView().loadDay();
        }
    }

    public void loadMealPlans(int year, int month, int dayOfMonth) {
        if (isAttached()) {
            getView().showMealPlans(mealPlans.getMealPlanByDate(year, month, dayOfMonth));
        }
    }

    /**
     * Nothing changes on resume; refresh reloads the plan.
     */
    public void onResume() {
    }

    public void refresh() {
        loadData();
    }

    public void onBackPressed() {
        getView().returnToMain();
    }

    /**
     * The toolbar menu, by the position the screen reads: clear, share, print, grocery list.
     */
    public List<DorroLioToolbar.PopupItem> getToolbarItems() {
        List<DorroLioToolbar.PopupItem> items = new ArrayList<>();
        items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.meal_plan_side_clear), 0));
        items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.meal_plan_side_share), 0));
        items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.meal_plan_side_print), 0));
        items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.meal_plan_side_add_groceries), 0));
        return items;
    }

    public void clearMealPlan() {
        updateMealPlan(list -> list.setMealPlan(new LinkedList<>()));
    }

    /**
     * Adds the meal on the day. A recipe's meal is stored by the meal type screen already, so a
     * meal the plan holds is left as it is.
     */
    public void addMealPlan(MealPlan mealPlan, int dayOfMonth, int month, int year) {
        updateMealPlan(list -> {
            for (MealPlan item : list.getMealPlan()) {
                if (mealPlan.getId().equals(item.getId())) {
                    return;
                }
            }
            mealPlan.setScheduledDate(toScheduledDate(new GregorianCalendar(year, month, dayOfMonth)));
            list.addMealPlanItem(mealPlan);
        });
    }

    /**
     * Gives the meal that was selected the text and meal type of the edited note.
     */
    public void updateMealPlan(MealPlan selected, MealPlan edited, int dayOfMonth, int month, int year) {
        updateMealPlan(list -> {
            for (MealPlan item : list.getMealPlan()) {
                if (selected.getId().equals(item.getId())) {
                    item.setDishTitle(edited.getDishTitle());
                    item.setMealType(edited.getMealType());
                    return;
                }
            }
            edited.setScheduledDate(toScheduledDate(new GregorianCalendar(year, month, dayOfMonth)));
            list.addMealPlanItem(edited);
        });
    }

    public void deleteMealPlan(MealPlan mealPlan) {
        updateMealPlan(list -> list.removeMealPlan(mealPlan));
    }

    @Override
    protected void onMealPlanStored() {
        loadData();
    }

    public void printMealPlan(Activity activity, int day1, int month1, int year1, int day2, int month2, int year2) {
        safeShowProgress();
        disposables.add(PdfExporter.exportMealPlan(context, mealPlans, ImageUtils.getAppDocumentsPath(context) + "MealPlan.pdf",
                        day1, month1, year1, day2, month2, year2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileName -> {
                    safeDismissProgress();
                    new FileShareHelper(fileName).open(activity);
                }, this::onMealPlanFailed));
    }

    public void shareMealPlan(int day1, int month1, int year1, int day2, int month2, int year2) {
        disposables.add(MealPlanSharer.shareMealPlan(context, mealPlans, day1, month1, year1, day2, month2, year2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendIntents, this::onMealPlanFailed));
    }

    public final void sendIntents(List<Intent> intents) {
        List<LabeledIntent> labeled = new ArrayList<>();
        for (Intent intent : intents) {
            labeled.add(new LabeledIntent(intent, context.getPackageName(), R.string.meal_plan_side_share, 0));
        }
        if (isAttached()) {
            getView().sendMealPlanEmail(labeled);
        }
    }

    /**
     * Adds the ingredients and recipes of the period's meals to the grocery list, which is sent to
     * the server when a user is signed in (a failed upload is logged) and then stored.
     */
    public void createGroceryList(int day1, int month1, int year1, int day2, int month2, int year2) {
        final List<Recipe> recipes = new ArrayList<>();
        Calendar day = new GregorianCalendar(year1, month1, day1);
        Calendar end = new GregorianCalendar(year2, month2, day2);
        while (!day.after(end)) {
            for (MealPlan mealPlan : mealPlans.getMealPlanByDate(day)) {
                if (mealPlan.getRecipe() != null) {
                    recipes.add(mealPlan.getRecipe());
                }
            }
            day.add(Calendar.DATE, 1);
        }
        invalidateUserInfo();
        final String user = userId;
        safeShowProgress();
        disposables.add(localSource.getHistory()
                .map(list -> addRecipes(list, recipes))
                .flatMap(list -> user == null ? Single.just(list) : remoteSource.uploadGroceryList(user, list)
                        .map(uploaded -> list)
                        .onErrorReturn(error -> {
                            Logger.logError(error);
                            return list;
                        }))
                .flatMap(localSource::saveGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> safeDismissProgress(), this::onMealPlanFailed));
    }

    public static GroceryList addRecipes(GroceryList groceryList, List<Recipe> recipes) {
        for (Recipe recipe : recipes) {
            groceryList.addIngredients(recipe.getIngredients());
            groceryList.addRecipe(recipe);
        }
        groceryList.setUpdateTimeStamp();
        return groceryList;
    }
}
