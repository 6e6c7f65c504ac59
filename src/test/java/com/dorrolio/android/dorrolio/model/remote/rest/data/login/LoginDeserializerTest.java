/*
 * Checks that LoginDeserializer, registered for LoginResponse in a Gson instance, reads the
 * server's login answer. The token and its timestamp come from data.token, the user id and auth id
 * from meta, and the other user fields from data.user. The second test checks that an answer
 * without data.token throws instead of producing a partial response.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.junit.Test;

public class LoginDeserializerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LoginResponse.class, new LoginDeserializer())
            .create();

    @Test
    public void readsTheTokenAndTheSignedInUserFromTheServerAnswer() {
        LoginResponse response = gson.fromJson("{\"meta\":{\"user_id\":17,\"auth_id\":\"cook@example.com\"},"
                + "\"data\":{\"token\":{\"access_token\":\"t-1\",\"access_token_timestamp\":\"2024-01-01T00:00:00Z\"},"
                + "\"user\":{\"rights\":[{\"right_type\":\"premium\"}],\"last_name\":\"Doe\"}}}", LoginResponse.class);

        assertEquals("t-1", response.getAccessToken());
        assertEquals("2024-01-01T00:00:00Z", response.getAccessTokenTimeStamp());
        // The numeric user_id 17 in meta comes back as the string "17".
        assertEquals("17", response.getUser().getUserId());
        assertEquals("cook@example.com", response.getUser().getAuthId());
        assertEquals("Doe", response.getUser().getLastName());
        // The rights stay as their raw JSON text instead of being parsed into objects.
        assertEquals("[{\"right_type\":\"premium\"}]", response.getUser().getUserRights());
    }

    @Test
    public void anAnswerWithoutTheTokenIsRefusedWhole() {
        // Any RuntimeException passes, so a JsonParseException or any other failure in the
        // deserializer counts as a refusal.
        assertThrows(RuntimeException.class, () -> gson.fromJson(
                "{\"meta\":{\"user_id\":1,\"auth_id\":\"a\"},\"data\":{\"user\":{\"rights\":[],\"last_name\":\"\"}}}",
                LoginResponse.class));
    }
}
