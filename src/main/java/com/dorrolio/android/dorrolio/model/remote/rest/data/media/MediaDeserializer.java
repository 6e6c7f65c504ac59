/*
 * Reads the string at data.url from a media response into a MediaResponse.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.media;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class MediaDeserializer implements JsonDeserializer<MediaResponse> {

    @Override
    public MediaResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        MediaResponse mediaResponse = new MediaResponse();

        JsonObject rootObject = json.getAsJsonObject();
        // No key is checked or caught here. A missing "data" or "url" throws NullPointerException,
        // and a non-object "data" throws IllegalStateException, out of deserialize.
        String url = rootObject.get("data").getAsJsonObject().get("url").getAsString();
        mediaResponse.setUrl(url);
        return mediaResponse;
    }
}
