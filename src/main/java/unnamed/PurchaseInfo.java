/*
 * Mutable record of one purchase's order id, receipt, token, product id, signature, purchase time,
 * subscription flag and ProductDetails.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

public class PurchaseInfo {
    public String orderId;
    public String receipt;
    public String token;
    public String productId;
    public String signature;
    public long purchaseTime;
    public boolean subscription;
    public ProductDetails productDetails;

    /**
     * Returns SUBS when the subscription flag is set and INAPP otherwise; the flag defaults to
     * false, which gives INAPP.
     */
    public String getProductType() {
        return subscription ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
    }
}
