/*
 * Actions of the meal plan screen, added to MvpPresenter: adding a recipe or note, grocery, print
 * and share over a DateRange, deleting one MealPlan, updating for a date, clearing, refreshing.
 */
package unnamed;

import android.app.Activity;

import com.dorrolio.android.dorrolio.data.MealPlan;

import java.util.Calendar;

/**
 * The meal plan screen's presenter contract, as MealPlanPresenter implements it.
 */
public interface MealPlanPresenterContract extends MvpPresenter {
    void onAddRecipeClicked();

    void onAddNoteClicked();

    void onAddToGrocery(DateRange dateRange);

    /**
     * The only call here that takes an Activity as well as the range.
     */
    void onPrint(Activity activity, DateRange dateRange);

    void onShare(DateRange dateRange);

    void onDelete(MealPlan mealPlan);

    void onUpdate(Calendar date);

    void onClear();

    void onUpdateViewState();
}
