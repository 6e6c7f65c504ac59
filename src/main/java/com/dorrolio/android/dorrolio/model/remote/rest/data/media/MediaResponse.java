package com.dorrolio.android.dorrolio.model.remote.rest.data.media;

/**
 * A URL the server hands out in data.url, read by MediaDeserializer.
 */
public class MediaResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
