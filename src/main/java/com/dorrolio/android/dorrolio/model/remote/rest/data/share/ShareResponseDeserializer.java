/*
 * Turns a Gson tree into a ShareResponse by reading nine fixed keys from the object under the
 * top-level "data" key and passing each value to the matching setter.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.share;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ShareResponseDeserializer implements JsonDeserializer<ShareResponse> {

    @Override
    public ShareResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ShareResponse shareResponse = new ShareResponse();
        // The root must be an object whose "data" member is itself an object; if "data" is absent,
        // get returns null and the chained call throws a NullPointerException.
        JsonObject data = json.getAsJsonObject().get("data").getAsJsonObject();

        // Every key must be present: a missing one makes get return null and the read fails, so
        // the whole share fails to parse.
        shareResponse.setId(data.get("id").getAsLong());
        shareResponse.setFromUserId(data.get("from_user_id").getAsLong());
        shareResponse.setFromEmail(data.get("from_email").getAsString());
        shareResponse.setUpdated(data.get("updated").getAsString());
        shareResponse.setUuid(data.get("uuid").getAsString());
        shareResponse.setFromName(data.get("from_name").getAsString());
        shareResponse.setGroupName(data.get("group_name").getAsString());
        shareResponse.setToEmail(data.get("to_email").getAsString());
        shareResponse.setCreated(data.get("created").getAsString());

        return shareResponse;
    }

}
