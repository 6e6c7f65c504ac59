/*
 * Turns a web recipe JSON object into a RecipeFromWebResponse whose Recipe is built field by field
 * in deserialize. The two static helpers return null for a null parent object, a missing key or a
 * JSON null, which lets most fields be optional. Only the folder fallback catches anything, so any
 * other malformed field throws out of deserialize.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Logger;

public class RecipeFromWebDeserializer implements JsonDeserializer<RecipeFromWebResponse> {
    /**
     * Returns null for a null parent, an absent key or a JSON null value, so callers need only one
     * null check.
     */
    private static JsonElement getSafeJsonElement(JsonObject object, String elementName) {
        if (object == null || object.isJsonNull()) {
            return null;
        }
        JsonElement general = object.get(elementName);
        if (general == null || general.isJsonNull()) {
            return null;
        }
        return general;
    }

    /**
     * Adds a type check: an object or array value also yields null, e.g. {"datePublished":{}}
     * gives null.
     */
    private static JsonPrimitive getSafeJsonPrimitive(JsonObject object, String elementName) {
        JsonElement general = getSafeJsonElement(object, elementName);
        if (general == null || !general.isJsonPrimitive()) {
            return null;
        }

        return general.getAsJsonPrimitive();
    }

    @Override
    public RecipeFromWebResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        RecipeFromWebResponse response = new RecipeFromWebResponse();

        Recipe recipe = new Recipe();
        response.setRecipe(recipe);

        JsonObject rootObject = json.getAsJsonObject();
        JsonElement work = getSafeJsonElement(rootObject, "work");

        JsonObject basedOnObject = null;
        if (work != null) {
            JsonObject workObject = work.getAsJsonObject();
            // When "work" exists, its "basedOn" must too; without it get returns null and this
            // line throws.
            basedOnObject = workObject.get("basedOn").getAsJsonObject();
        }
        if (getSafeJsonElement(rootObject, "notes") != null) {
            JsonArray jsonComments = rootObject.get("notes").getAsJsonArray();
            StringBuilder builder = new StringBuilder();
            for (JsonElement element : jsonComments) {
                // A note is read as its text. Empty notes are dropped and the rest are joined
                // one a line: ["a","","b"] gives "a\nb".
                String string = element.getAsString();
                // Also drops a note whose text is just two quote characters.
                if (!string.isBlank() && !string.equals("\"\"")) {
                    builder.append(builder.length() > 0 ? "\n" : "").append(string);
                }
            }
            recipe.setComment(builder.toString());
        }
        List<Folder> folderList = new ArrayList<>();
        // A missing or JSON null "folders" key yields null here. The resulting NullPointerException falls
        // back to "categoryObj", and then to an empty list. Only folder ids are kept.
        try {
            JsonArray jsonFolders = getSafeJsonElement(rootObject, "folders").getAsJsonArray();
            for (int i = 0; i < jsonFolders.size(); i++) {
                JsonObject folderRemote = (JsonObject) jsonFolders.get(i);
                // If an element lacks "id", the NullPointerException is caught below after earlier
                // folders were added. The categoryObj folder is then appended to that partial
                // list.
                int intFolder = folderRemote.get("id").getAsInt();
                Folder folderLocal = new Folder(intFolder);
                folderList.add(folderLocal);
            }
            recipe.setFolderList(folderList);
        } catch (NullPointerException e) {
            try {
                JsonObject folderRemote = getSafeJsonElement(rootObject, "categoryObj").getAsJsonObject();
                int intFolder = folderRemote.get("id").getAsInt();
                Folder folderLocal = new Folder(intFolder);
                folderList.add(folderLocal);
                recipe.setFolderList(folderList);
            } catch (NullPointerException e1) {
                // Unlike the link deserializer there is no default folder, so the list stays empty
                // or partial.
                recipe.setFolderList(folderList);
            }
        }

        JsonElement mediaArrayTmp = getSafeJsonElement(rootObject, "medias");
        if (mediaArrayTmp != null) {
            JsonArray mediaArray = mediaArrayTmp.getAsJsonArray();
            for (int i = 0; i < mediaArray.size(); i++) {
                // Each media element must be a JSON object; entries with no usable "url" are
                // skipped.
                JsonObject mediaObject = (JsonObject) mediaArray.get(i);

                JsonElement urlElement = getSafeJsonElement(mediaObject, "url");
                if (urlElement != null) {
                    Media media = new Media();
                    media.setRemoteUrl(urlElement.getAsString());
                    recipe.getMediaList().add(media);
                }

            }
        }

        // With no "work", basedOnObject is still null; getSafeJsonElement then returns null and no
        // link is set.
        JsonElement basedOnAsJsonObject = getSafeJsonElement(basedOnObject, "url");
        if (basedOnAsJsonObject != null) {
            recipe.setRecipeLink(basedOnAsJsonObject.getAsString());
        }

        if (getSafeJsonElement(rootObject, "ingredients") != null && rootObject.get("ingredients").getAsJsonArray().size() > 0) {
            // A new list is set before the loop appends to it through getIngredients().
            recipe.setIngredients(new ArrayList<>());
            JsonArray ingredients = rootObject.get("ingredients").getAsJsonArray();
            for (int i = 0; i < ingredients.size(); i++) {
                JsonObject ingredientsObject = (JsonObject) ingredients.get(i);
                Ingredient ingredient = new Ingredient();

                // "amount" and "unit" are optional and skipped when absent or JSON null; "name"
                // below is required.
                if (ingredientsObject.get("amount") != null && !(ingredientsObject.get("amount") instanceof JsonNull))
                    ingredient.setAmountString(ingredientsObject.get("amount").getAsString());

                if (ingredientsObject.get("unit") != null && !(ingredientsObject.get("unit") instanceof JsonNull))
                    ingredient.setUnit(ingredientsObject.get("unit").getAsString());

                ingredient.setName(ingredientsObject.get("name").getAsString());

                // "ordinal" may be a numeric string or a number: "3" and 3 both give 3. A boolean
                // or absent ordinal leaves it unset, and a non-numeric string throws
                // NumberFormatException.
                JsonElement ordinalElement = ingredientsObject.get("ordinal");
                if (ordinalElement != null && !ordinalElement.isJsonNull()) {
                    JsonPrimitive primitive = ordinalElement.getAsJsonPrimitive();

                    if (primitive.isString()) {
                        ingredient.setOrdinal(Integer.parseInt(ingredientsObject.get("ordinal").getAsString()));
                    } else if (primitive.isNumber()) {
                        ingredient.setOrdinal(ingredientsObject.get("ordinal").getAsInt());
                    }
                }

                recipe.getIngredients().add(ingredient);
                // Logs the whole list built so far on every iteration.
                Logger.log("rootObject >> " + recipe.getIngredients());
            }
        }

        if (getSafeJsonElement(rootObject, "steps") != null && rootObject.get("steps").getAsJsonArray().size() > 0) {
            recipe.setSteps(new ArrayList<>());
            JsonArray steps = rootObject.get("steps").getAsJsonArray();
            for (int i = 0; i < steps.size(); i++) {
                JsonObject stepObject = (JsonObject) steps.get(i);
                Step step = new Step();
                // Both "text" and "ordinal" are required for each step. getAsInt already accepts a
                // numeric string such as "2", and the type check below gives the same value for
                // numbers and numeric strings.
                step.setText(stepObject.get("text").getAsString());
                step.setOrdinal(stepObject.get("ordinal").getAsInt());

                JsonPrimitive primitive = stepObject.get("ordinal").getAsJsonPrimitive();
                if (primitive.isString()) {
                    step.setOrdinal(Integer.parseInt(stepObject.get("ordinal").getAsString()));
                } else if (primitive.isNumber()) {
                    step.setOrdinal(stepObject.get("ordinal").getAsInt());
                }

                recipe.getSteps().add(step);
            }
        }


        // Unlike the link deserializer, name and uuid are optional here; absent or JSON null
        // leaves them unset.
        JsonElement name = getSafeJsonElement(rootObject, "name");
        if (name != null) {
            recipe.setName(name.getAsString());
        }

        JsonElement uuid = getSafeJsonElement(rootObject, "uuid");
        if (uuid != null) {
            recipe.setLocalRecipeId(uuid.getAsString());
        }

        // Only a primitive date is used, and an object or array is ignored. The Date adapter of
        // the Gson context converts the value.
        JsonPrimitive datePublished = getSafeJsonPrimitive(rootObject, "datePublished");
        if (datePublished != null) {
            Date deserialize = context.deserialize(datePublished, Date.class);
            recipe.setDate(deserialize);
        }
        return response;
    }
}
