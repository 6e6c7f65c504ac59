/*
 * Carries the list of approved shared accounts produced by ShareResponseApprovedListDeserializer,
 * which always sets a list, empty when the response array is empty.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.shareapprovedlist;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;

import java.util.ArrayList;

public class ShareApprovedListResponse {

    private ArrayList<ApprovedSharedAccount> approvedAccountsList;

//<editor-fold desc="Public API">

    /*==============================================================================================
    ===========================================  Public API  =====================================
    ==============================================================================================*/

    public ArrayList<ApprovedSharedAccount> getApprovedAccountsList() {
        // Returns the stored list itself, so changes the caller makes are seen by every other
        // holder of this response.
        return approvedAccountsList;
    }

    public void setApprovedAccountsList(ArrayList<ApprovedSharedAccount> approvedAccountsList) {
        this.approvedAccountsList = approvedAccountsList;
    }

    //</editor-fold>

}
