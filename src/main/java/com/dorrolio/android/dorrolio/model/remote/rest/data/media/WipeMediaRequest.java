package com.dorrolio.android.dorrolio.model.remote.rest.data.media;

/**
 * Asks the server to delete one uploaded file of the user, written by WipeMediaSerializer.
 */
public class WipeMediaRequest {

    private String userId;
    private String url;

    public WipeMediaRequest(String userId, String url) {
        this.userId = userId;
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUrl() {
        return url;
    }
}
