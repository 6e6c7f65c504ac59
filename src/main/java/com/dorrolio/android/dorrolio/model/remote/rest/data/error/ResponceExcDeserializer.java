/*
 * Gson deserializer that builds a ResponseException from a body whose "error" object holds
 * "internal_code", "code" and "message". It logs the result through Logger before returning it.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.error;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import unnamed.Logger;

public class ResponceExcDeserializer implements JsonDeserializer<ResponseException> {

    @Override
    public ResponseException deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        ResponseException exception = new ResponseException();
        JsonObject jsonObject = json.getAsJsonObject();
            // JsonObject.get returns null for a missing key, and the getAs call after it then
            // throws, so all four keys are required.
            JsonObject errorO = jsonObject.get("error").getAsJsonObject();
            exception.setInternalCode(errorO.get("internal_code").getAsString());
            exception.setCode(errorO.get("code").getAsInt());
            exception.setMessage(errorO.get("message").getAsString());
        Logger.log("exception >> "+exception.toString());
        return exception;
    }
}
