/*
 * Builds the JSON body for a CategoryListRequest. The meta block holds the user id and an empty
 * comment, and the data block holds clientmeta, an optional uuid, one entry per folder and a fixed
 * schema tag. Each category entry uses the same keys that CategoryListDeserializer reads back.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.category;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorrolio.android.dorrolio.data.Folder;

import java.lang.reflect.Type;

public class CategoryListSerializer implements JsonSerializer<CategoryListRequest> {

    private static final String ANDROID_CLIENT_APP = "AndroidClientApp";
    private static final String SCHEMA = "OE.1.0.0";

    @Override
    public JsonElement serialize(CategoryListRequest src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject rootObject = new JsonObject();
        JsonObject meta = new JsonObject();
        JsonObject data = new JsonObject();

        meta.addProperty("user_id", src.getUserId());
        meta.addProperty("comment", "");

        JsonObject clientmeta = new JsonObject();
        clientmeta.addProperty("updated", src.getLastUpdateCategoriesTime());
        clientmeta.addProperty("clientApp", ANDROID_CLIENT_APP);

        data.add("clientmeta", clientmeta);

        // uuid is written only when it is set; every other key is always present.
        if (src.getInternalUUID()!= null){
            data.addProperty("uuid", src.getInternalUUID());
        }

        JsonArray categories = new JsonArray();
        for (Folder folder: src.getFolders()){
            JsonObject item = new JsonObject();
            // Only an isVisible of exactly 1 becomes true, so 0 and 2 both become false, and the
            // deserializer reads false back as 0.
            item.addProperty("visible", folder.getIsVisible() == 1);
            item.addProperty("order", folder.getOrder());
            item.addProperty("id", folder.getId());

            // The name is resolved with the request's Context, and a null or "Unknown" result
            // leaves the name key out, so no placeholder text is sent.
            final String folderName = folder.getFolderName(src.getContext());

            if (folderName != null && !TextUtils.equals(folderName, "Unknown")){
                item.addProperty("name", folderName);
            }

            categories.add(item);
        }

        data.add("categories", categories);
        data.addProperty("schema", SCHEMA);

        rootObject.add("meta", meta);
        rootObject.add("data", data);

        return rootObject;
    }
}
