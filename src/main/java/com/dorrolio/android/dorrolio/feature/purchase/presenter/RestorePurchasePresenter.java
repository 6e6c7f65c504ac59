/*
 * Runs the restore-purchase flow on the presenter side. onUpdateViewState starts billing, and the
 * billing manager's onConnected callback raises the shared isConnected flag. The fragment then
 * passes two queried purchase lists to checkPurchase. Depending on that flag, whether the lists
 * are empty and recipesCount, checkPurchase either shows a dialog or toast and closes the progress
 * dialog, or merges the lists and hands them to the injected BillingManager. The remaining
 * contract methods forward to PresenterDelegates with this presenter as the target.
 */
package com.dorrolio.android.dorrolio.feature.purchase.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.dorrolio.android.R;

import java.util.List;

import javax.inject.Inject;

import unnamed.BasePresenter;
import unnamed.BillingManager;
import io.reactivex.functions.Consumer;
import unnamed.PresenterDelegates;

public class RestorePurchasePresenter extends BasePresenter implements RestorePurchaseContract.Presenter,
        BillingManager.PurchaseListener {

    @Inject
    public RestorePurchasePresenter() {
        super();
    }

    @Override
    public void onUpdateViewState() {
        super.initBilling();
    }

    @Override
    public void onSuccessPurchase() {
        // View calls are guarded by isAttached() so that a callback arriving with no view attached
        // does nothing.
        if (isAttached()) {
            ((RestorePurchaseContract.View) getView()).dismissProgressDialog();
            ((RestorePurchaseContract.View) getView()).onRestorePurchaseSuccess();
        }
    }

    @Override
    public void onErrorPurchase() {
        ((RestorePurchaseContract.View) getView()).dismissProgressDialog();
        ((RestorePurchaseContract.View) getView()).shortToast("onErrorPurchase not implemented!");
    }

    @Override
    public void checkPurchase(@Nullable List<Purchase> subscriptionsList, @Nullable List<Purchase> inAppList) {
        // Any of three failures leads to the cannot-connect dialog: onConnected has not yet run,
        // or either list is null.
        if (isConnected && subscriptionsList != null && inAppList != null) {
            // Only when both lists are empty does the user get the no-purchase dialog. One
            // purchase in either list is enough to go on.
            if (isPurchasesEmpty(subscriptionsList, inAppList)) {
                if (isAttached()) {
                    ((RestorePurchaseContract.View) getView()).dismissProgressDialog();
                    ((RestorePurchaseContract.View) getView())
                            .showActionDialog(context.getString(R.string.do_not_have_purchase));
                }
            } else {
                // recipesCount is read right after checkUserRights() runs. At 20 or below the
                // purchases are restored. At 21 or more the you-have-purchase toast is shown
                // instead.
                checkUserRights();
                if (recipesCount <= 20) {
                    // The merge happens in place, so the caller's first list grows by the second
                    // list's entries and the merged list is what gets restored.
                    subscriptionsList.addAll(inAppList);
                    restorePurchase(subscriptionsList);
                } else {
                    if (isAttached()) {
                        ((RestorePurchaseContract.View) getView()).dismissProgressDialog();
                        ((RestorePurchaseContract.View) getView())
                                .shortToast(context.getString(R.string.you_have_purchase));
                    }
                }
            }
        } else {
            if (isAttached()) {
                ((RestorePurchaseContract.View) getView()).dismissProgressDialog();
                ((RestorePurchaseContract.View) getView())
                        .showActionDialog(context.getString(R.string.can_not_connect_to_google_play));
            }
        }
    }

    private boolean isPurchasesEmpty(@NonNull List<Purchase> subscriptionsList,
                                     @NonNull List<Purchase> inAppList) {
        return subscriptionsList.isEmpty() && inAppList.isEmpty();
    }

    private void restorePurchase(@NonNull List<Purchase> purchases) {
        // An empty list shows the no-purchase dialog instead of reaching the BillingManager.
        if (!purchases.isEmpty()) {
            purchase.processPurchases(purchases);
        } else {
            if (isAttached()) {
                ((RestorePurchaseContract.View) getView()).dismissProgressDialog();
                ((RestorePurchaseContract.View) getView())
                        .showActionDialog(context.getString(R.string.do_not_have_purchase));
            }
        }
    }

    @Override
    public void onConnected() {
        // This flag is set here and read by checkPurchase, so a purchase check made before this
        // callback is treated as a connection failure.
        isConnected = true;
    }

    @Override
    public boolean isNewerError(String error, String previousError) {
        return PresenterDelegates.isNewerError(this, error, previousError);
    }

    @Override
    public Consumer networkErrorConsumer() {
        return PresenterDelegates.networkErrorConsumer(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PresenterDelegates.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        PresenterDelegates.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public Consumer printNetworkErrorConsumer() {
        return PresenterDelegates.printNetworkErrorConsumer(this);
    }
}
