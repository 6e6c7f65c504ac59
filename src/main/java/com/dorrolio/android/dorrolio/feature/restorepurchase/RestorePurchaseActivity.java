/*
 * Screen that restores earlier Play purchases. On create it asks the presenter to set up billing.
 * A tap on the restore text shows progress, builds a BillingClient, connects, fetches owned
 * one-time products and then subscriptions, and passes both lists to the presenter's
 * checkPurchase. The presenter replies through the contract's View methods, and
 * onRestorePurchaseSuccess opens the main tabs and closes this screen. This class closes the
 * progress dialog only on the unavailable and disconnect paths; the presenter closes it on the
 * others.
 */
package com.dorrolio.android.dorrolio.feature.restorepurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.feature.TabMainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

public class RestorePurchaseActivity
        extends ToolbarActivity<RestorePurchaseContract.View, RestorePurchasePresenter>
        implements RestorePurchaseContract.View, PurchasesUpdatedListener {

    /**
     * Null until the first restore tap, and replaced by a new client on every tap.
     */
    private BillingClient billingClient;

    public static void start(Context context) {
        Intent intent = new Intent(context, RestorePurchaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_restore_purchase;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter.initBilling runs once per creation, before any restore tap can happen.
        startBillingIntent();
    }

    @OnClick(R.id.tvRestorePurchase)
    public void onClick() {
        showProgressDialog();

        // Progress is shown before connecting so it covers the whole chain of async queries.
        checkBills();
    }

    @Override
    public void startBillingIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");

        presenter.initBilling();
    }

    @Override
    public void checkBills() {
        // setListener(this) sends purchase updates to onPurchasesUpdated, and the Play Billing
        // builder requires enablePendingPurchases before build.
        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Queries start only after setup reports OK, because the client cannot be queried
                // before it is connected.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    List<Purchase> oneTime = new ArrayList<>();
                    // This list and oneTime above are created fresh for each connection and filled
                    // by the callbacks, so results from one tap never mix with those from another.
                    List<Purchase> subs = new ArrayList<>();
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build(),
                            (billingResult1, list) -> {
                                // The results are appended whatever code billingResult1 carries.
                                oneTime.addAll(list);

                                // Subscriptions are queried once the one-time purchases have arrived
                                billingClient.queryPurchasesAsync(
                                        QueryPurchasesParams.newBuilder()
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build(),
                                        (billingResult2, subsList) -> {
                                            subs.addAll(subsList);

                                            // Проверяем покупки...
                                            presenter.checkPurchase(oneTime, subs);
                                        }
                                );
                            }
                    );
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // When there is no Google account on the device, progress is closed and a
                    // dialog explains why. Other non-OK codes trigger no action here.
                    dismissProgressDialog();
                    showActionDialog(getString(R.string.do_not_have_google_account));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection only closes progress. Another tap builds a new client and
                // tries again.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRestorePurchaseSuccess() {
        TabMainActivity.start(this);
        // finish removes this screen, so Back does not return to it after a restore.
        finish();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Updates are only logged here. The restore itself is driven by the query callbacks, not
        // by this listener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                Logger.log("onPurchasesUpdated >> " + purchase.toString());
            }
        } else {
            Logger.log("onPurchasesUpdated else >> ");
        }
    }
}
