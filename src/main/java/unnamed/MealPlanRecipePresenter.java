package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Presenter of the screen that puts one recipe on a meal plan day. The recipe is read from the
 * local store; the plan with the new meal goes to the server when a user is signed in, then to the
 * local store, and the screen closes.
 */
public class MealPlanRecipePresenter extends MealPlanChangePresenter<RecipeView> {

    @Inject
    public MealPlanRecipePresenter() {
    }

    public void loadRecipe(String localRecipeId) {
        disposables.add(localSource.searchByQuery(localRecipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeLoaded, this::onMealPlanFailed));
    }

    public final void onRecipeLoaded(Recipe recipe) {
        RecipeView view = (RecipeView) getView();
        if (view != null) {
            view.showRecipe(recipe);
        }
    }

    /**
     * Adds the recipe as a meal of the given type on the calendar's day.
     */
    public void assignRecipe(Recipe recipe, int mealType, Calendar calendar) {
        MealPlan mealPlan = new MealPlan(recipe, mealType, toScheduledDate(calendar));
        updateMealPlan(list -> list.addMealPlanItem(mealPlan));
    }

    @Override
    protected void onMealPlanStored() {
        ((RecipeView) getView()).popBack();
    }
}
