/*
 * Builds the JSON body for a ShareRequest as two nested objects: "meta" with a timestamp, a fixed
 * comment and a fixed client string, and "data" with the recipient email under to_email and the
 * name under from_name.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.share;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ShareSerializer implements JsonSerializer<ShareRequest> {

    private static final String OENG_0_4_0 = "oeng 0.4.0";
    private static final String NO_COMMENT = "no comment";

    @Override
    public JsonElement serialize(ShareRequest src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject rootJson = new JsonObject();
        JsonObject metaJson = new JsonObject();
        JsonObject dataJson = new JsonObject();

        // The timestamp is sent in its toString form, so a null timestamp throws here.
        metaJson.addProperty("timestamp", src.getTimestamp().toString());
        metaJson.addProperty("comment", NO_COMMENT);
        metaJson.addProperty("client", OENG_0_4_0);

        dataJson.addProperty("to_email", src.getEmail());
        dataJson.addProperty("from_name", src.getName());

        rootJson.add("meta", metaJson);
        rootJson.add("data", dataJson);

        return rootJson;
    }

}
