package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter of the old meal type screen. The recipe is read from the local store; the plan with
 * the new meal goes to the server when a user is signed in, then to the local store.
 */
public class MealTypePresenter extends MealPlanChangePresenter<MealTypeView> {

    /**
     * The meal being added, shown once the plan is stored.
     */
    private MealPlan createdMealPlan;

    @Inject
    public MealTypePresenter() {
    }

    public void loadRecipe(String localRecipeId) {
        disposables.add(localSource.searchByQuery(localRecipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeLoaded, this::onMealPlanFailed));
    }

    public final void onRecipeLoaded(Recipe recipe) {
        MealTypeView view = (MealTypeView) getView();
        if (view != null) {
            view.onRecipeLoaded(recipe);
        }
    }

    /**
     * Adds the recipe as a meal of the given type on the scheduled date.
     */
    public void createMealPlan(Recipe recipe, int mealType, String scheduledDate) {
        createdMealPlan = new MealPlan(recipe, mealType, scheduledDate);
        updateMealPlan(list -> list.addMealPlanItem(createdMealPlan));
    }

    @Override
    protected void onMealPlanStored() {
        ((MealTypeView) getView()).onMealPlanCreated(createdMealPlan);
    }
}
