/*
 * Declares the two sides of the restore-purchase screen. The View is told when restoring succeeds
 * and can show or dismiss dialogs; the Presenter attaches to it, starts billing and checks
 * purchases.
 */
package com.dorrolio.android.dorrolio.feature.purchase.presenter;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

import io.reactivex.functions.Consumer;
import unnamed.MvpView;
import unnamed.MvpPresenter;

public interface RestorePurchaseContract {

    interface View extends MvpView {

        void onRestorePurchaseSuccess();

        void dismissActionDialog();
        void showInfoDialog(String title, String message, String buttonText, boolean cancelable, int iconResId, boolean hasIcon);
    }

    interface Presenter extends MvpPresenter {

        void attach(MvpView view);
        void detach();
        MvpView getView();
        boolean isAttached();

        void onUpdateViewState();
        /**
         * Takes both the current purchases and the purchase history, unlike the paywall's
         * checkPurchase, which takes a single list.
         */
        void checkPurchase(List<Purchase> purchases, List<Purchase> historyPurchases);

        Consumer networkErrorConsumer();
        Consumer printNetworkErrorConsumer();

        boolean isNewerError(@NonNull String profileId, @NonNull String resultCode);

        int getCountTransition();
        int getRecipeCount();
        void incrementTransition();
        boolean isPurchased();
        void saveCountTransaction(int count);
    }
}
