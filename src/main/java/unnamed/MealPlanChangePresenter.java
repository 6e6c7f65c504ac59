package unnamed;

import com.dorrolio.android.dorrolio.data.MealPlanList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

/**
 * Base of the screens that change the meal plan (a note, a recipe on a day): the changed plan goes
 * to the server when a user is signed in, then to the local store, and the screen is told.
 */
public abstract class MealPlanChangePresenter<V extends MvpView> extends BasePresenter<V> {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detach() {
        super.detach();
        disposables.clear();
    }

    public static String toScheduledDate(Calendar calendar) {
        return CalendarFactory.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * What the screen does once the plan is stored (it closes, or shows the new meal).
     */
    protected abstract void onMealPlanStored();

    /**
     * Reads the stored plan, applies the change, uploads the plan when a user is signed in and
     * stores it locally. A failed upload is logged and the plan is still stored locally.
     */
    public final void updateMealPlan(Consumer<MealPlanList> change) {
        invalidateUserInfo();
        final String user = userId;
        safeShowProgress();
        localSource.getSyncState()
                .map(list -> {
                    change.accept(list);
                    return list;
                })
                .flatMap(list -> uploadMealPlan(user, list))
                .flatMap(list -> localSource.saveMealPlan(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onMealPlanSaved(), this::onMealPlanFailed);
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
        if (getView() != null) {
            onMealPlanStored();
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
