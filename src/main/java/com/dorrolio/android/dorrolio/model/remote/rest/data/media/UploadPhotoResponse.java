package com.dorrolio.android.dorrolio.model.remote.rest.data.media;

/**
 * The address of an uploaded photo, read from data.url by UploadPhotoDeserializer.
 */
public class UploadPhotoResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
