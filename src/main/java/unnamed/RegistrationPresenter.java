/*
 * Runs sign-up for the registration screen. signUp validates the input, and registerAccount then
 * drives one RxJava chain: register, log in, sync the account, recipe collections, user, grocery
 * list and meal plan, fetch subscription and recipe data, and finally update the last sync time.
 * Work runs on the io scheduler and moves to the main thread only to show progress dialogs.
 * uploadReceiver is registered partway through the chain and unregistered when it ends, turning
 * upload broadcasts into a progress dialog. The running subscription lives in disposables, which
 * cancel() and detach() dispose.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.data.UploadProgress;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RegistrationPresenter extends BasePresenter<RegistrationView> implements RegistrationMvpPresenter {

    @Inject
    AuthUseCase userRepository;
    @Inject
    DataRepository mealPlanRepository;
    @Inject
    Context context;
    @Inject
    RecipeUploadManager networkManager;
    @Inject
    DataParser syncManager;
    @Inject
    Preferences recipeRepository;
    @Inject
    SyncRepository groceryRepository;
    /**
     * registerAccount replaces this container rather than clearing it. A disposed
     * CompositeDisposable immediately disposes anything added to it later, so a fresh one is
     * needed after cancel() or detach().
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    // Broadcasts
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the progress object stored under "uploading.Extra". The dialog is shown only
            // while a view is attached, so broadcasts that arrive after detach are ignored.
            UploadProgress uploadProgress = (UploadProgress) intent.getExtras().get("uploading.Extra");
            if (uploadProgress != null && isAttached())
                getView().showInfoDialog(context.getResources().getString(R.string.uploading_recipes_with_counts, uploadProgress.getRecipesUploadingCount(), uploadProgress.getRecipesCount()),
                        context.getResources().getString(R.string.cancel), "SignUpCancel", uploadProgress.getPercentage());
        }
    };

    @Inject
    public RegistrationPresenter() {
    }

    @Override
    public void close() {
        ((RegistrationView) getView()).navigateToSettings();
    }

    @Override
    public void detach() {
        super.detach();
        // Disposing after the base detach stops the sync chain, and the chain's doFinally then
        // unregisters uploadReceiver.
        disposables.dispose();
    }

    // MVP
    @Override
    public void cancel() {
        // Cancels the running chain. The next registerAccount call creates a new container, so
        // sign-up can be retried.
        disposables.dispose();
    }

    // MVP
    @Override
    public void signUp(String email, String pass, String passConf) {
        // Invalid input never starts registration. Validator.getErrorMessage supplies a string
        // resource id, which is resolved through the injected context.
        if (Validator.isValid(email, pass, passConf))
            registerAccount(email, pass);
        else
            getView().showActionDialog(context.getString(Validator.getErrorMessage(email, pass, passConf)));
    }

    // Registration functions
    public final void registerAccount(String email, String pass) {
        // Stops any earlier attempt before a new one starts.
        if (disposables != null)
            disposables.dispose();
        disposables = new CompositeDisposable();

        getView().showInfoDialog(context.getString(R.string.login_wait_msg),
                context.getString(R.string.dismiss), "SignUpCancel");

        Transaction transaction = new Transaction();
        try {
            // blockingGet waits on the calling thread for the refreshed transaction before the
            // chain is built, and the result is handed to register.
            transaction = (Transaction) mealPlanRepository.refresh().blockingGet();
        } catch (NullPointerException ignore) {
            // no current transaction yet, keep the empty one
        }

        // Each singleOrError in the chain needs exactly one item. If syncAccount, or the stages
        // from syncFoodLog through syncGroceryList, emit none or several, the chain fails and
        // onSyncError runs. observeOn(mainThread) comes before each dialog step because those
        // steps touch the view, and observeOn(io) moves the following repository calls back off
        // the main thread. toList gathers every item saveRecipes emits, so clearRecipes and
        // syncMealPlans run once.
        disposables.add(userRepository
              .register(email, pass, transaction)
              .observeOn(Schedulers.io())
              .flatMap(user ->
                  createAccount(email, pass, (User) user)
              )
              .flatMapObservable(user -> syncAccount((User) user))

              .singleOrError()

              .flatMap(events -> {
                  User user = (User) events;
                  // The user from the sync stage takes the entered email as its auth id before the
                  // recipe collections are synced.
                  user.setAuthId(email);
                  return Single.just(user);
              })

              .toObservable()

              .flatMap(data -> syncRecipeBook((User) data))
              .observeOn(AndroidSchedulers.mainThread())

              .doOnNext(events -> showInitializingSync((User) events))
              .doOnNext(events -> registerUploadReceiver((User) events))
              .observeOn(Schedulers.io())

              .flatMap(data -> syncFoodLog((User) data))
              .flatMap(data -> syncUserGroceries((User) data))
              .flatMap(data -> syncGroceryList((GroceryList) data))

              .singleOrError()

              .flatMap(data -> syncMealPlanList((MealPlanList) data))

              .toObservable()

              .flatMap(data -> fetchSettings((List) data))

              .observeOn(AndroidSchedulers.mainThread())
              .doOnNext(data -> showFinalizingSync((List) data))

              .observeOn(Schedulers.io())
              .flatMap(data -> fetchSubscriptions((List) data))

              .flatMap(data -> saveRecipes((List) data))
              .toList()

              .flatMap(data -> clearRecipes((List) data))

              .flatMap(data -> syncMealPlans((List) data))

              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doFinally(() -> LocalBroadcastManager.getInstance(context)
                      .unregisterReceiver(uploadReceiver))
              .subscribe(
                      result -> onSyncComplete((Boolean) result),
                      error -> onSyncError((Throwable) error)));
    }

    /**
     * Logs in with the same credentials right after register. The user from this Single, not the
     * one register returned, flows on to syncAccount.
     */
    public final SingleSource createAccount(String email, String pass, User user) {
        return userRepository.login(email, pass);
    }

    public final void showInitializingSync(User events) {
        getView().showInfoDialog(context.getResources().getString(R.string.initializing_sync_msg),
                context.getResources().getString(R.string.cancel), "SignUpCancel");
    }

    /**
     * Runs on the main thread for each item syncRecipeBook emits. From then until doFinally
     * removes it, the receiver listens for "uploadingMedias.Action".
     */
    public final void registerUploadReceiver(User events) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(uploadReceiver, new IntentFilter("uploadingMedias.Action"));
    }

    public final ObservableSource syncAccount(User userData) {
        return groceryRepository.startSync(userData);
    }

    public final ObservableSource syncRecipeBook(User user) {
        return groceryRepository.syncRecipeCollections(user);
    }

    public final ObservableSource syncFoodLog(User user) {
        return groceryRepository.syncUser(user);
    }

    /**
     * From here on, each stage passes only getUserId() of the object it received to the next
     * repository call.
     */
    public final ObservableSource syncUserGroceries(User data) {
        return groceryRepository.fetchGroceryList(data.getUserId());
    }

    public final ObservableSource syncGroceryList(GroceryList data) {
        return groceryRepository.getMealPlan(data.getUserId());
    }

    public final SingleSource syncMealPlanList(MealPlanList data) {
        return mealPlanRepository.findByName(data.getUserId());
    }

    public final void showFinalizingSync(List receipesData) {
        Logger.debug("REGISTRATION PRESENTER >>> finalizing_sync_msg <<<");

        getView().showInfoDialog(context.getResources().getString(R.string.finalizing_sync_msg),
                context.getResources().getString(R.string.cancel), "SignUpCancel");
    }

    public final void onSyncComplete(Boolean receipesData) {
        Logger.debug("REGISTRATION PRESENTER >>> subscribe <<<");
        // The upload receiver is also unregistered when the chain ends with an error or is disposed.
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(uploadReceiver);

        // The closing dialog uses "SignUpDone" and a final true argument, unlike the
        // "SignUpCancel" progress dialogs.
        getView().showInfoDialog(context.getResources().getString(R.string.sync_done_text),
                context.getResources().getString(R.string.done), "SignUpDone", true);
    }

    /**
     * networkErrorConsumer runs first for every failure. A NetworkException then shows its reason,
     * and any other throwable falls through to show its message.
     */
    public final void onSyncError(Throwable throwable) {
        networkErrorConsumer();
        try {
            ((RegistrationView) getView()).showError(((NetworkException) throwable).getReason());
            return;
        } catch (ClassCastException e) {
            // not a network error, fall back to the message
        }

        // This attempt fails only if the view is not a RegistrationView. That ClassCastException
        // is logged instead of shown.
        try {
            ((RegistrationView) getView()).showError(throwable.getMessage());
        } catch (ClassCastException e) {
            Logger.error(e);
        }
    }

    public final ObservableSource saveRecipes(List data) {
        return groceryRepository.syncCollections(data);
    }

    /**
     * Ends the chain by updating the last sync time, and its result is the Boolean that
     * onSyncComplete receives.
     */
    public final SingleSource syncMealPlans(List data) {
        return recipeRepository.updateLastSyncTime();
    }

    public final ObservableSource fetchSettings(List data) {
        return groceryRepository.syncSubscription();
    }

    public final ObservableSource fetchSubscriptions(List data) {
        return groceryRepository.syncRecipeListForUser();
    }

    public final SingleSource clearRecipes(List data) {
        return groceryRepository.getCachedRecipeList();
    }
}
