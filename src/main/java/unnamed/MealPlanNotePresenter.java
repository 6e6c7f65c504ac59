package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Presenter of the meal plan note screen. A new note is added to the chosen day, an existing one
 * gets its new text and meal type. The changed plan goes to the server when a user is signed in,
 * then to the local store, and the screen closes.
 */
public class MealPlanNotePresenter extends BasePresenter implements MealPlanView2 {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public MealPlanNotePresenter() {
    }

    @Override
    public void detach() {
        super.detach();
        disposables.clear();
    }

    /**
     * Adds the new note on the calendar's day.
     */
    @Override
    public void showMealPlanEditor(MealPlan mealPlan, Calendar calendar) {
        mealPlan.setScheduledDate(toScheduledDate(calendar));
        updateMealPlan(list -> list.addMealPlanItem(mealPlan));
    }

    /**
     * Changes the text and meal type of the note with the same id. A note no longer in the plan is
     * added again on the calendar's day.
     */
    @Override
    public void showMealPlanDate(MealPlan mealPlan, Calendar calendar) {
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

    public static String toScheduledDate(Calendar calendar) {
        return CalendarFactory.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Reads the stored plan, applies the change, uploads the plan when a user is signed in and
     * stores it locally. A failed upload is logged and the plan is still stored locally.
     */
    public final void updateMealPlan(Consumer<MealPlanList> change) {
        invalidateUserInfo();
        final String user = userId;
        safeShowProgress();
        disposables.add(localSource.getSyncState()
                .map(list -> {
                    change.accept(list);
                    return list;
                })
                .flatMap(list -> uploadMealPlan(user, list))
                .flatMap(list -> localSource.saveMealPlan(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onMealPlanSaved(), this::onMealPlanFailed));
    }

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
        MealPlanNoteView view = (MealPlanNoteView) getView();
        if (view != null) {
            view.popBack();
        }
    }

    public final void onMealPlanFailed(Throwable error) {
        Logger.logError(error);
        safeDismissProgress();
        if (getView() != null) {
            getView().showActionDialog(error);
        }
    }
}
