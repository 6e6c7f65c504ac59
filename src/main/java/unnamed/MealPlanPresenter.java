/*
 * Drives a meal-plan screen by keeping the current MealPlanList and GroceryList in memory and
 * answering view events. Meal-plan edits are uploaded when a user id is known and are then always
 * saved locally, and the view reloads from the saved copy. On attach, if a user id is known, the
 * remote meal plan and grocery list are stored locally and both are then re-read from the local
 * repository; the loading flag keeps that load and refreshData from overlapping. Grocery additions
 * gather recipe ingredients from every day of a chosen date range. Print and share export the meal
 * plan for a range and hand the result to the view. Subscriptions go into compositeDisposable,
 * except the two local reads, which live in their own fields; detach disposes all of them.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class MealPlanPresenter extends BasePresenter implements MealPlanPresenterContract {


    /**
     * Local store: the meal-plan and grocery reads (getSyncState, getHistory) and every local save
     * go through it.
     */
    @Inject
    DataRepository repository;

    /**
     * Remote side: fetches and uploads meal plans and grocery lists for a given userId.
     */
    @Inject
    AuthUseCase remoteRepository;

    /**
     * Replaced wholesale by loads and saves, and emptied on detach and while a local reload is in
     * flight.
     */
    public MealPlanList mealPlans = new MealPlanList();

    /**
     * Holds most subscriptions; disposed on detach and recreated on attach.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Kept outside compositeDisposable so that a new local read can dispose just the previous one.
     */
    public Disposable localMealPlanSubscription = null;
    public Disposable groceryListSubscription = null;

    /**
     * Collects ingredients and recipes from onAddToGrocery; replaced each time the local grocery
     * read emits.
     */
    public GroceryList groceryList = new GroceryList();

    /**
     * Set from the start of loadMealPlan until that load succeeds, fails or is disposed; while it
     * is set, loadMealPlan and refreshData return without doing anything.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set when the view opens the recipe picker or the note editor; the next local meal-plan
     * emission is then uploaded instead of shown directly.
     */
    public final AtomicBoolean pendingAction = new AtomicBoolean(false);


    @Inject
    public MealPlanPresenter() {
    }

    /**
     * Starts a load only when invalidateUserInfo leaves a user id; otherwise loadMealPlan returns
     * at once. It runs here, once the injected repositories are set, not in the constructor.
     */
    public void attachView(MealPlanView view) {
        super.attach(view);
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed each time the view attaches again after a detach.
        compositeDisposable = new CompositeDisposable();
        invalidateUserInfo();
        loadMealPlan();
    }

    @Override
    public void attach(MvpView view) {
        // The cast means a view that is not a MealPlanView fails with ClassCastException.
        attachView((MealPlanView) view);
    }

    @Override
    public void detach() {
        super.detach();
        compositeDisposable.dispose();
        disposeLocalMealPlanSubscription();
        disposeGroceryListSubscription();
        mealPlans = new MealPlanList();
        // With userId cleared, remote writes fall back to local-only saves until
        // invalidateUserInfo sets it again.
        userId = null;
    }

    @Override
    public void onAddRecipeClicked() {
        logMessage("onAddRecipeClicked...");
        ((MealPlanView) getView()).openRecipeSelection();
        // Nothing is added here; the flag only changes how onMealPlanLoaded treats the next
        // emission.
        pendingAction.set(true);
    }

    @Override
    public void onAddNoteClicked() {
        logMessage("onAddNoteClicked...");
        ((MealPlanView) getView()).openNoteEditor();
        pendingAction.set(true);
    }

    @Override
    public void onAddToGrocery(DateRange dateRange) {
        logMessage("onAddToGrocery...");
        // Hidden again once the local grocery save ends, in onLocalUpdateDone on success or
        // onLocalGroceriesFailed on failure.
        setProgressVisible(true);
        DateValue startDateValue = dateRange.getStart();
        DateValue endDateValue = dateRange.getEnd();
        // Picks a walk by whether the range stays within one month, within one year, or crosses
        // years. Months go straight into GregorianCalendar, so they are zero-based. Example: day
        // 28 of month 0 to day 3 of month 2 in the same year takes the second branch, which adds
        // days 28 to 31 of month 0, days 1 to 3 of month 2, then every day of month 1.
        if (startDateValue.getMonth() == endDateValue.getMonth() && startDateValue.getYear() == endDateValue.getYear()) {
            addIngredientsWithinMonth(startDateValue.getDay(), startDateValue.getMonth(), startDateValue.getYear(), endDateValue.getDay());
        } else if (endDateValue.getYear() == startDateValue.getYear()) {
            addIngredientsAcrossMonths(startDateValue.getDay(), startDateValue.getMonth(), startDateValue.getYear(), endDateValue.getDay(), endDateValue.getMonth());
        } else {
            addIngredientsAcrossYears(startDateValue.getDay(), startDateValue.getMonth(), startDateValue.getYear(), endDateValue.getDay(), endDateValue.getMonth(), endDateValue.getYear());
        }
        // Runs only after the synchronous walk has finished, so the list sent already holds every
        // added ingredient.
        updateGroceries(groceryList);
    }

    @Override
    public void onPrint(Activity activity, DateRange dateRange) {
        logMessage("onPrint...");
        DateValue start = dateRange.getStart();
        DateValue end = dateRange.getEnd();
        ((MealPlanView) getView()).showProgressDialog();
        // Always writes to the same file name in the app documents path. The progress dialog is
        // hidden on completion or error.
        final Disposable subscription = PdfExporter.exportMealPlan(context, mealPlans, ImageUtils.getAppDocumentsPath(context) + "MealPlan.pdf", start.getDay(), start.getMonth(), start.getYear(), end.getDay(), end.getMonth(), end.getYear())
                .doOnComplete(MealPlanPresenter.this::hidePrintProgress)
                .doOnError(error -> hidePrintProgress())
                .subscribe(fileName -> openPrintedFile(activity, fileName), error -> { showError(error);});
        compositeDisposable.add(subscription);
    }

    @Override
    public void onShare(DateRange dateRange) {
        logMessage("onShare...");
        DateValue start = dateRange.getStart();
        DateValue end = dateRange.getEnd();
        ((MealPlanView) getView()).showProgressDialog();
        // Progress is hidden on completion, or by showMailError on error; each emitted list
        // reaches the view as share intents.
        Disposable subscription = MealPlanSharer.shareMealPlan(context, mealPlans, start.getDay(), start.getMonth(), start.getYear(), end.getDay(), end.getMonth(), end.getYear())
                .doOnComplete(MealPlanPresenter.this::hideShareProgress)
                .subscribe(this::showEvents, this::showMailError);
        compositeDisposable.add(subscription);
    }

    @Override
    public void onDelete(MealPlan mealPlan) {
        logMessage("onDelete...");
        setProgressVisible(true);
        // The in-memory list is changed in place; updateRemoteMealPlan then uploads it when a user
        // is known and saves it locally afterwards.
        mealPlans.removeMealPlan(mealPlan);
        updateRemoteMealPlan(mealPlans);
    }

    @Override
    public void onUpdate(Calendar date) {
        logMessage("onUpdate...");
        List<MealPlan> dayMeals = mealPlans.getMealPlanByDate(date);
        ((MealPlanView) getView()).showMealPlans(dayMeals);
    }

    @Override
    public void onClear() {
        logMessage("onClear...");
        setProgressVisible(true);
        // Clearing works like delete: the emptied list is pushed through the same
        // remote-then-local save.
        mealPlans.setMealPlan(new LinkedList<>());
        updateRemoteMealPlan(mealPlans);
    }

    @Override
    public void onUpdateViewState() {
        logMessage("onUpdateViewState...");
        // Re-reads the user and reloads from local storage only; unlike attach, no remote fetch
        // happens here.
        invalidateUserInfo();
        refreshData();
    }

    public final void updateGroceries(GroceryList saveGroceryList) {
        logMessage("updateGroceries...");
        // Without a user only the local save runs.
        if (userId == null) {
            logMessage("updateGroceries: User is not authorized");
            updateLocalGroceries(saveGroceryList);
            return;
        }
        // Stamps the groceryList field; in onAddToGrocery that is the same object as the argument.
        groceryList.setUpdateTimeStamp();
        // Both outcomes end in updateLocalGroceries: success with the list returned by the upload,
        // failure with the list that was sent. handleSyncError runs in doOnError first, so a
        // rights error reaches the view before the fallback save.
        Disposable subscription =
                remoteRepository.uploadGroceryList(userId, saveGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::handleSyncError)
                .subscribe(this::onGroceriesUpdated, error -> onGroceriesUpdateFailed(saveGroceryList, error));
        compositeDisposable.add(subscription);
    }

    public final void onGroceriesUpdated(GroceryList saveGroceryList) {
        logMessage("updateGroceries: Success");
        updateLocalGroceries(saveGroceryList);
    }

    public final void onGroceriesUpdateFailed(GroceryList saveGroceryList, Throwable error) {
        logMessage("updateGroceries: Failure");
        updateLocalGroceries(saveGroceryList);
        Logger.logError(error);
    }

    private void updateLocalGroceries(GroceryList saveGroceryList) {
        logMessage("updateLocalGroceries...");
        // doOnSuccess hides the progress before onLocalGroceriesSuccess runs; on failure
        // onLocalGroceriesFailed hides it instead.
        Disposable disposable = repository.saveGroceryList(saveGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(list -> onLocalUpdateDone())
                .subscribe(this::onLocalGroceriesSuccess, this::onLocalGroceriesFailed);
        compositeDisposable.add(disposable);
    }

    public final void onLocalGroceriesSuccess(GroceryList saveGroceryList) {
        logMessage("updateLocalGroceries: Success");
    }

    public final void onLocalGroceriesFailed(Throwable error) {
        logMessage("updateLocalGroceries: Failed");
        setProgressVisible(false);
        Logger.logError(error);
    }

    public final void onLocalUpdateDone() { setProgressVisible(false); }

    public final void updateLocalMealPlan(MealPlanList saveMealPlanList) {
        logMessage("updateLocalMealPlan...");
        Disposable disposable = repository.saveMealPlan(saveMealPlanList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(list -> onLocalMealPlanDone())
                .subscribe(this::onLocalMealPlanUpdated, this::onLocalMealPlanFailed);
        compositeDisposable.add(disposable);
    }

    public final void onLocalMealPlanDone() { setProgressVisible(false); }

    public final void onLocalMealPlanUpdated(MealPlanList saveMealPlanList) {
        logMessage("updateLocalMealPlan: Success");
        // The repository's returned list becomes the in-memory copy, so the view reloads from what
        // was stored.
        mealPlans = saveMealPlanList;
        ((MealPlanView) getView()).reloadMealPlans();
    }

    public final void onLocalMealPlanFailed(Throwable error) {
        logMessage("updateLocalMealPlan: Failed");
        setProgressVisible(false);
        Logger.logError(error);
    }

    public final void updateRemoteMealPlan(MealPlanList saveMealPlanList) {
        logMessage("updateRemoteMealPlan...");
        if (userId == null) {
            logMessage("updateRemoteMealPlan: User is not authorized");
            updateLocalMealPlan(saveMealPlanList);
            return;
        }
        saveMealPlanList.setUpdateTimeStamp();
        // As with groceries, the upload's returned list is saved locally on success and the
        // original list on failure, with handleSyncError running before either.
        Disposable subscription = remoteRepository.uploadMealPlan(userId, saveMealPlanList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::handleSyncError)
                .subscribe(this::onRemoteMealPlanUpdated, error -> onRemoteMealPlanFailed(saveMealPlanList, error));
        compositeDisposable.add(subscription);
    }

    public final void onRemoteMealPlanUpdated(MealPlanList saveMealPlanList) {
        logMessage("updateRemoteMealPlan: Success");
        updateLocalMealPlan(saveMealPlanList);
    }

    public final void onRemoteMealPlanFailed(MealPlanList saveMealPlanList, Throwable error) {
        logMessage("updateRemoteMealPlan: Failed");
        updateLocalMealPlan(saveMealPlanList);
        Logger.logError(error);
    }

    public final void refreshData() {
        // Skipped while loadMealPlan runs; onLoadComplete clears loading and calls this again, so
        // the refresh still happens after a load.
        if (loading.get())
            return;
        // Both local reads start over, each disposing its previous subscription first.
        invalidateLocalMealPlan();
        loadGroceryList();
    }

    public void invalidateLocalMealPlan() {
        logMessage("invalidateLocalMealPlan...");
        disposeLocalMealPlanSubscription();
        // mealPlans stays empty until onMealPlanLoaded assigns the emitted list.
        mealPlans = new MealPlanList();
        localMealPlanSubscription = repository.getSyncState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMealPlanLoaded);
    }

    public final void onMealPlanLoaded(MealPlanList saveMealPlanList) {
        logMessage("invalidateLocalMealPlan: Success");
        // After an add action the loaded list is uploaded and saved, and onLocalMealPlanUpdated
        // reloads the view instead of this method. The flag is cleared first, so only one emission
        // takes this path.
        if (pendingAction.get()) {
            pendingAction.set(false);
            updateRemoteMealPlan(saveMealPlanList);
            return;
        }
        mealPlans = saveMealPlanList;
        setProgressVisible(false);
        ((MealPlanView) getView()).reloadMealPlans();
    }

    public void loadGroceryList() {
        disposeGroceryListSubscription();
        // Each emission replaces groceryList; the subscription is held in its own field like the
        // local meal-plan read.
        groceryListSubscription = repository.getHistory().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setGroceryList);
    }

    private void disposeGroceryListSubscription() {
        if (groceryListSubscription != null)
            groceryListSubscription.dispose();
    }

    public final void setGroceryList(GroceryList list) {
        groceryList = list;
    }

    public final void loadMealPlan() {
        // Read once so that the null test and the fetch use the same id.
        String user = userId;
        if (user == null || loading.get())
            return;
        loading.set(true);
        setProgressVisible(true);
        // The remote meal plan is fetched and stored locally, then the remote grocery list is
        // fetched and stored; success ends in onLoadComplete. The final value is ignored. On
        // error, doOnError clears loading and progress before networkErrorConsumer runs, and
        // disposal on detach also clears loading.
        compositeDisposable.add(fetchMealPlan(user)
                .flatMap(MealPlanPresenter.this::fetchGroceryListForUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(list -> onLoadComplete())
                .doOnError(error -> { loading.set(false); setProgressVisible(false); })
                .doOnDispose(() -> loading.set(false))
                .subscribe(list -> { }, this.networkErrorConsumer()));
    }

    public final SingleSource fetchGroceryListForUser(MealPlanList plans) {
        // The meal plan argument is ignored; the flatMap only makes the grocery fetch wait for the
        // meal-plan save, and it reads userId at that moment.
        return fetchGroceryList(userId);
    }

    public final void onLoadComplete() {
        ((MealPlanView) getView()).dismissProgressDialog();
        loading.set(false);
        // loading must be cleared first, or refreshData would return at once.
        refreshData();
    }

    public final void addDayIngredients(int day, int month, int year) {
        // MealPlanList takes the date as (year, month, day), the reverse of this method's
        // parameters.
        List<MealPlan> planList = mealPlans.getMealPlanByDate(year, month, day);
        addIngredientsFromPlans(planList);
    }

    public final void addIngredientsFromPlans(List<MealPlan> planList) {
        for(MealPlan mp : planList) {
            Recipe r = mp.getRecipe();
            // Plans without a recipe add nothing; addIngredients and addRecipe run once per plan,
            // so a recipe planned on three days is passed three times.
            if (r != null) {
                groceryList.addIngredients(r.getIngredients());
                groceryList.addRecipe(r);
            }
        }
    }

    public final void addIngredientsWithinMonth(int day1, int month1, int year1, int day2) {
        // Inclusive at both ends; a day1 greater than day2 adds nothing.
        for (int i = day1; i <= day2; i++)
            addDayIngredients(i, month1, year1);
    }


    public final void addIngredientsAcrossMonths(int day1, int month1, int year1, int day2, int month2) {
        GregorianCalendar calendar = new GregorianCalendar(year1, month1, day1);
        // Days in the start month, leap years included, for example 29 for month 1 of a leap year.
        int lastDay = calendar.getActualMaximum(Calendar.DATE);
        for (int i = day1; i <= lastDay; i++)
            addDayIngredients(i, month1, year1);
        for (int i = 1; i <= day2; i++)
            addDayIngredients(i, month2, year1);
        // Whole months strictly between the two; for adjacent months the range, such as 1 to 0, is
        // empty.
        addIngredientsForMonths(month1 + 1, month2 - 1, year1);
    }

    public final void addIngredientsAcrossYears(int day1, int month1, int year1, int day2, int month2, int year2) {
        GregorianCalendar calendar = new GregorianCalendar(year1, month1, day1);
        int lastDay = calendar.getActualMaximum(Calendar.DATE);
        for (int i = day1; i <= lastDay; i++)
            addDayIngredients(i, month1, year1);
        for (int i = 1; i <= day2; i++)
            addDayIngredients(i, month2, year2);
        // Example: start in month 10 of year Y and end in month 1 of year Y+2 adds month 11 of Y,
        // all twelve months of Y+1, then month 0 of Y+2 in full. A start in month 11 or an end in
        // month 0 leaves the matching range empty.
        addIngredientsForMonths(month1 + 1, Calendar.DECEMBER, year1);
        for (int y = year1 + 1; y < year2; y++)
            addIngredientsForMonths(Calendar.JANUARY, Calendar.DECEMBER, y);
        addIngredientsForMonths(Calendar.JANUARY, month2 - 1, year2);
    }

    private void addIngredientsForMonths(int fromMonth, int toMonth, int year) {
        for (int m = fromMonth; m <= toMonth; m++) {
            // Day count of month m in that year.
            int days = new GregorianCalendar(year, m, 1).getActualMaximum(Calendar.DATE);
            for (int d = 1; d <= days; d++)
                addDayIngredients(d, m, year);
        }
    }

    public final Single fetchGroceryList(String user) {
        // The remote grocery list is handed to repository.shareGroceryList, and the chain
        // continues with whatever that returns.
        return remoteRepository.getGroceryList(user).flatMap(MealPlanPresenter.this::saveGroceries);
    }

    public final SingleSource saveGroceries(GroceryList list) {
        return repository.shareGroceryList(list);
    }

    public final void disposeLocalMealPlanSubscription() {
        if (localMealPlanSubscription != null)
            localMealPlanSubscription.dispose();
    }

    public final Single<MealPlanList> fetchMealPlan(String user) {
        return remoteRepository.getMealPlan(user).flatMap(MealPlanPresenter.this::saveMealPlan);
    }

    public final SingleSource<MealPlanList> saveMealPlan(MealPlanList list) {
        return repository.updateMealPlan(list, 6);
    }

    private void logMessage(String s) {
        Log.d("MealPlanPresenter", s);
        Logger.log(s);
    }

    private void setProgressVisible(Boolean isVisible) {
        // Does nothing when no view is attached.
        if (!isAttached())
            return;
        if (isVisible)
            ((MealPlanView) getView()).showProgressDialog();
        else
            ((MealPlanView) getView()).dismissProgressDialog();
    }

    private void openFile(Activity activity, String fileName) {
        new FileShareHelper(fileName).open(activity);
    }

    public final void showError(Throwable throwable) {
        // An error without a message shows nothing.
        if (throwable.getMessage() != null) {
            ((MealPlanView) getView()).showActionDialog(throwable.getMessage());
        }
    }

    public final void hidePrintProgress() { ((MealPlanView) getView()).dismissProgressDialog(); }

    public final void hideShareProgress() { ((MealPlanView) getView()).dismissProgressDialog(); }

    public final void showEvents(List events) { ((MealPlanView) getView()).shareIntents(events); }

    public final void openPrintedFile(Activity activity, String s) { openFile(activity, s);  }

    public final void showMailError(Throwable throwable) {
        // Needed here because doOnComplete does not run when the share fails.
        hideShareProgress();
        ((MealPlanView) getView()).shortToast(context.getString(R.string.cannot_send_mail));
    }

    /**
     * Runs from doOnError, so it fires before the subscriber's own error handler. Errors that are
     * not a NetworkException are left to that handler.
     */
    private void handleSyncError(Throwable throwable) throws Exception {
        if (throwable instanceof NetworkException) {
            // The error code is compared as a string with getRightsError. A match swaps any info
            // dialog for the missing-rights message, but only while a view is attached; any other
            // network error goes to networkErrorConsumer.
            if ( String.valueOf(((NetworkException)throwable).getErrorCode()).equals(NetworkException.getRightsError()) ) {
                if (getView() != null) {
                    ((MealPlanView) getView()).dismissInfoDialog();
                    ((MealPlanView) getView()).showActionDialog(context.getString(R.string.sync_right_missing));
                }
            } else
                networkErrorConsumer().accept(throwable);
        }
    }

}
