/*
 * Shows the purchase screen for the full version: a web view loaded from a local asset, two lists
 * that share one price adapter, and two buy buttons that both act on the current selection.
 * onCreate builds the adapter, shows a progress dialog and asks the presenter to start billing.
 * When checkBills is called, it connects a BillingClient, loads existing subscription purchases,
 * reports them to the presenter and acknowledges any that are purchased but not yet acknowledged.
 * Price strings arrive through showPrices, which rebuilds the rows and closes the progress dialog.
 * Row taps move a single selection index, and that index decides which purchase method
 * onBuyNowClicked calls on the presenter.
 */
package com.dorrolio.android.dorrolio.feature.fullversion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.feature.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckableItem;
import unnamed.FullVersionPresenter;
import unnamed.FullVersionView;
import unnamed.HeaderItem;
import unnamed.Logger;
import unnamed.PriceAdapter;
import unnamed.PriceItem;

public class FullVersionActivity extends ToolbarActivity<FullVersionView, FullVersionPresenter> implements FullVersionView, PurchasesUpdatedListener {

    @BindView(R.id.wvRate)
    WebView wvRate;
    @BindView(R.id.rvPrice1)
    RecyclerView rvPrice1;
    @BindView(R.id.rvPrice2)
    RecyclerView rvPrice2;
    @BindView(R.id.btnBuyNow1)
    Button btnBuyNow1;
    @BindView(R.id.btnBuyNow2)
    Button btnBuyNow2;
    public PriceAdapter adapter;
    /**
     * Backing list for the adapter. The toggle methods change an item read from
     * adapter.getItems(), store it back here at the same index and hand this list to the adapter
     * again, so the two must stay in step.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Index of the selected row, or -1 when nothing is selected. It starts at 1 to match the price
     * item that showPriceList marks as selected.
     */
    public int selectedIndex = 1;
    /**
     * Created in checkBills. handlePurchases and acknowledgePurchase use it, so they only work
     * after that call.
     */
    public BillingClient billingClient;
    /**
     * One shared listener for every acknowledge request; it only logs the outcome.
     */
    public final AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> logAcknowledgeResult(billingResult);


    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_full_version;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FullVersionActivity.class);
        intent.setType("android.settings.SYNC_SETTINGS");
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built before billing starts, so it already exists when showPriceList
        // fills it.
        setupAdapters();
        // The dialog stays up until prices arrive, billing is unavailable or the billing service
        // disconnects; those are the only places that dismiss it.
        showProgressDialog();
        wvRate.loadUrl("file:///android_asset/review.html");
        startBillingIntent();
        bindButtons();
    }


    /**
     * Both buy buttons lead to the same handler, so either one buys whatever row is currently
     * selected.
     */
    public final void bindButtons() {
        btnBuyNow1.setOnClickListener(this::onBuyNow1Clicked);
        btnBuyNow2.setOnClickListener(this::onBuyNow2Clicked);
    }

    private void onBuyNow1Clicked(View view) {
        onBuyNowClicked();
    }

    private void onBuyNow2Clicked(View view) {
        onBuyNowClicked();
    }

    /**
     * One adapter instance backs both RecyclerViews, so both show the same rows and the same
     * selection.
     */
    public final void setupAdapters() {
        adapter = new PriceAdapter(items, this);
        adapter.setOnItemClickListener((int index, View view) -> {
            handleItemClick(index, view);
        });
        rvPrice1.setAdapter(adapter);
        rvPrice2.setAdapter(adapter);
    }


    /**
     * Selection takes two steps: updateSelection unselects the previous row and stores the new
     * index, then handleSelectionState flips the tapped row.
     */
    private void handleItemClick(int index, View view) {
        updateSelection(index);
        handleSelectionState(index);
    }

    /**
     * Tapping the selected row clears the index to -1; tapping any other row first flips the old
     * row off. Example: with 1 selected, tapping 0 flips the price item off and stores 0, then the
     * header is flipped on. Tapping 0 again stores -1 and flips the header off, leaving nothing
     * selected.
     */
    public final void updateSelection(int index) {
        if (selectedIndex == index) {
            selectedIndex = -1;
        } else {
            handleDeselection(selectedIndex);
            selectedIndex = index;
        }
    }

    /**
     * Indexes outside 0 to 2, including -1, match no case and change nothing.
     */
    private void handleDeselection(int index) {
        switch (index) {
            case 0:
                toggleHeaderAt(index);
                break;
            case 1:
                togglePriceAt(index);
                break;
            case 2:
                toggleItemAt(index);
                break;
        }
    }

    private void handleSelectionState(int index) {
        switch (index) {
            case 0:
                toggleHeaderAt(index);
                break;
            case 1:
                togglePriceAt(index);
                break;
            case 2:
                toggleItemAt(index);
                break;
        }
    }

    /**
     * Expects a HeaderItem at this index; the item is flipped in place and the list is handed to
     * the adapter again to redraw it.
     */
    public final void toggleHeaderAt(int index) {
        HeaderItem headerItem = (HeaderItem) adapter.getItems().get(index);
        headerItem.setSelected(!headerItem.isSelected());
        items.set(index, headerItem);
        adapter.setItems(items);
    }

    /**
     * Same pattern as toggleHeaderAt, for a PriceItem.
     */
    public final void togglePriceAt(int index) {
        PriceItem priceItem = (PriceItem) adapter.getItems().get(index);
        priceItem.setSelected(!priceItem.isSelected());
        items.set(index, priceItem);
        adapter.setItems(items);
    }

    /**
     * Unlike the other toggles, an item that is not a CheckableItem is left untouched instead of
     * failing the cast.
     */
    public final void toggleItemAt(int index) {
        try {
            CheckableItem item = (CheckableItem) adapter.getItems().get(index);
            item.setSelected(!item.isSelected());
            items.set(index, item);
            adapter.setItems(items);
        } catch (ClassCastException ex) {
            // Do nothing if the cast is not possible
        }
    }

    @Override
    public void openSettings() {
        // Finishing after opening settings means back does not return to this screen.
        SettingsActivity.openSettings(this);
        finish();
    }

    @Override
    public void showPrices(String price1, String totalPrice1, String price2, String totalPrice2) {
        // Switches to the main thread before the adapter is touched, since RecyclerView adapters
        // must be updated there.
        runOnUiThread(() -> {
            // Arguments pass in order: price1 becomes the header text, and totalPrice1, price2 and
            // totalPrice2 fill the PriceItem.
            showPriceList(price1, totalPrice1, price2, totalPrice2);
        });
    }

    public void startBillingIntent() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        presenter.initBilling();
    }

    @Override
    public void checkBills() {
        // This activity is registered as the listener, so new purchase results reach
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful connection queries purchases, and the query covers
                // subscription products only.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Filled inside the callback, which runs after this method has returned.
                    List<Purchase> purchaseList = new ArrayList<>();
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(), (newBillingResult, newPurchaseList) -> {
                        purchaseList.addAll(newPurchaseList);
                        // The purchases are only known once the asynchronous query has answered
                        presenter.onPurchasesLoaded(purchaseList);
                        handlePurchases(purchaseList);
                    });
                } else {
                    // BILLING_UNAVAILABLE closes the dialog and shows a toast; other failure codes
                    // take no action here.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                        dismissProgressDialog();
                        shortToast(getString(R.string.do_not_have_google_account));
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Stops the progress dialog when the connection drops; no reconnect is attempted
                // here.
                dismissProgressDialog();
            }
        };
        billingClient.startConnection(billingClientStateListener);
    }

    private void showPriceList(String header, String year, String price1, String price2) {
        dismissProgressDialog();
        // Rows are rebuilt from scratch, with the header at index 0 and the price item at 1, which
        // is what the index-based toggles and onBuyNowClicked expect.
        items.clear();
        items.add(new HeaderItem(header));
        PriceItem yearPrice = new PriceItem(year, price1, price2);
        yearPrice.setSelected(true);
        items.add(yearPrice);
        adapter.setItems(items);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        // A null list makes no presenter call; otherwise only the first purchase's raw JSON and
        // the response code are passed on.
        if (purchases != null) {
            Purchase purchaseTemp = purchases.get(0);
            presenter.onPurchaseUpdated(responseCode, purchaseTemp.getOriginalJson());
        }
    }

    public void handlePurchases(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase, billingClient, acknowledgeListener);
            }
        }
    }

    public final void acknowledgePurchase(Purchase purchase, BillingClient billingClient, AcknowledgePurchaseResponseListener acknowledgeListener) {
        // Only completed purchases that are not yet acknowledged get a request; pending or already
        // acknowledged ones are skipped.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
        }
    }

    /**
     * Logs a failure at error level and a success at info level, each with the response code and
     * the debug message.
     */
    public static void logAcknowledgeResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.error("Failed to acknowledge purchase -> " + billingResult.getResponseCode() + "msg: " + billingResult.getDebugMessage());
        } else {
            Logger.info("Acknowledging purchase OK" + billingResult.getResponseCode() + "msg: " + billingResult.getDebugMessage());
        }
    }

    /**
     * Index 0 buys the first plan, 1 the second and 2 the third; with -1, meaning nothing is
     * selected, a tap does nothing.
     */
    public final void onBuyNowClicked() {
        switch (selectedIndex) {
            case 0:
                presenter.buyFirstPlan();
                break;
            case 1:
                presenter.buySecondPlan();
                break;
            case 2:
                presenter.buyThirdPlan();
                break;
        }
    }
}
