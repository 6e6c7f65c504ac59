/*
 * Builds the login request body: an empty "meta" object and a "data" object with the email and
 * password taken from the LoginRequest.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LoginSerializer  implements JsonSerializer<LoginRequest> {
    public LoginSerializer() {
    }
    @Override
    public JsonElement serialize(LoginRequest loginRequest, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject server = new JsonObject();
        JsonObject meta = new JsonObject();
        JsonObject data = new JsonObject();
        // A null email or password is written as a JSON null rather than left out.
        data.addProperty("email", loginRequest.getEmail());
        data.addProperty("password", loginRequest.getPassword());
        server.add("meta", meta);
        server.add("data", data);
        return server;
    }
}
