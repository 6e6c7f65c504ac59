/*
 * Holds a collection's ids and owner details in plain fields, plus a membership test that compares
 * collectionId alone.
 */
package com.dorrolio.android.dorrolio.data;

import java.util.List;

/**
 * A recipe collection on the server: the user's own or one shared with the user.
 */
public class Collection {
    private long collectionId;
    private long userId;
    private String collectionUUID;
    private String userName;
    private String userEmail;

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCollectionUUID() {
        return collectionUUID;
    }

    public void setCollectionUUID(String collectionUUID) {
        this.collectionUUID = collectionUUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Whether a collection with the same id is in the list.
     */
    public boolean isInList(List<Collection> collections) {
        // A linear scan that stops at the first match. An empty list gives false; a null list or a
        // null element throws NullPointerException.
        for (Collection collection : collections) {
            // Only the id counts, so two collections that differ in UUID or owner but share id 7
            // match, and so do two whose id was never set.
            if (collection.getCollectionId() == collectionId) {
                return true;
            }
        }
        return false;
    }

}
