package unnamed;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The Play billing client for the paywall and restore purchase, implemented by
 * BillingPurchaseManager.
 */
public interface BillingManager {

    /**
     * The lifetime product; null while none was queried.
     */
    PurchaseInfo getPending();

    PurchaseInfo getMonth();

    PurchaseInfo getYear();

    /**
     * Connects to the billing service; the listener hears onConnected once the products are known.
     */
    void connect(BillingListener response, PurchaseListener listener, Activity activity);

    /**
     * Acknowledges the purchases and stores (and, signed in, sends) their transactions.
     */
    void processPurchases(List<Purchase> purchases);

    void launchFlow(PurchaseInfo productInfo, Activity activity);

    /**
     * Stores (and, signed in, sends) the transaction of the purchase in this JSON.
     */
    void purchase(String result);

    interface BillingListener {
        void onConnected();

        void onDisconnected();
    }

    interface PurchaseListener {
        void onSuccessPurchase();

        void onErrorPurchase();

        void onPurchaseUpdated(int responseCode, String sku);

        void onItemOwned(String sku);
    }
}
