/*
 * Writes a WipeMediaRequest as {"meta": {"user_id": ...}, "data": {"url": ...}}, the same envelope
 * the meal-plan request uses.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.media;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class WipeMediaSerializer implements JsonSerializer<WipeMediaRequest> {
    @Override
    public JsonElement serialize(WipeMediaRequest src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        JsonObject meta = new JsonObject();
        JsonObject data = new JsonObject();

        // addProperty stores a null user id or url as JSON null rather than throwing.
        meta.addProperty("user_id", src.getUserId());
        data.addProperty("url", src.getUrl());

        jsonObject.add("meta", meta);
        jsonObject.add("data", data);

        return jsonObject;
    }
}
