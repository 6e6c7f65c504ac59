package com.dorrolio.android.dorrolio.model.remote.rest.data.category;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.List;

/**
 * The folders of a folders answer, in the server's order, as CategoryListDeserializer reads them.
 */
public class CategoryListResponse {
    private List<Folder> folders;

    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }
}
