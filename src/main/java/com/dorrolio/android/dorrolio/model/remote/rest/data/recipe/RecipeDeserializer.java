/*
 * Converts a recipe envelope, with a required "data" object and an optional "meta" object, into a
 * RecipeResponse wrapping one Recipe, which is attached first and then filled field by field.
 * Folders, media, tags, the source link, ingredients, steps and the weekly and favorite flags come
 * from "data". Tag, ingredient, step and date values are handed to the Gson context, so any
 * adapters registered there apply. Nothing is caught here, so a missing required key throws out of
 * deserialize.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.FolderUtils;

public class RecipeDeserializer implements JsonDeserializer<RecipeResponse> {

    /**
     * Overwritten on every call and kept afterward; parseFolder does not read it.
     */
    private JsonObject rootObject;

    @Override
    public RecipeResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        RecipeResponse response = new RecipeResponse();
        JsonObject dataJson;
        JsonObject userMetaJson;
        JsonObject clientMetaJson;
        JsonObject workJson;
        Media media;
        Recipe recipe = new Recipe();
        Folder folder;
        List<Folder> folders = new ArrayList<>();

        response.setRecipe(recipe);

        if (json.getAsJsonObject() != null) {
            rootObject = json.getAsJsonObject();
        }

        // meta is optional. Without it, the user id and remote recipe id are left unset.
        if (rootObject.get("meta") != null) {
            userMetaJson = rootObject.get("meta").getAsJsonObject();
        } else {
            userMetaJson = null;
        }

        dataJson = rootObject.get("data").getAsJsonObject();

        // Only the first note is kept; an empty notes array leaves the comment unset.
        if ((dataJson.get("notes") != null) && (dataJson.get("notes").getAsJsonArray().size() > 0)) {
            recipe.setComment(dataJson.get("notes").getAsJsonArray().get(0).getAsString());
        }

        // Folders come from a single categoryObj, else from the folders array, else from one
        // folder with the default id. The recipe therefore gets at least one folder, unless
        // "folders" is present but empty.
        if (dataJson.get("categoryObj") != null) {
            folder = parseFolder(dataJson.get("categoryObj").getAsJsonObject());
            folders.add(folder);
            recipe.setFolderList(folders);
        } else if (dataJson.get("folders") != null) {
            JsonArray jsonFolders = dataJson.get("folders").getAsJsonArray();
            for (int i = 0; i < jsonFolders.size(); i++) {
                JsonObject folderObject = (JsonObject) jsonFolders.get(i);
                folder = parseFolder(folderObject);
                folders.add(folder);
            }
            recipe.setFolderList(folders);
        } else {
            folder = new Folder(FolderUtils.getDefaultFolderId());
            folders.add(folder);
            recipe.setFolderList(folders);
        }

        recipe.setFolderList(folders);

        // clientmeta is required; its "updated" value becomes the recipe date further down.
        clientMetaJson = dataJson.get("clientmeta").getAsJsonObject();

        if (dataJson.get("medias") != null) {
            JsonArray mediasJson = dataJson.get("medias").getAsJsonArray();
            for (int i = 0; i < mediasJson.size(); i++) {
                JsonObject mediaObject = (JsonObject) mediasJson.get(i);
                // Every media entry must have a url, while a missing role defaults to "snapPhoto".
                // Entries are appended to the new recipe's existing media list.
                if ((mediaObject.get("role") != null)) {
                    media = new Media(mediaObject.get("url").getAsString(), mediaObject.get("role").getAsString());
                } else {
                    media = new Media(mediaObject.get("url").getAsString(), "snapPhoto");
                }
                recipe.getMediaList().add(media);
            }
        }

        if (dataJson.get("tags") != null) {
            JsonArray jsonTags = dataJson.get("tags").getAsJsonArray();
            if (jsonTags.size() > 0) {
                List<String> tags = context.deserialize(jsonTags, new TypeToken<List<String>>() {
                }.getType());
                recipe.setTagList(tags);
            } else {
                // An empty tags array stores the shared immutable empty list, so adding a tag to
                // it later throws UnsupportedOperationException. An absent key leaves the tags
                // unset.
                recipe.setTagList(Collections.EMPTY_LIST);
            }
        }

        // Each level of work.basedOn.url is optional; the link is set only when all three are
        // present.
        if (dataJson.get("work") != null) {
            workJson = dataJson.get("work").getAsJsonObject();
            if (workJson.get("basedOn") != null) {
                JsonObject basedOnJson = workJson.get("basedOn").getAsJsonObject();
                if (basedOnJson.get("url") != null) {
                    recipe.setRecipeLink(basedOnJson.get("url").getAsString());
                }
            }
        }

        // Empty ingredient or step arrays are treated like absent ones and leave the recipe's
        // value unset.
        if ((dataJson.get("ingredients") != null) && (dataJson.get("ingredients").getAsJsonArray().size() > 0)) {
            JsonArray ingredientsJson = dataJson.get("ingredients").getAsJsonArray();
            List<Ingredient> ingredientList = context.deserialize(ingredientsJson, new TypeToken<List<Ingredient>>() {
            }.getType());
            recipe.setIngredients(ingredientList);
        }

        if ((dataJson.get("steps") != null) && (dataJson.get("steps").getAsJsonArray().size() > 0)) {
            JsonArray stepsJson = dataJson.get("steps").getAsJsonArray();
            List<Step> stepsList = context.deserialize(stepsJson, new TypeToken<List<Step>>() {
            }.getType());
            recipe.setSteps(stepsList);
        }

        if (dataJson.get("cook_soon") != null) {
            // Accepts a boolean or the number 1. For true, the first test passes. For 1,
            // getAsBoolean parses the text "1" as false, so the second test applies and 1 == 1
            // gives true. For 0 or false, the result is false.
            boolean weekly = dataJson.get("cook_soon").getAsBoolean() || (!dataJson.get("cook_soon").getAsJsonPrimitive().isBoolean() && dataJson.get("cook_soon").getAsInt() == 1);
            recipe.setIsWeekly(weekly);
        }
        if (dataJson.get("favorite") != null) {
            boolean isFavorite = dataJson.get("favorite").getAsBoolean() || (!dataJson.get("favorite").getAsJsonPrimitive().isBoolean() && dataJson.get("favorite").getAsInt() == 1);
            recipe.setFavorite(isFavorite);
        }
        recipe.setDate(context.deserialize(clientMetaJson.get("updated").getAsJsonPrimitive(), Date.class));
        recipe.setName(dataJson.get("name").getAsString());

        if (userMetaJson != null) {
            // When meta is present, user_id and recipe_id are both required.
            recipe.setUserId(userMetaJson.get("user_id").getAsString());
            recipe.setRemoteRecipeId(userMetaJson.get("recipe_id").getAsLong());
        }
        // uuid and collection_id are required in data. A recipe missing either throws here, after
        // every other field has been filled, and the response is never returned.
        recipe.setLocalRecipeId(dataJson.get("uuid").getAsString());
        recipe.setCollectionId(dataJson.get("collection_id").getAsLong());
        return response;
    }

    /**
     * Builds a Folder from a required integer id. visible may be a boolean, stored as 1 or 0, or a
     * number kept as is, and defaults to 1 when absent. The literal name "(null)" is treated as no
     * name, and order is set only when present.
     */
    private Folder parseFolder(JsonObject folderObject) {
        final int id = folderObject.get("id").getAsInt();
        Folder folder = new Folder(id);
        if (folderObject.get("visible") != null) {
            if (folderObject.get("visible").getAsJsonPrimitive().isBoolean()) {
                folder.setIsVisible((folderObject.get("visible").getAsBoolean() ? 1 : 0));
            } else {
                folder.setIsVisible((folderObject.get("visible").getAsInt()));
            }
        } else {
            folder.setIsVisible(1);
        }
        if (folderObject.get("name") != null) {
            String name = folderObject.get("name").getAsString();
            if (!TextUtils.equals(name, "(null)")) {
                folder.setName(name);
            }
        }
        if (folderObject.get("order") != null) {
            int order = folderObject.get("order").getAsInt();
            folder.setOrder(order);
        }
        return folder;
    }
}
