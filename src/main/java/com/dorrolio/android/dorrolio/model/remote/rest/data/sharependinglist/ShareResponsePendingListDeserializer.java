/*
 * Reads the invites array found at data.group_invites and maps each invite, in order, to a
 * PendingSharedAccount. It uses the same nine keys ShareResponseDeserializer reads for a single
 * share, then wraps the list in a SharePendingListResponse.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.sharependinglist;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrolio.android.dorrolio.data.PendingSharedAccount;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ShareResponsePendingListDeserializer implements JsonDeserializer<SharePendingListResponse> {

    @Override
    public SharePendingListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SharePendingListResponse sharePendingListResponse = new SharePendingListResponse();
        ArrayList<PendingSharedAccount> pendingSharedAccountsList = new ArrayList<>();
        // Unlike the approved list, "data" here is an object and the array sits one level down
        // under group_invites; if either member is missing, the chained call throws a
        // NullPointerException.
        JsonArray groupInvites = json.getAsJsonObject().get("data").getAsJsonObject().get("group_invites").getAsJsonArray();

        for (int i = 0; i < groupInvites.size(); i++) {
            // A non-object entry throws ClassCastException, and any missing key in an invite makes
            // get return null and fails the whole parse.
            JsonObject group = (JsonObject) groupInvites.get(i);

            PendingSharedAccount pendingSharedAccount = new PendingSharedAccount();
            pendingSharedAccount.setId(group.get("id").getAsLong());
            pendingSharedAccount.setFromUserId(group.get("from_user_id").getAsLong());
            pendingSharedAccount.setFromEmail(group.get("from_email").getAsString());
            pendingSharedAccount.setUpdated(group.get("updated").getAsString());
            pendingSharedAccount.setUuid(group.get("uuid").getAsString());
            pendingSharedAccount.setFromName(group.get("from_name").getAsString());
            pendingSharedAccount.setGroupName(group.get("group_name").getAsString());
            pendingSharedAccount.setToEmail(group.get("to_email").getAsString());
            pendingSharedAccount.setCreated(group.get("created").getAsString());

            pendingSharedAccountsList.add(pendingSharedAccount);
        }

        sharePendingListResponse.setPendingAccountsList(pendingSharedAccountsList);

        return sharePendingListResponse;
    }

}
