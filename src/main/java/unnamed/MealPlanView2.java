package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;

import java.util.Calendar;

/**
 * The meal plan note screen's presenter contract: two meal-plan calls, each taking a Calendar,
 * added to MvpPresenter.
 */
public interface MealPlanView2 extends MvpPresenter {
    void showMealPlanDate(MealPlan mealPlan, Calendar calendar);

    void showMealPlanEditor(MealPlan mealPlan, Calendar calendar);
}
