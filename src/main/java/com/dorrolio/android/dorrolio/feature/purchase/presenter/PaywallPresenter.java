/*
 * Drives the paywall screen through the billing manager that the base presenter holds.
 * onUpdateViewState starts billing, and when billing reports a connection, onConnected records it
 * and initPrices reads the yearly product and pushes its price to the view. Purchase clicks launch
 * the billing flow for the chosen product, and billing updates come back through onPurchaseUpdated
 * into onActivityResult. checkPurchase uses the connection flag and the purchase list to decide
 * whether to restore purchases or tell the user why it can't.
 */
package com.dorrolio.android.dorrolio.feature.purchase.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.dorrolio.android.R;

import java.util.List;

import javax.inject.Inject;

import unnamed.BasePresenter;
import unnamed.BillingManager;
import io.reactivex.functions.Consumer;
import unnamed.PresenterDelegates;
import unnamed.PurchaseInfo;

public class PaywallPresenter extends BasePresenter implements PaywallContract.Presenter, BillingManager.PurchaseListener {

    @Inject
    Context context;
    /**
     * Yearly product read in initProducts. Null means no products are available: validateProducts
     * reports that, and setPriceText skips.
     */
    private PurchaseInfo yearPurchase;

    @Inject
    public PaywallPresenter() {
    }

    /**
     * The sku string itself is shown as the dialog text.
     */
    @Override
    public void onItemOwned(String sku) {
        getView().showActionDialog(sku);
    }

    @Override
    public void onSuccessPurchase() {
        // Only an attached view is told; otherwise the success is dropped.
        if (isAttached()) {
            ((PaywallContract.View) getView()).onBuySuccess();
        }
    }

    /**
     * Any purchase error is shown as the no-internet-connection message.
     */
    @Override
    public void onErrorPurchase() {
        getView().dismissProgressDialog();
        getView().shortToast(context.getString(R.string.no_internet_connection));
    }

    @Override
    public void yearPurchaseClicked() {
        getPurchaseIntent(purchase.getYear());
    }

    @Override
    public void monthPurchaseClicked() {
        getPurchaseIntent(purchase.getMonth());
    }

    @Override
    public void lifePurchaseClicked() {
        // The life option launches the flow with the product returned by getPending.
        getPurchaseIntent(purchase.getPending());
    }

    @Override
    public void onConnected() {
        // checkPurchase refuses to restore until this flag is set.
        isConnected = true;

        initPrices();
    }

    @Override
    public void onPurchaseUpdated(int responseCode, String purchase) {
        onActivityResult(responseCode, purchase);
    }

    @Override
    public void onActivityResult(int resultCode, String purchaseInfo) {
        // Only a zero code is handled; any other code is ignored here.
        if (resultCode == 0) {
            if (purchaseInfo == null && isAttached()) {
                ((PaywallContract.View) getView()).checkBills();
                return;
            }

            purchase.purchase(purchaseInfo);
        }
    }

    private void getPurchaseIntent(PurchaseInfo purchaseInfo) {
        // With no Play service the products never arrive and the flow can't start: say so.
        validateProducts();
        purchase.launchFlow(purchaseInfo, getView().getCurrentActivity());
    }

    private void initProducts() {
        yearPurchase = purchase.getYear();
    }

    private void validateProducts() {
        if (yearPurchase == null) {
            getView().dismissProgressDialog();
            getView().showActionDialog(context.getString(R.string.can_not_connect_to_google_play));
        }
    }

    private void setPriceText() {
        if (yearPurchase == null) {
            return;
        }
        // Example: a purchaseTime of 59990000 gives 59.99 a year and 4.999 a month, shown as the
        // signature, a space and "5.00". The decimal separator follows the default locale.
        String priceSignature = yearPurchase.signature;

        if (getView() != null) {
            // Yearly price (in micros) shown as a monthly amount
            String firstPriceText = priceSignature + " " + String.format("%.2f", ((float) (yearPurchase.purchaseTime / 1000000.0f) / 12.0f));

            ((PaywallContract.View) getView()).setRecyclerPriceText(yearPurchase.receipt, firstPriceText, priceSignature);
        }
    }

    @Override
    public void onUpdateViewState() {
        super.initBilling();
    }

    /**
     * The order matters: read the product, report if it is missing, then show prices only when it
     * is present.
     */
    public void initPrices() {
        initProducts();
        validateProducts();
        setPriceText();
    }

    /**
     * This method and the delegating ones below pass this presenter to the shared
     * PresenterDelegates helpers.
     */
    @Override
    public boolean isNewerError(String profileId, String resultCode) {
        return PresenterDelegates.isNewerError(this, profileId, resultCode);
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
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PresenterDelegates.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public Consumer printNetworkErrorConsumer() {
        return PresenterDelegates.printNetworkErrorConsumer(this);
    }

    /**
     * Two early exits come before any restore: no connection or a null list shows the Google Play
     * dialog, and an empty list shows the no-purchase dialog.
     */
    @Override
    public void checkPurchase(List<Purchase> purchases) {
        if (!isConnected || purchases == null) {
            if (isAttached()) {
                getView().dismissProgressDialog();
                getView().showActionDialog(context.getString(R.string.can_not_connect_to_google_play));
            }
            return;
        }

        if (purchases.isEmpty()) {
            if (isAttached()) {
                getView().dismissProgressDialog();
                getView().showActionDialog(context.getString(R.string.do_not_have_purchase));
            }

            return;
        }

        checkUserRights();

        // With recipesCount of 20 or less the purchases are restored; at 21 or more the user is
        // told they already have a purchase.
        if (recipesCount <= 20) {
            restorePurchase(purchases);
        } else if (isAttached()){
            getView().dismissProgressDialog();
            getView().shortToast(context.getString(R.string.you_have_purchase));
        }
    }

    /**
     * Hands a non-empty list to the billing manager; an empty list shows the no-purchase dialog
     * instead.
     */
    private void restorePurchase(List<Purchase> purchases) {
        if (!purchases.isEmpty()) {
            purchase.processPurchases(purchases);
        } else {
            if (isAttached()) {
                getView().dismissProgressDialog();
                getView().showActionDialog(context.getString(R.string.do_not_have_purchase));
            }
        }
    }
}
