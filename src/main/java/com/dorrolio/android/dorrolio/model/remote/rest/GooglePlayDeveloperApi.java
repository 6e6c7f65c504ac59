/*
 * Queries the Google Play Developer API for purchase records. getProducts fetches a one-time
 * product purchase and getSubscriptions fetches a subscription, each looked up by package name,
 * item id and purchase token, and each returns a Single of the parsed record.
 */
package com.dorrolio.android.dorrolio.model.remote.rest;

import com.dorrolio.android.dorrolio.model.remote.rest.data.google.GooglePurchase;
import com.dorrolio.android.dorrolio.model.remote.rest.data.google.GoogleSubscription;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Single;

public interface GooglePlayDeveloperApi {
    @GET("v2/applications/{packageName}/purchases/products/{productId}/tokens/{token}")
    Single<GooglePurchase> getProducts(@Path("packageName") String packageName,
                                    @Path("productId") String productId,
                                    @Path("token") String token);

    /**
     * Uses the same three-part path as getProducts, with subscriptions in place of products and a
     * GoogleSubscription as the answer.
     */
    @GET("v2/applications/{packageName}/purchases/subscriptions/{subscriptionId}/tokens/{token}")
    Single<GoogleSubscription> getSubscriptions(@Path("packageName") String packageName,
                                             @Path("subscriptionId") String subscriptionId,
                                             @Path("token") String token);
}
