/*
 * Turns a folders response of the form {"meta":{...},"data":{"categories":[...]}} into a
 * CategoryListResponse. deserialize checks the envelope and passes each category object to
 * parseFolder, which builds a Folder from its id and then fills in visibility, name and order. The
 * resulting folder list is never null.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.category;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.dorrolio.android.dorrolio.data.Folder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryListDeserializer implements JsonDeserializer<CategoryListResponse> {

    /**
     * id is required, because without it get returns null and getAsInt throws. For
     * {"id":3,"visible":false,"name":"(null)"} the result is Folder 3 with visibility 0 and
     * neither name nor order set.
     */
    private Folder parseFolder(JsonObject categoryListItem) {
        Folder folder = new Folder(categoryListItem.get("id").getAsInt());

        // visible may be a boolean or a number, and a missing key counts as visible (1). A JSON
        // null value is a JsonNull, not Java null, so it passes this check and then fails in
        // getAsJsonPrimitive.
        if (categoryListItem.get("visible") != null) {
            final JsonPrimitive jsonPrimitive = categoryListItem.get("visible").getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                folder.setIsVisible(categoryListItem.get("visible").getAsBoolean() ? 1 : 0);
            } else {
                folder.setIsVisible(categoryListItem.get("visible").getAsInt());
            }
        } else {
            folder.setIsVisible(1);
        }

        if (categoryListItem.get("name") != null){
            final String name = categoryListItem.get("name").getAsString();
            // The text "(null)" is treated as no name, so the Folder keeps whatever name it
            // started with.
            if (!TextUtils.equals(name, "(null)")){
                folder.setName(name);
            }
        }

        if (categoryListItem.get("order") != null){
            folder.setOrder(categoryListItem.get("order").getAsInt());
        }

        return folder;
    }

    @Override
    public CategoryListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        CategoryListResponse categoryListResponse = new CategoryListResponse();

        List<Folder> folders = new ArrayList<>();
        JsonObject jsonObject = json.getAsJsonObject();
        // Fails early when the "meta" object is missing or malformed
        jsonObject.get("meta").getAsJsonObject();
        JsonObject dataItem = jsonObject.get("data").getAsJsonObject();
        JsonElement categoriesElement = dataItem.get("categories");
        // A missing categories key yields an empty folder list rather than an error, but meta and
        // data must both be present as objects.
        JsonArray categoryList = categoriesElement != null ? categoriesElement.getAsJsonArray() : null;
        if (categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                folders.add(parseFolder(categoryList.get(i).getAsJsonObject()));
            }
        }
        categoryListResponse.setFolders(folders);
        return categoryListResponse;
    }
}
