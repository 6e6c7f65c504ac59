/*
 * Base presenter that holds one attached view and derives the user's access limits (recipesCount,
 * mediaCount, accessState) from injected local data. checkUserRights picks the source: when
 * localSource.getTrash() is true it replays a transaction through applyTransaction, otherwise it
 * reads user rights in updateAccessFromRights. Any failure or missing data falls back to
 * resetAccessState. Most reads call blockingGet, which blocks the calling thread until the value
 * arrives. Billing callbacks are placeholders that toast through the view, so they need an
 * attached view unless a subclass overrides them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorrolio.android.dorrolio.data.AccessState;
import com.dorrolio.android.dorrolio.data.Right;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter, BillingManager.BillingListener,
        BillingManager.PurchaseListener {
    private static final String TAG = "BasePresenter";
    private static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    /**
     * Stored untyped. getView casts it to V unchecked, so a wrong view type only fails where the
     * caller uses the concrete type.
     */
    private MvpView view;
    @Inject
    protected Context context;
    @Inject
    protected BillingManager purchase;
    @Inject
    protected Preferences pref;
    @Inject
    protected DataRepository localSource;
    @Inject
    protected AuthUseCase  remoteSource;
    @Inject
    protected DataParser parser;
    protected String userId;
    protected User currentUser;
    protected boolean isConnected = false;

    /**
     * These start values are the same as resetAccessState's, so a new presenter begins in the free
     * state.
     */
    protected int recipesCount = 20;
    protected int mediaCount = 3;
    protected long currentUserCollectionId = -1L;
    protected AccessState accessState = AccessState.None.INSTANCE;

    @Override
    public void attach(MvpView view) {
        this.view = view;
    }

    /**
     * Placeholder callbacks: each calls getView() without a null check, so an event that arrives
     * after detach throws NullPointerException.
     */
    @Override
    public void onSuccessPurchase() {
        getView().shortToast("onSuccessPurchase not implemented!");
    }

    @Override
    public void onErrorPurchase() {
        getView().shortToast("onErrorPurchase not implemented!");
    }

    @Override
    public void onConnected() {
        getView().shortToast("onConnected not implemented!");
    }

    @Override
    public void onDisconnected() {
        isConnected = false;
    }

    @Override
    public void onPurchaseUpdated(int responseCode, String sku) {
        getView().shortToast("onErrorPurchase not implemented!");
    }

    @Override
    public void onItemOwned(String sku) {
        getView().shortToast("onItemOwned not implemented!");
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public boolean isAttached() {
        return this.view != null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getView() {
        return (V) this.view;
    }

    public boolean isPurchased(){
        return getRecipeCount() <= 20;
    }

    public int getCountTransition(){
        return pref.getCountTransaction();
    }

    public void saveCountTransaction(int countTransaction){
        pref.setCountTransaction(countTransaction);
    }

    /**
     * Reads the stored count and writes it back plus one, for example 4 becomes 5.
     */
    public void incrementTransition(){
        int countTransaction = getCountTransition();
        saveCountTransaction(++countTransaction);
    }

    /**
     * Order matters here: applyTransactionEndDate may call resetAccessState, which sets
     * recipesCount to 20, and the next line then raises it to 3000. mediaCount keeps whatever
     * value it had before.
     */
    public final void applyTransaction(Transaction transaction) {
        if(transaction == null || transaction.getPackageId() == null) {
            resetAccessState();
        } else {
            applyTransactionEndDate(transaction);
            this.recipesCount = 3000;
        }
    }

    /**
     * The end date is formatted as yyyy-MM-dd in the device's default locale and time zone. The
     * plan is always marked as not lifetime.
     */
    public final void applyTransactionEndDate(Transaction transaction) {
        if(transaction.getEndDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD);
            String endDate = sdf.format(transaction.getEndDate());
            if(endDate != null) //There is end date
                this.accessState = new AccessState.PremiumPlan(endDate, false);
            else
                resetAccessState();
        } else {
            resetAccessState();
        }
    }

    /**
     * A stream error does not propagate. It only drops the user to free limits.
     */
    public final void onTransactionError(Throwable error) {
        resetAccessState();
    }

    /**
     * No scheduler is set, so the callbacks run on whatever thread refresh emits on.
     */
    public final void subscribeToTransactions() {
        localSource.refresh()
                .subscribe(this::applyTransaction, this::onTransactionError);
    }

    public Consumer networkErrorConsumer() {
        return PresenterDelegates.networkErrorConsumer(this);
    }

    public Consumer printNetworkErrorConsumer() {
        return PresenterDelegates.printNetworkErrorConsumer(this);
    }

    @Override
    public boolean isNewerError(String requestTag, String newRequestTag) {
        return PresenterDelegates.isNewerError(this, requestTag, newRequestTag);
    }

    @Override
    public void onActivityResult(Activity activitySource, int requestCode, int resultCode, Intent data) {
        PresenterDelegates.onActivityResult(this, activitySource, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activitySource, int requestCode, String[] permissions, int[] grantResults) {
        PresenterDelegates.onRequestPermissionsResult(this,activitySource, requestCode, permissions, grantResults);
    }

    public final void resetAccessState() {
        recipesCount = 20;
        mediaCount = 3;
        accessState = AccessState.None.INSTANCE;
    }
    /**
     * A premium right wins over a lifetime flag. On the free branch, resetAccessState overwrites
     * the limits RightsHelper just computed. For example, a computed limit of 50 recipes becomes
     * 20 again.
     */
    public final void updateAccessFromRights() {
        if (isUserLoggedIn()) {
            User user = localSource.getAllTags().blockingGet();
            List<Right> rights = user.getRights();
            if (rights == null) {
                resetAccessState();
            } else {
                Right defaultRights = RightsHelper.findRight(rights, false);
                Right premiumRights = RightsHelper.findRight(rights, true);
                boolean isLifetimePlan = RightsHelper.isLifetime(defaultRights);
                this.recipesCount = RightsHelper.recipeLimit(rights);
                this.mediaCount = RightsHelper.mediaLimit(rights);
                if (premiumRights != null) { //Premium rights exist
                    String endDate = this.parser.parseDate(premiumRights.getEndDate());
                    accessState = new AccessState.PremiumPlan(endDate, isLifetimePlan);
                } else if (isLifetimePlan) { //Lifetime plan
                    accessState = AccessState.LifetimePlan.INSTANCE;
                } else { //Free users
                    resetAccessState();
                }
            }
        } else {
            resetAccessState();
        }

        Log.d(TAG, "User access state is " + accessState.toString());
        Log.d(TAG, "User recipe count is " + recipesCount);
        Log.d(TAG, "User media count is " + mediaCount);
    }

    /**
     * Any RuntimeException, including an error surfaced by blockingGet, clears the user fields.
     * The collection id is copied even when userId is null.
     */
    public void invalidateUserInfo() {
        try {
            Log.d(TAG, "invalidateUserInfo...");
            User user = localSource.getAllTags().blockingGet();
            userId = user.getUserId();
            currentUserCollectionId = user.getCollection();
            if (userId != null) {
                currentUser = user;
            } else {
                currentUser = null;
            }
            Log.d(TAG, "invalidateUserInfo: Success" );
        } catch (RuntimeException e) {
            Log.d(TAG, "invalidateUserInfo: Failure");
            Logger.logError(e);
            resetUserDetails();
        }
    }

    /**
     * Resets accessState but leaves recipesCount and mediaCount unchanged.
     */
    public void resetUserDetails() {
        userId = null;
        currentUserCollectionId = -1L;
        currentUser = null;
        accessState = AccessState.None.INSTANCE;
    }

    @Override
    public boolean isUserLoggedIn() {
        return localSource.isUserLoggedIn().blockingGet();
    }

    /**
     * Recomputes rights first. If the transaction source emits asynchronously, the value returned
     * is the one before that update.
     */
    public int getRecipeCount() {
        checkUserRights();
        return this.recipesCount;
    }

    public void checkUserRights() {
        if (localSource.getTrash().blockingGet()) {
            subscribeToTransactions();
        } else {
            updateAccessFromRights();
        }
    }

    public int getCollectionSize() {
        return localSource.getUsers().blockingGet();
    }

    /**
     * Keeps the page as a bookmark, listed in Bookmarks.
     */
    public void saveBookmark(String url) {
        localSource.saveBookmark(url).blockingGet();
    }

    /**
     * Needs an attached view. The presenter registers itself as both the billing listener and the
     * purchase listener.
     */
    public void initBilling(){
        this.purchase.connect(this, this, getView().getCurrentActivity());
    }

    /**
     * Unlike initBilling, these two methods do nothing when no view is attached.
     */
    public void safeShowProgress(){
        MvpView view = getView();
        if(view != null) {
            view.showProgressDialog();
        }
    }

    public void safeDismissProgress(){
        MvpView view = getView();
        if(view != null) {
            view.dismissProgressDialog();
        }
    }
}
