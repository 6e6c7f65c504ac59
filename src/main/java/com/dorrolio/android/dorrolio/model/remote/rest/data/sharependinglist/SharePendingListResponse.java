/*
 * Carries the pending share invites produced by ShareResponsePendingListDeserializer, which always
 * sets a list, empty when no invites come back.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.sharependinglist;

import com.dorrolio.android.dorrolio.data.PendingSharedAccount;

import java.util.ArrayList;

public class SharePendingListResponse {

    private ArrayList<PendingSharedAccount> pendingAccountsList;

//<editor-fold desc="Public API">

    /*==============================================================================================
    ===========================================  Public API  =====================================
    ==============================================================================================*/

    public ArrayList<PendingSharedAccount> getPendingAccountsList() {
        // Returns the stored list, not a copy, so callers share it with this response.
        return pendingAccountsList;
    }

    public void setPendingAccountsList(ArrayList<PendingSharedAccount> pendingAccountsList) {
        this.pendingAccountsList = pendingAccountsList;
    }

    //</editor-fold>
}
