/*
 * Carries the inputs CategoryListSerializer needs to build a folders body: the user id and
 * last-update time for the meta and clientmeta blocks, an optional UUID, the folders to send, and
 * a Context used to resolve folder names.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.category;

import android.content.Context;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.List;

public class CategoryListRequest {
    private String userId;
    private String lastUpdateCategoriesTime;
    /**
     * Must be non-null before serialization, because the serializer loops over it.
     */
    private List<Folder> folders;
    private String internalUUID;
    /**
     * CategoryListSerializer never writes this field to JSON; it only passes it to
     * Folder.getFolderName.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getInternalUUID() {
        return internalUUID;
    }

    public void setInternalUUID(String internalUUID) {
        this.internalUUID = internalUUID;
    }

    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastUpdateCategoriesTime() {
        return lastUpdateCategoriesTime;
    }

    public void setLastUpdateCategoriesTime(String lastUpdateCategoriesTime) {
        this.lastUpdateCategoriesTime = lastUpdateCategoriesTime;
    }
}
