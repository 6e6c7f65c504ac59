/*
 * Shows the restore-purchases screen and performs the Google Play purchase queries behind it. The
 * setup in onViewCreated wires the toolbar and action button and asks the presenter to start
 * billing. A button tap shows a progress dialog and runs checkBills. checkBills connects a new
 * BillingClient, queries in-app purchases and then subscriptions, and passes both lists to
 * presenter.checkPurchase. The presenter answers through onRestorePurchaseSuccess and the
 * inherited dialog methods, and the billing-failure paths here close the progress dialog
 * themselves.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;
import com.dorrolio.android.dorrolio.feature.purchase.presenter.RestorePurchaseContract;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.RestorePurchaseBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class RestorePurchaseFragment
        extends BaseActionDialogHostFragment<RestorePurchaseContract.View, RestorePurchaseContract.Presenter>
        implements RestorePurchaseContract.View, PurchasesUpdatedListener {
    /**
     * The binding is assigned in onCreateView and used by the initializers in onViewCreated, so it
     * must not be read before the view exists.
     */
    private RestorePurchaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RestorePurchaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The super call runs first, before the toolbar and button setup, so the base class
        // finishes its own view setup. initializeContent runs last, so billing starts only after
        // the listeners are in place.
        super.onViewCreated(view, savedInstanceState);
        initializeToolbar();
        initializeViews();
        initializeBillingIntent();
        initializeContent();
    }

    private void initializeToolbar() {
        binding.toolbar.titleTextView.setText(getString(R.string.restore_title));
        // The Kotlin click-handler type requires a Unit return, so each Java lambda ends with
        // Unit.INSTANCE.
        UiExtensions.setOnClickWithHaptic(binding.toolbar.backImageView, () -> {
            popBack();
            return Unit.INSTANCE;
        });
    }

    private void initializeViews() {
        UiExtensions.setOnClickWithHaptic(binding.actionButton, () -> {
            // The progress dialog is shown before the billing check. From here on it is closed by
            // the presenter or by the billing callbacks below.
            showProgressDialog();
            checkBills();
            return Unit.INSTANCE;
        });
    }

    private void initializeContent() {
        presenter.onUpdateViewState();
    }

    private void popBack() {
        UiExtensions.popIfCurrent(this, R.id.restorePurchaseDest);
    }

    @Override
    public void onRestorePurchaseSuccess() {
        // A successful restore closes this screen the same way the toolbar back button does.
        popBack();
    }

    // Builds the billing service intent; the result is not used.
    private void initializeBillingIntent() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Purchase updates are only logged, and purchases is checked for null before the loop. The
        // restore result itself comes from the queries in checkBills.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Logger.log("onPurchasesUpdated >> " + purchase);
            }
        } else {
            Logger.log("onPurchasesUpdated else >> ");
        }
    }

    private void checkBills() {
        // Each tap builds a new client with this fragment as its purchase-update listener and
        // pending purchases enabled.
        BillingClient billingClient = BillingClient.newBuilder(requireContext())
                .enablePendingPurchases()
                .setListener(RestorePurchaseFragment.this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    List<Purchase> subscriptionsList = new ArrayList<>();
                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

                    // The second query starts inside the first query's callback, so checkPurchase
                    // runs once and only after both results have arrived.
                    billingClient.queryPurchasesAsync(queryPurchasesParams, (responseCode, purchases) -> {
                        subscriptionsList.addAll(purchases);
                        List<Purchase> inAppList = new ArrayList<>();
                        QueryPurchasesParams queryPurchasesParamsSubs = QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build();
                        billingClient.queryPurchasesAsync(queryPurchasesParamsSubs, (responseCode1, purchases1) -> {
                            inAppList.addAll(purchases1);
                            presenter.checkPurchase(subscriptionsList, inAppList);
                        });
                    });
                } else {
                    // Only BILLING_UNAVAILABLE gets its own message, telling the user a Google
                    // account is needed.
                    if (billingResult.getResponseCode() == BillingResponseCode.BILLING_UNAVAILABLE) {
                        dismissProgressDialog();
                        showActionDialog(getString(R.string.do_not_have_google_account));
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped billing connection closes the progress dialog without any message.
                dismissProgressDialog();
            }
        });
    }
}
