package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;

import java.util.Calendar;

/**
 * Adds two meal-plan callbacks, each taking a Calendar, to MvpView.
 */
public interface MealPlanView2 extends MvpView {
    void showMealPlanDate(MealPlan mealPlan, Calendar calendar);

    void showMealPlanEditor(MealPlan mealPlan, Calendar calendar);
}
