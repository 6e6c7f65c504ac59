package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter of the old meal type screen. The recipe is read from the local store; the plan with
 * the new meal goes to the server when a user is signed in, then to the local store.
 */
public class MealTypePresenter extends BasePresenter<MealTypeView> {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public MealTypePresenter() {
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
        MealTypeView view = (MealTypeView) getView();
        if (view != null) {
            view.onRecipeLoaded(recipe);
        }
    }

    /**
     * Adds the recipe as a meal of the given type on the scheduled date.
     */
    public void createMealPlan(Recipe recipe, int mealType, String scheduledDate) {
        MealPlan mealPlan = new MealPlan(recipe, mealType, scheduledDate);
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
                .subscribe(list -> onMealPlanCreated(mealPlan), this::onFailed));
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

    public final void onMealPlanCreated(MealPlan mealPlan) {
        safeDismissProgress();
        MealTypeView view = (MealTypeView) getView();
        if (view != null) {
            view.onMealPlanCreated(mealPlan);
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
