/*
 * Reads a login reply into a LoginResponse: user id and auth id from "meta", the access token and
 * its timestamp from "data.token", and rights and last name from "data.user". No read is guarded,
 * so any missing member or wrong type throws out of deserialize instead of giving a partial
 * result.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.login;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrolio.android.dorrolio.data.User;

import java.lang.reflect.Type;

public class LoginDeserializer implements JsonDeserializer<LoginResponse> {
    @Override
    public LoginResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        LoginResponse toReturn = new LoginResponse();
        User user = new User();
        // The User is attached before it is filled, so the returned response holds the same object
        // that the setters below update.
        toReturn.setUser(user);
        JsonObject json = jsonElement.getAsJsonObject();
        JsonObject meta = json.get("meta").getAsJsonObject();
        user.setUserId(meta.get("user_id").getAsString());
        user.setAuthId(meta.get("auth_id").getAsString());
        JsonObject data = json.get("data").getAsJsonObject();
        JsonObject token = data.get("token").getAsJsonObject();
        // The timestamp is kept as the string sent.
        toReturn.setAccessToken(token.get("access_token").getAsString());
        toReturn.setAccessTokenTimeStamp(token.get("access_token_timestamp").getAsString());
        JsonObject userDetails = data.get("user").getAsJsonObject();
        // The rights array is copied and stored as its JSON array text, e.g. ["a","b"], the form
        // the registration and rights responses store and JsonParser.parseRights reads.
        JsonArray rightsAsJsonArray = new JsonArray();
        rightsAsJsonArray.addAll(userDetails.get("rights").getAsJsonArray());
        user.setUserRights(rightsAsJsonArray.toString());
        user.setLastName(userDetails.get("last_name").getAsString());
        return toReturn;
    }
}
