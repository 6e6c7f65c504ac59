/*
 * Reads a response whose "data" member is a JSON array and maps each element, in order, to an
 * ApprovedSharedAccount built from ten fixed keys. It then wraps the resulting list in a
 * ShareApprovedListResponse. An empty array yields an empty list rather than null.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.shareapprovedlist;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ShareResponseApprovedListDeserializer implements JsonDeserializer<ShareApprovedListResponse> {

    @Override
    public ShareApprovedListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ShareApprovedListResponse shareApprovedListResponse = new ShareApprovedListResponse();
        ArrayList<ApprovedSharedAccount> approvedSharedAccountArrayList = new ArrayList<>();
        JsonArray data = json.getAsJsonObject().get("data").getAsJsonArray();

        for (int i = 0; i < data.size(); i++) {
            // Each element is cast straight to JsonObject, so an array entry that is not an object
            // throws ClassCastException and no list is returned.
            JsonObject group = (JsonObject) data.get(i);
            ApprovedSharedAccount approvedSharedAccount = new ApprovedSharedAccount();

            approvedSharedAccount.setIsDefault(Boolean.TRUE);
            // All ten keys must be present in every element; one missing key makes get return null
            // and aborts the whole parse.
            approvedSharedAccount.setId(group.get("id").getAsLong());
            approvedSharedAccount.setUserId(group.get("user_id").getAsLong());
            approvedSharedAccount.setUuid(group.get("uuid").getAsString());
            approvedSharedAccount.setCreated(group.get("created").getAsString());
            approvedSharedAccount.setUpdated(group.get("updated").getAsString());
            approvedSharedAccount.setEmail(group.get("email").getAsString());
            approvedSharedAccount.setUserName(group.get("user_name").getAsString());
            approvedSharedAccount.setName(group.get("name").getAsString());
            approvedSharedAccount.setChannel(group.get("channel").getAsString());
            // is_default decides the flag the account ends with, replacing the TRUE set at the top
            // of the loop body.
            approvedSharedAccount.setIsDefault(group.get("is_default").getAsBoolean());

            approvedSharedAccountArrayList.add(approvedSharedAccount);
        }

        shareApprovedListResponse.setApprovedAccountsList(approvedSharedAccountArrayList);

        return shareApprovedListResponse;
    }

}
