package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;


import java.util.Calendar;

import javax.inject.Inject;

/**
 * Presenter of the meal plan note screen. A new note is added to the chosen day, an existing one
 * gets its new text and meal type. The changed plan goes to the server when a user is signed in,
 * then to the local store, and the screen closes.
 */
public class MealPlanNotePresenter extends MealPlanChangePresenter<MealPlanNoteView> implements MealPlanNotePresenterContract {

    @Inject
    public MealPlanNotePresenter() {
    }

    /**
     * Adds the new note on the calendar's day.
     */
    @Override
    public void addNewNote(MealPlan mealPlan, Calendar calendar) {
        mealPlan.setScheduledDate(toScheduledDate(calendar));
        updateMealPlan(list -> list.addMealPlanItem(mealPlan));
    }

    /**
     * Changes the text and meal type of the note with the same id. A note no longer in the plan is
     * added again on the calendar's day.
     */
    @Override
    public void updateNote(MealPlan mealPlan, Calendar calendar) {
        updateMealPlan(list -> {
            for (MealPlan item : list.getMealPlan()) {
                if (mealPlan.getId().equals(item.getId())) {
                    item.setDishTitle(mealPlan.getDishTitle());
                    item.setMealType(mealPlan.getMealType());
                    return;
                }
            }
            mealPlan.setScheduledDate(toScheduledDate(calendar));
            list.addMealPlanItem(mealPlan);
        });
    }

    @Override
    protected void onMealPlanStored() {
        ((MealPlanNoteView) getView()).popBack();
    }
}
