package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Presenter of the screen that puts one recipe on a meal plan day. The recipe is read from the
 * local store; the plan with the new meal goes to the server when a user is signed in, then to the
 * local store, and the screen closes.
 */
public class MealPlanRecipePresenter extends BasePresenter {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public MealPlanRecipePresenter() {
    }

    @Override
    public void detach() {
        super.detach();
        disposables.clear();
    }

    public void loadRecipe(String localRecipeId) {
        disposables.add(localSource.searchByQuery(localRecipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeLoaded, this::onFailed));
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
        MealPlan mealPlan = new MealPlan(recipe, mealType, MealPlanNotePresenter.toScheduledDate(calendar));
        invalidateUserInfo();
        final String user = userId;
        safeShowProgress();
        disposables.add(localSource.getSyncState()
                .map(list -> {
                    list.addMealPlanItem(mealPlan);
                    return list;
                })
                .flatMap(list -> uploadMealPlan(user, list))
                .flatMap(list -> localSource.saveMealPlan(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onMealPlanSaved(), this::onFailed));
    }

    /**
     * A failed upload is logged and the plan is still stored locally.
     */
    public final Single<MealPlanList> uploadMealPlan(String user, MealPlanList list) {
        if (user == null) {
            return Single.just(list);
        }
        list.setUpdateTimeStamp();
        return remoteSource.uploadMealPlan(user, list)
                .map(response -> list)
                .onErrorReturn(error -> {
                    Logger.logError(error);
                    return list;
                });
    }

    public final void onMealPlanSaved() {
        safeDismissProgress();
        RecipeView view = (RecipeView) getView();
        if (view != null) {
            view.popBack();
        }
    }

    public final void onFailed(Throwable error) {
        Logger.logError(error);
        safeDismissProgress();
        if (getView() != null) {
            getView().showActionDialog(error);
        }
    }
}
