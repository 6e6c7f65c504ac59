/*
 * Extracts the string at data.url from a photo upload response into an UploadPhotoResponse,
 * reading it the same way MediaDeserializer does.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.media;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UploadPhotoDeserializer implements JsonDeserializer<UploadPhotoResponse> {
    @Override
    public UploadPhotoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        UploadPhotoResponse uploadPhotoResponse = new UploadPhotoResponse();

        JsonObject rootObject = json.getAsJsonObject();
        // Both levels are required. A missing "data" or "url" key throws NullPointerException out
        // of deserialize instead of producing a null url.
        String url = rootObject.get("data").getAsJsonObject().get("url").getAsString();
        uploadPhotoResponse.setUrl(url);
        return uploadPhotoResponse;
    }
}
