package com.dorrolio.android.dorrolio.model.remote.rest.data.share;

/**
 * An invitation to share the collection with another account, written by ShareSerializer: the
 * invitee's email and the sender's name, with the time of asking in meta.
 */
public class ShareRequest {

    private Long timestamp;
    private String email;
    private String name;

    public ShareRequest(String email, String name) {
        this.timestamp = System.currentTimeMillis();
        this.email = email;
        this.name = name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
