/*
 * MVP contract for restoring purchases. The activity implements View, which covers billing setup,
 * querying and the move after success. The presenter implements Presenter, which covers connection
 * state, the purchase check and the transition counters.
 */
package com.dorrolio.android.dorrolio.feature.restorepurchase;

import com.android.billingclient.api.Purchase;

import java.util.List;

import unnamed.MvpPresenter;
import unnamed.MvpView;

public interface RestorePurchaseContract {

    interface View  extends MvpView {
        void startBillingIntent();

        void checkBills();

        void onRestorePurchaseSuccess();
    }

    interface Presenter extends MvpPresenter {
        void initBilling();

        boolean isConnected();

        int getRecipeCount();

        int getCountTransition();

        void incrementTransition();

        void saveCountTransaction(int newValue);

        /**
         * pUsers holds the one-time purchases and sUsers the subscriptions, in the order the
         * activity passes them.
         */
        void checkPurchase(List<Purchase> pUsers, List<Purchase> sUsers);

        boolean isPurchased();
    }
}
