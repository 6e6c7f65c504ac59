/*
 * Converts a recipe-from-link JSON reply into a RecipeFromLinkResponse holding one Recipe.
 * deserialize reads "recipe" and hands its "data" object to deserializeData. deserializeData
 * builds the Recipe through a fixed series of helpers and attaches it to the response. deserialize
 * then hands "meta" to deserializeMeta, which writes ids into that same Recipe, so data must be
 * read before meta. Errors are logged, not thrown: a failing data helper stops the helpers after
 * it but keeps the partly filled Recipe.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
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
import unnamed.Logger;

public class RecipeFromLinkDeserializer implements JsonDeserializer<RecipeFromLinkResponse> {

    @Override
    public RecipeFromLinkResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        RecipeFromLinkResponse response = new RecipeFromLinkResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        try {

            JsonObject recipe = jsonObject.get("recipe").getAsJsonObject();

            JsonObject jsonData = recipe.get("data").getAsJsonObject();
            deserializeData(jsonData, response, context);

            JsonObject jsonMeta = recipe.get("meta").getAsJsonObject();
            // response.getRecipe() is the Recipe set by deserializeData. A missing "meta" key
            // makes get return null, so getAsJsonObject throws and the exception is caught below.
            deserializeMeta(jsonMeta, response.getRecipe());

        } catch (Throwable e) {
            // Any Throwable, including JSON type errors, ends parsing here; only the message is
            // logged, and the caller gets the response as far as it got.
            Logger.log(e.getMessage());
        }
        return response;
    }

    private void deserializeData(JsonObject jsonData, RecipeFromLinkResponse response, JsonDeserializationContext context) {
        Recipe recipe = new Recipe();
        if (jsonData != null) {
            try {
                // Runs first and reads the required "name", "uuid" and "collection_id". If any is
                // missing it throws, and folders, media, steps, tags, ingredients and date are all
                // skipped.
                deserializeRecipeData(jsonData, recipe);

                deserializeFolders(jsonData, recipe);

                deserializeMedia(jsonData, recipe);

                deserializeSteps(jsonData, recipe, context);

                deserializeTags(jsonData, recipe, context);

                deserializeIngredients(jsonData, recipe, context);

                // Runs last and needs "clientmeta"."updated"; a reply without it throws here after
                // the other fields are already on the recipe.
                deserializeClientMeta(jsonData, recipe, context);
            } catch (Throwable e) {
                Logger.log(e.getMessage());
            }
        }
        // Set outside the try, so the response gets a Recipe even when jsonData is null or a
        // helper failed.
        response.setRecipe(recipe);
    }

    private void deserializeFolders(JsonObject jsonData, Recipe recipe) {
        List<Folder> folderList = new ArrayList<>();
        // Folder source order: the "folders" array wins, then the single "categoryObj", and with
        // neither the default folder id from FolderUtils is used.
        if (jsonData.get("folders") != null) {
            JsonArray jsonFolders = jsonData.get("folders").getAsJsonArray();
            for (int i = 0; i < jsonFolders.size(); i++) {
                JsonObject folderRemote = (JsonObject) jsonFolders.get(i);
                Folder folderLocal = parseFolder(folderRemote);
                folderList.add(folderLocal);
            }
            recipe.setFolderList(folderList);
        } else if (jsonData.get("categoryObj") != null) {
            JsonObject folderRemote = jsonData.get("categoryObj").getAsJsonObject();
            Folder folderLocal = parseFolder(folderRemote);
            folderList.add(folderLocal);
            recipe.setFolderList(folderList);
        } else {
            folderList.add(new Folder(FolderUtils.getDefaultFolderId()));
            recipe.setFolderList(folderList);
        }
    }

    private void deserializeMedia(JsonObject jsonData, Recipe recipe) {
        if (jsonData.get("medias") != null) {
            JsonArray mediaArray = jsonData.get("medias").getAsJsonArray();
            for (int i = 0; i < mediaArray.size(); i++) {
                JsonObject mediaObject = (JsonObject) mediaArray.get(i);
                // Media entries without "url" are skipped, so the media list can be shorter than
                // the array.
                if (mediaObject.get("url") != null) {
                    Media media = new Media();
                    media.setRemoteUrl(mediaObject.get("url").getAsString());
                    recipe.getMediaList().add(media);
                }
            }
        }
    }

    private void deserializeClientMeta(JsonObject jsonData, Recipe recipe, JsonDeserializationContext context) {
        JsonPrimitive clientmetaJson = jsonData.get("clientmeta").getAsJsonObject().get("updated").getAsJsonPrimitive();
        // Conversion is delegated to the Date adapter of the Gson instance, so the accepted format
        // depends on that configuration.
        Date deserialize = context.deserialize(clientmetaJson, Date.class);
        recipe.setDate(deserialize);
    }

    private void deserializeIngredients(JsonObject jsonData, Recipe recipe, JsonDeserializationContext context) {
        // A missing or empty array leaves the Recipe's ingredients as they were; only a non-empty
        // array replaces them.
        if (jsonData.get("ingredients") != null && jsonData.get("ingredients").getAsJsonArray().size() > 0) {
            List<Ingredient> ingredientList = context.deserialize(jsonData.get("ingredients").getAsJsonArray(),
                    new TypeToken<List<Ingredient>>() {
                    }.getType());
            recipe.setIngredients(ingredientList);
        }
    }

    private void deserializeTags(JsonObject jsonData, Recipe recipe, JsonDeserializationContext context) {
        // Unlike steps and ingredients, an empty tags array sets an empty list; only a missing key
        // leaves tags untouched.
        if (jsonData.get("tags") != null) {
            JsonArray tagsArray = jsonData.get("tags").getAsJsonArray();
            if (tagsArray.size() > 0) {
                List<String> tagList = context.deserialize(tagsArray, new TypeToken<List<String>>() {
                }.getType());
                recipe.setTagList(tagList);
            } else {
                recipe.setTagList(Collections.emptyList());
            }
        }
    }

    private void deserializeSteps(JsonObject jsonData, Recipe recipe, JsonDeserializationContext context) {
        if (jsonData.get("steps") != null && jsonData.get("steps").getAsJsonArray().size() > 0) {
            List<Step> stepList = context.deserialize(jsonData.get("steps").getAsJsonArray(), new TypeToken<List<Step>>() {
            }.getType());
            recipe.setSteps(stepList);
        }
    }

    private void deserializeMeta(JsonObject jsonMeta, Recipe recipe) {
        if (jsonMeta != null) {
            recipe.setUserId(jsonMeta.get("user_id").getAsString());
            recipe.setRemoteRecipeId(jsonMeta.get("recipe_id").getAsLong());
        }
    }

    private void deserializeRecipeData(JsonObject jsonData, Recipe recipe) {
        if (jsonData.get("cook_soon") != null) {
            // Accepts a boolean or a 0/1 flag. Gson's getAsBoolean parses a non-boolean primitive
            // from its text. So true gives true and false gives false. The number 1 gives
            // parseBoolean("1") = false and falls to the second part, where it is not a boolean
            // and getAsInt() == 1, so the result is true. A string like "yes" fails getAsInt and
            // aborts the data helpers.
            recipe.setIsWeekly(jsonData.get("cook_soon").getAsBoolean() ? jsonData.get("cook_soon").getAsBoolean() : !jsonData.get("cook_soon").getAsJsonPrimitive().isBoolean() && jsonData.get("cook_soon").getAsInt() == 1);
        }
        if (jsonData.get("favorite") != null) {
            // Same boolean-or-0/1 rule as cook_soon.
            recipe.setFavorite(jsonData.get("favorite").getAsBoolean() ? jsonData.get("favorite").getAsBoolean() : !jsonData.get("favorite").getAsJsonPrimitive().isBoolean() && jsonData.get("favorite").getAsInt() == 1);
        }
        if (jsonData.get("notes") != null) {
            if (jsonData.get("notes").getAsJsonArray().size() > 0) {
                // Only the first note becomes the comment; later notes are ignored.
                recipe.setComment(jsonData.get("notes").getAsJsonArray().get(0).getAsString());
            }
        }
        if (jsonData.get("work") != null) {
            JsonObject relatedEvent = jsonData.get("work").getAsJsonObject();
            if (relatedEvent.get("basedOn") != null) {
                JsonObject relatedEventAsJsonObject = relatedEvent.get("basedOn").getAsJsonObject();
                if (relatedEventAsJsonObject.get("url") != null) {
                    recipe.setRecipeLink(relatedEventAsJsonObject.get("url").getAsString());
                }
            }
        }
        recipe.setName(jsonData.get("name").getAsString());
        recipe.setLocalRecipeId(jsonData.get("uuid").getAsString());
        recipe.setCollectionId(jsonData.get("collection_id").getAsLong());
    }

    private Folder parseFolder(JsonObject folderRemote) {
        Folder folderLocal = new Folder(folderRemote.get("id").getAsInt());
        // Visibility is stored as an int flag: true/false map to 1/0, a number is kept as is, and
        // a missing key means visible (1).
        if (folderRemote.get("visible") != null) {
            if (folderRemote.get("visible").getAsJsonPrimitive().isBoolean()) {
                folderLocal.setIsVisible(folderRemote.get("visible").getAsBoolean() ? 1 : 0);
            } else {
                folderLocal.setIsVisible(folderRemote.get("visible").getAsInt());
            }
        } else {
            folderLocal.setIsVisible(1);
        }
        if (folderRemote.get("name") != null) {
            String name = folderRemote.get("name").getAsString();
            // A literal "(null)" name counts as no name and leaves the Folder's name unset.
            if (!TextUtils.equals(name, "(null)")) {
                folderLocal.setName(name);
            }
        }
        if (folderRemote.get("order") != null) {
            folderLocal.setOrder(folderRemote.get("order").getAsInt());
        }
        return folderLocal;
    }
}
