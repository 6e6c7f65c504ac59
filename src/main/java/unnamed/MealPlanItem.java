package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;

/**
 * A meal row of the old meal plan: a recipe or a note planned on the day.
 */
public class MealPlanItem {
    private final MealPlan mealPlan;

    public MealPlanItem(MealPlan mealPlan) {
        this.mealPlan = mealPlan;
    }

    public MealPlan getMealPlan() {
        return mealPlan;
    }
}
