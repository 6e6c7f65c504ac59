/*
 * Requests an OAuth 2.0 access token by posting the grant type, the client id and secret, and a
 * refresh token as form fields, then reads the reply as a GoogleTokenResponse.
 */
package com.dorrolio.android.dorrolio.model.remote.rest;

import com.dorrolio.android.dorrolio.model.remote.rest.data.google.GoogleTokenResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Single;

public interface GooglePlaySubscriptionAPI {
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Accept: application/sparql-results+json"})
    @POST("o/oauth2/token")
    Single<GoogleTokenResponse> getAccessToken(@Field("grant_type") String grantType,
                                            @Field("client_id") String clientId,
                                            @Field("client_secret") String clientSecret,
                                            @Field("refresh_token") String refreshToken);
}
