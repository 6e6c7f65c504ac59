/*
 * Declares the two sides of the paywall screen. The View is what the presenter calls to show
 * purchase results, prices and dialogs; the Presenter handles purchase button clicks, billing
 * results and purchase checks.
 */
package com.dorrolio.android.dorrolio.feature.purchase.presenter;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

import io.reactivex.functions.Consumer;
import unnamed.MvpView;
import unnamed.MvpPresenter;

public interface PaywallContract {

    interface View extends MvpView {

        void onBuySuccess();
        void checkBills();
        /**
         * Receives the receipt text, the monthly price line and the price signature, all built in
         * PaywallPresenter.setPriceText.
         */
        void setRecyclerPriceText(String yearPurchaseReceipt, String firstPriceText, String priceSignature);

        void dismissActionDialog();
        void showInfoDialog(String title, String message, String buttonText, boolean cancelable, int iconResId, boolean hasIcon);
    }

    interface Presenter extends MvpPresenter {

        void attach(MvpView view);
        void detach();
        MvpView getView();
        boolean isAttached();

        void yearPurchaseClicked();
        void monthPurchaseClicked();
        void lifePurchaseClicked();

        /**
         * PaywallPresenter acts only on responseCode 0; a null purchaseInfo with that code makes
         * the view re-check bills.
         */
        void onActivityResult(int responseCode, String purchaseInfo);
        void onUpdateViewState();
        void checkPurchase(List<Purchase> purchases);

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
