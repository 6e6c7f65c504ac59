package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;

import java.util.Calendar;

/**
 * The meal plan note screen's presenter contract: two meal-plan calls, each taking a Calendar,
 * added to MvpPresenter.
 */
public interface MealPlanNotePresenterContract extends MvpPresenter {
    void updateNote(MealPlan mealPlan, Calendar calendar);

    void addNewNote(MealPlan mealPlan, Calendar calendar);
}
