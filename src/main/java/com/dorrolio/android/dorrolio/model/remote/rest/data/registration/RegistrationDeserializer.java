/*
 * Gson deserializer that turns a registration reply into a RegistrationResponse holding a new
 * User. The user id comes from the "meta" object, while country, names and the "transactions" and
 * "rights" arrays come from "data"; the arrays are kept as JSON text rather than parsed.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.registration;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrolio.android.dorrolio.data.User;

import java.lang.reflect.Type;

public class RegistrationDeserializer implements JsonDeserializer<RegistrationResponse>{
	
	@Override
	public RegistrationResponse deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		RegistrationResponse registrationResponse = new RegistrationResponse();
		User user = new User();
		registrationResponse.setUser(user);

		JsonObject jsonObject = element.getAsJsonObject();
		// A missing "meta", "user_id" or "data" key makes get return null and the chained call
		// throw, failing the whole parse; no field here has a fallback.
		JsonElement jsonUserId = jsonObject.get("meta").getAsJsonObject().get("user_id");
		user.setUserId(jsonUserId.getAsString());
		
		JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
		user.setCountry(dataObject.get("country").getAsString());
		user.setLastName(dataObject.get("last_name").getAsString());
		user.setName(dataObject.get("name").getAsString());
		// toString stores each array as compact JSON text, e.g. [] for an empty one.
		user.setUserTransactions(dataObject.get("transactions").getAsJsonArray().toString());
		user.setUserRights(dataObject.get("rights").getAsJsonArray().toString());
		
		return registrationResponse;
	}

}
