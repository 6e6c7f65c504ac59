/*
 * Decides what to do with the purchase lists the activity fetched. No connection or a null list
 * shows a cannot-connect dialog, two empty lists show a no-purchase dialog, a recipe count above
 * 20 shows a toast, and anything else sends the merged list to the billing manager. Connection
 * state lives in the inherited isConnected flag, which onConnected sets to true. Most view calls
 * are guarded by isAttached, so callbacks that arrive after detach do nothing.
 */
package com.dorrolio.android.dorrolio.feature.restorepurchase;

import com.android.billingclient.api.Purchase;
import com.dorrolio.android.R;
import unnamed.BasePresenter;

import java.util.List;

import javax.inject.Inject;

class RestorePurchasePresenter extends BasePresenter<RestorePurchaseContract.View>
        implements RestorePurchaseContract.Presenter {

    @Inject
    public RestorePurchasePresenter() {
    }

    @Override
    public void checkPurchase(List<Purchase> pUsers, List<Purchase> sUsers) {
        if (!isConnected || pUsers == null || sUsers == null) {
            if (isAttached()) {
                getView().showActionDialog(context.getString(R.string.can_not_connect_to_google_play));
            }
        } else {
            if (isPurchasesEmpty(pUsers, sUsers)) {
                if (isAttached()) {
                    getView().dismissProgressDialog();
                    getView().showActionDialog(context.getString(R.string.do_not_have_purchase));
                }

                return;
            }

            // Проверяем права пользователя!
            checkUserRights();

            // recipesCount is read only after checkUserRights() has run. If it is above 20, the
            // user is told they already own the purchase and nothing is restored.
            if (recipesCount > 20) {
                if (isAttached()) {
                    getView().dismissProgressDialog();
                    getView().shortToast(context.getString(R.string.you_have_purchase));
                }

                return;
            }

            // Subscriptions are appended to the one-time list in place. With 2 one-time purchases
            // and 1 subscription, 3 purchases go to restorePurchase.
            pUsers.addAll(sUsers);

            restorePurchase(pUsers);
        }
    }

    @Override
    public void onSuccessPurchase() {
        if (isAttached()) {
            getView().dismissProgressDialog();
            // Progress is dismissed before the view's success move, which finishes the activity.
            getView().onRestorePurchaseSuccess();
        }
    }

    @Override
    public void onErrorPurchase() {
        getView().dismissProgressDialog();
        getView().shortToast("onErrorPurchase not implemented!");
    }

    @Override
    public void initBilling() {
        super.initBilling();
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void onConnected() {
        // checkPurchase does not go past its first branch until this sets the flag to true.
        isConnected = true;
    }

    private boolean isPurchasesEmpty(List<Purchase> pUsers, List<Purchase> sUsers) {
        // True only when both lists are empty. A single purchase in either list is enough to
        // continue.
        return pUsers.isEmpty() && sUsers.isEmpty();
    }

    private void restorePurchase(List<Purchase> users) {
        if (!users.isEmpty()) {
            purchase.processPurchases(users);
        } else {
            if (isAttached()) {
                getView().dismissProgressDialog();
                getView().showActionDialog(context.getString(R.string.do_not_have_purchase));
            }
        }
    }
 }
