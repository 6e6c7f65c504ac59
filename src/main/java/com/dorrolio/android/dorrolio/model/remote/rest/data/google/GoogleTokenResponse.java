package com.dorrolio.android.dorrolio.model.remote.rest.data.google;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the OAuth refresh-token exchange (GooglePlaySubscriptionAPI), read by Gson's
 * field mapping.
 */
public class GoogleTokenResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private Long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }
}
