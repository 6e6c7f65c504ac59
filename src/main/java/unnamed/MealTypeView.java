package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * The old meal type screen: shows the loaded recipe and closes once its meal plan is created.
 */
public interface MealTypeView extends MvpView {
    void onRecipeLoaded(Recipe recipe);

    void onMealPlanCreated(MealPlan mealPlan);
}
