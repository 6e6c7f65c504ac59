package stubserver;

/**
 * Stand-in for Google Play's billing service (GooglePlaySubscriptionAPI's OAuth token exchange and
 * GooglePlayDeveloperApi's purchase look-ups), which is not rebuilt. It knows no purchase and
 * issues no access token: every call is refused with the server's error body, so whatever the app
 * asks, the answer is "not paid".
 */
final class BillingStandIn {

    private BillingStandIn() {
    }

    /** POST o/oauth2/token (grant_type, client_id, client_secret, refresh_token as form fields). */
    static Store.ApiError accessToken() {
        return new Store.ApiError(401, "no-billing-service",
                "There is no Google Play billing service here, so no access token is issued.");
    }

    /** GET v2/applications/{packageName}/purchases/subscriptions/{subscriptionId}/tokens/{token}. */
    static Store.ApiError subscription(String packageName, String subscriptionId) {
        return new Store.ApiError(404, "purchase-not-found",
                "No subscription " + subscriptionId + " of " + packageName + " was bought: there is no billing service here.");
    }

    /** GET v2/applications/{packageName}/purchases/products/{productId}/tokens/{token}. */
    static Store.ApiError product(String packageName, String productId) {
        return new Store.ApiError(404, "purchase-not-found",
                "No product " + productId + " of " + packageName + " was bought: there is no billing service here.");
    }
}
