/*
 * Drives login and the first full sync for the auth screen. It validates the credentials and logs
 * in through AuthUseCase, then runs one RxJava chain of SyncRepository calls, each taking the
 * previous step's result and returning the next. Repository work runs on the io scheduler, and the
 * dialog steps inside the chain hop to the main thread. The logged-in user is kept in the user
 * field, which error recovery and the unsynced marking read later. A local broadcast receiver
 * shows upload progress while the chain runs; it is registered after the user sync and removed in
 * both terminal callbacks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.data.UploadProgress;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

import java.util.List;

import javax.inject.Inject;

public class AuthPresenter extends BasePresenter<AuthView> implements AuthPresenterContract{

    /**
     * Set by setCurrentUser during login; recoverFromError, onSyncError and markRecipesUnsynced
     * all read it.
     */
    public User user;

    @Inject
    DataParser preferenceStore;

    @Inject
    RecipeUploadManager settingsRepository;

    @Inject
    DataRepository recipeRepository;

    @Inject
    Preferences recipeStore;

    @Inject
    AuthUseCase authUseCase;

    @Inject
    SyncRepository syncRepository;

    @Inject
    Context context;

    /**
     * Listens for upload progress during sync; it is registered mid-chain and unregistered in
     * onSyncSubscribed or onSyncError.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the progress from the "uploading.Extra" extra; a missing extra casts to null
            // and is skipped by the check below.
            UploadProgress progress = (UploadProgress) intent.getExtras().get("uploading.Extra");
            // Only updates an attached view; the dialog shows the uploading and total recipe
            // counts and the percentage.
            if (progress != null && isAttached())
                ((AuthView) getView()).showInfoDialog(context.getResources().getString(R.string.uploading_recipes_with_counts,progress.getRecipesUploadingCount(),progress.getRecipesCount()), context.getResources().getString(R.string.cancel), "AuthAccept", progress.getPercentage());
        }
    };
    @Inject
    public AuthPresenter(){

    }

    @Override
    public void onLoginClicked(String username, String password) {

        // Invalid input never reaches the network; Validator picks the error message from both
        // fields, with null as the third argument.
        if (Validator.isValid(username, password)) {

            login(username,password);

        } else {

            ((AuthView) getView()).showActionDialog(context.getString(
                    Validator.getErrorResId(username, password, null)));

        }

    }

    /**
     * Shows the wait dialog before subscribing so it is visible while the login request runs; the
     * chain ends in onSyncSubscribed or onSyncError.
     */
    public final void login(String username, String password){
        ((AuthView) getView()).showInfoDialog(context.getString(R.string.login_wait_msg), context.getString(R.string.dismiss),  "AuthAccept");
        // The error handlers before flatMapPublisher run on the main thread, where they dismiss
        // the dialog and report a login failure. onErrorResumeNext then turns any login or
        // startSync error into a syncUser call with the stored user. singleOrError needs exactly
        // one user, which gets the typed username as its auth id. The singleOrError, toFlowable
        // and toList switches let Single-returning steps join the Flowable steps. toList gathers
        // every pageRecipes emission into one list before the cached list and the last-sync time
        // are fetched.
        authUseCase.login(username, password)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> ((AuthView) getView()).dismissInfoDialog())
                .doOnError((Consumer<Throwable>) networkErrorConsumer())
                .observeOn(Schedulers.io())
                .flatMapPublisher(this::setCurrentUser)
                .onErrorResumeNext(this::recoverFromError)
                .singleOrError()
                // sync user
                .flatMap(it -> {  ((User)it).setAuthId(username); return Single.just((User) it); })
                .toFlowable()
                .flatMap(o -> syncUser((User) o))

                // sync shopping list
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showInitializingSync)
                .doOnNext(this::registerUploadReceiver)
                .observeOn(Schedulers.io())
                .flatMap(this::saveUser)
                .flatMap(this::syncMealPlans)
                .flatMap(this::loadMealPlan)
                    // sync recipes
                .singleOrError()
                .flatMap(it -> this.fetchRecipesForMealPlan((MealPlanList) it))
                .toFlowable()
                .flatMap(this::updateRecipes)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showFinalizingSync)
                .observeOn(Schedulers.io())
                .flatMap(this::syncRecipesPaginated)
                .flatMap(this::pageRecipes)
                .toList()
                .flatMap(this::clearSyncState)
                .flatMap(this::fetchRecipes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSyncSubscribed,
                        this::onSyncError);
    }

    /**
     * Looks up recipes through findByName using the meal plan's user id; the list is passed on to
     * updateRecipes.
     */
    public final SingleSource<List<Recipe>> fetchRecipesForMealPlan(MealPlanList mealPlan) {
        return recipeRepository.findByName(mealPlan.getUserId());
    }

    /**
     * Uses the grocery list's user id to fetch that user's meal plan.
     */
    public final Publisher<MealPlanList> loadMealPlan(GroceryList mealPlan){

        return syncRepository.getMealPlan(mealPlan.getUserId()).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Each sync step wraps an Observable from SyncRepository as a Flowable with BUFFER, so items
     * queue up instead of being dropped when downstream is slower.
     */
    public final Publisher<GroceryList> syncMealPlans(User user){

        return syncRepository.fetchGroceryList(user.getUserId()).toFlowable(BackpressureStrategy.BUFFER);
    }
    /**
     * Syncs the user's recipe collections and passes on the User it emits.
     */
    public final Publisher<User> syncUser(User user){

        return syncRepository.syncRecipeCollections(user).toFlowable(BackpressureStrategy.BUFFER);
    }

    public final Publisher<User> saveUser(User user) {

        return syncRepository.syncUser(user).toFlowable(BackpressureStrategy.BUFFER);
    }
    /**
     * The user argument only fits doOnNext; the matching unregister calls are in onSyncSubscribed
     * and onSyncError.
     */
    public final void registerUploadReceiver(User user) {
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver,new IntentFilter("uploadingMedias.Action"));
    }

    public final void showInitializingSync(User user){

        ((AuthView) getView()).showInfoDialog(context.getResources().getString(R.string.initializing_sync_msg), context.getResources().getString(R.string.cancel), "AuthAccept");
    }
    /**
     * Stores the user before startSync, so recoverFromError and markRecipesUnsynced can use it
     * even if startSync fails.
     */
    public final Publisher<User> setCurrentUser(User user){
        this.user = user;
        return syncRepository.startSync(user).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Ignores the error and retries with syncUser on whatever user setCurrentUser last stored.
     */
    public final Publisher<User> recoverFromError(Throwable throwable) {

        return syncRepository.syncUser(user).toFlowable(BackpressureStrategy.BUFFER);

    }

    /**
     * The incoming list only keeps the chain going; the result comes from syncSubscription.
     */
    public final Publisher<List<Recipe>> updateRecipes(List recipes)
    {
        Logger.info("AUTH PRESENTER >>> updateRecipes <<<");

        return syncRepository.syncSubscription().toFlowable(BackpressureStrategy.BUFFER);

    }

    public final void showFinalizingSync(List recipes) {
        Logger.info("AUTH PRESENTER >>> finalizing_sync_msg <<<");

        ((AuthView) getView()).showInfoDialog(context.getResources().getString(R.string.finalizing_sync_msg), context.getResources().getString(R.string.cancel), "AuthAccept");
    }

    public final Publisher<List<Recipe>> syncRecipesPaginated(List recipes)
    {
        Logger.info("AUTH PRESENTER >>> paginationSyncRecipes <<<");

        return syncRepository.syncRecipeListForUser().toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Unlike the steps before it, this one passes the received list on, to syncCollections.
     */
    public final Publisher<List<Recipe>> pageRecipes(List recipes)
    {

        return syncRepository.syncCollections(recipes).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Returns the cached recipe list; the list collected from the pages is not passed on.
     */
    public final SingleSource<List<Recipe>> clearSyncState(List recipes){

        return syncRepository.getCachedRecipeList();

    }

    /**
     * Ends the chain with the Boolean from updateLastSyncTime, which onSyncSubscribed receives.
     */
    public final SingleSource<Boolean> fetchRecipes(List recipes){

        return recipeStore.updateLastSyncTime();

    }

    public final void onSyncSubscribed(Boolean result) {

        Logger.info("AUTH PRESENTER >>> subscribe <<<");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);

        // getView may return null once the screen is gone; the NullPointerException is caught and
        // only logged.
        try {

            ((AuthView) getView()).showInfoDialog(context.getResources().getString(R.string.sync_done_text), context.getResources().getString(R.string.done), "AuthAccept",true);


        } catch (NullPointerException nullPointException){
            Log.d("DEBUG","There is no view "+nullPointException.getMessage());
        }
    }

    public final void onSyncError(Throwable throwable) {

        // Unregistered first so progress broadcasts stop updating the dialog during error
        // handling.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        // With no user the login step failed, and it has shown its error already. A rights error
        // gets its own dialog in handleSyncError.
        boolean rightsError = throwable instanceof NetworkException && String.valueOf(
                ((NetworkException) throwable).getErrorCode()).equals(NetworkException.getRightsError());
        if (user != null && !rightsError && isAttached()) {
            ((AuthView) getView()).dismissInfoDialog();
            // Failures inside the error consumer are only logged, so handleSyncError still runs
            // afterwards.
            try {
                ((Consumer<Throwable>) networkErrorConsumer()).accept(throwable);
            } catch (Exception exception) {
                Log.d("DEBUG", "Network error handling failed " + exception.getMessage());
            }
        }
        handleSyncError(throwable);
    }


    /**
     * blockingGet waits on the calling thread; its only caller here, markRecipesUnsynced, runs on
     * the io scheduler.
     */
    public final List getRecipes(long userId){

        return (List) recipeRepository.getByIdWithFlags(userId,true,recipeStore.getRecipeFilter()).blockingGet();
    }

    public final void handleSyncError(Throwable throwable){

        // Errors that are not NetworkException are ignored here.
        if(throwable instanceof NetworkException) {

            NetworkException exception = (NetworkException) throwable;

            String errorCodeStr = String.valueOf(exception.getErrorCode());

            // Any code that isNewerError does not match to the newer-record code schedules the
            // blocking markRecipesUnsynced on io. The rights check below is a separate if, so a
            // rights error can also schedule it.
            if(!isNewerError(errorCodeStr, NetworkException.getNewerRecordError())){

                Schedulers.io().scheduleDirect(this::markRecipesUnsynced);

            } if(errorCodeStr.equals(NetworkException.getRightsError())){
                ((AuthView) getView()).dismissInfoDialog();
                ((AuthView) getView()).showActionDialog(context.getString(R.string.sync_right_missing));
            }
        }
    }

    /**
     * Parses the stored user id as a long, so a non-numeric id throws NumberFormatException. Sets
     * status 0 on each recipe returned by getRecipes.
     */
    public final void markRecipesUnsynced() {

        List<Recipe> recipes = getRecipes(Long.parseLong(user.getUserId()));

        for(Recipe recipe : recipes){
            recipe.setStatus(0);
        }

    }



    @Override
    public void onBackPressed() {

        ((AuthView) getView()).popBack();

    }
}
