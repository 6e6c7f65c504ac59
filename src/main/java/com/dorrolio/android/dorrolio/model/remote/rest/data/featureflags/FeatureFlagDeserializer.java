/*
 * Gson deserializer that reads the Android flags under data.android into a FeatureFlag and wraps
 * it in a FeatureFlagResponse. Failures inside the try are logged and swallowed, so a response
 * object is returned even when no flags were read.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.featureflags;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrolio.android.dorrolio.data.FeatureFlag;

import java.lang.reflect.Type;

import unnamed.Logger;

public class FeatureFlagDeserializer implements JsonDeserializer<FeatureFlagResponse> {

    @Override
    public FeatureFlagResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        FeatureFlagResponse response = new FeatureFlagResponse();
        FeatureFlag featureFlag = new FeatureFlag();
        // This call sits outside the try, so a root that is not an object throws out of
        // deserialize instead of being logged.
        JsonObject jsonObject = json.getAsJsonObject();
        // If any key is missing or of the wrong type, the throw lands before setAndroid runs. The
        // partly filled FeatureFlag is then dropped and getAndroid returns null.
        try {

            JsonObject info = jsonObject.get("data").getAsJsonObject();
            JsonObject android = info.get("android").getAsJsonObject();
            featureFlag.setAskUsersForReview(android.get("ask_users_for_review").getAsBoolean());
            featureFlag.setShowFirsTimePurhcaseScreen(android.get("show_firstime_purhcase_screen").getAsBoolean());
            featureFlag.setRecipeSchemaVersion(android.get("recipe_schema_version").getAsString());
            featureFlag.setMinVersionAllowed(android.get("min_version_allowed").getAsString());
            response.setAndroid(featureFlag);
        }catch (Throwable throwable){
            Logger.log(throwable.getMessage());
        }
        return response;
    }
}
