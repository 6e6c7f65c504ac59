/*
 * Turns a grocery list JSON response into a GroceryListResponse holding one GroceryList and a user
 * id. deserialize reads the top-level "data" member, which may be one object or an array of
 * objects, and passes each object to deserializeDataArrayItem. That method fills the same
 * GroceryList with update time, uuid, recipe ids and ingredients. deserialize then reads "meta"
 * for the user id. Most reads sit in their own try block that logs and moves on, so a bad field
 * usually leaves just that value unset.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.lang.reflect.Type;

import unnamed.Logger;

/**
 * GroceryListDeserializer class decodes JSON data array messages from server platform.
 */

public class GroceryListDeserializer implements JsonDeserializer<GroceryListResponse> {
    /**
     * Constructor of Deserializer class.
     */
    public GroceryListDeserializer() {
    }

    /**
     * This method receives data in array format
     * and passes it to the single object deserializer.
     *
     * @param dataArray DESERIALIZED GROCERY LIST RESPONSE
     */
    private void deserializeDataArray(JsonArray dataArray, GroceryListResponse groceryListResponse) {
        GroceryList tempList = new GroceryList();
        if (dataArray != null) {
            try {
                for (int i = 0; i < dataArray.size(); i++) {
                    // All elements write into the one tempList passed back in, so recipes and
                    // ingredients from every element accumulate, while uuid and update time come
                    // from the last element that has them. Because the list is set on the response
                    // inside the loop, a non-object third element stops the loop at the cast but
                    // leaves the first two elements' data in the response.
                    tempList = deserializeDataArrayItem((JsonObject) dataArray.get(i), tempList);
                    groceryListResponse.setGroceryList(tempList);
                }
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
    }

    /**
     * Method to deserialize single objects.
     *
     * @param dataObject DESERIALIZED GROCERY LIST RESPONSE
     */
    private GroceryList deserializeDataArrayItem(JsonObject dataObject, GroceryList tempList) {
        // An element may wrap its body in its own "data" object, which is then read instead, so
        // {"data":{"uuid":"x"}} and {"uuid":"x"} give the same result.
        JsonElement dataOut = dataObject.get("data");
        if (dataOut != null)
            dataObject = dataOut.getAsJsonObject();
        if (dataObject.get("clientmeta") != null) {
            try {
                // getAsJsonObject throws if "clientmeta" is not an object, and the outer catch
                // then skips only the update time.
                JsonObject clientmeta = dataObject.get("clientmeta").getAsJsonObject();
                if (clientmeta.get("updated") != null)
                    try {
                        tempList.setLastUpdateTime(clientmeta.get("updated").getAsString());
                    } catch (Throwable e) {
                        Logger.error(e.getMessage());
                    }
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
        if (dataObject.get("uuid") != null)
            try {
                tempList.setUuid(dataObject.get("uuid").getAsString());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        if (dataObject.get("recipes_list") != null) {
            // A non-array "recipes_list" throws here outside any local try, which ends this
            // element before its ingredients and is caught by the caller.
            JsonArray recipes = dataObject.get("recipes_list").getAsJsonArray();
            if (recipes != null) {
                for (int j = 0; j < recipes.size(); j++) {
                    try {
                        // Each entry must be a JSON primitive, and a failing entry is logged and
                        // skipped, so ["r1", {}, "r2"] yields two recipes. Each Recipe carries
                        // only this id as its local recipe id.
                        String rectptUid = recipes.get(j).getAsString();
                        Recipe temp = new Recipe();
                        temp.setLocalRecipeId(rectptUid);
                        tempList.addRecipe(temp);
                    } catch (Throwable e) {
                        Logger.error(e.getMessage());
                    }
                }
            }
        }
        if (dataObject.get("ingredients_list") != null) {
            JsonArray ingredientsList = dataObject.get("ingredients_list").getAsJsonArray();
            if (ingredientsList != null) {
                Ingredient ingredient = new Ingredient();
                for (int k = 0; k < ingredientsList.size(); k++) {
                    try {
                        // The cast throws if the entry is not a JSON object, and the failure is
                        // logged here instead of ending the loop.
                        ingredient = parseIngredientListItem((JsonObject) ingredientsList.get(k));
                    } catch (Throwable e) {
                        Logger.error(e.getMessage());
                    }
                    tempList.addIngredient(ingredient);
                }
            }
        }
        return tempList;
    }

    /**
     * This method receives data in object format
     * and passes it to the single object deserializer.
     *
     * @param dataObject DESERIALIZED GROCERY LIST RESPONSE
     */
    private void deserializeDataObject(JsonObject dataObject, GroceryListResponse groceryListResponse) {
        GroceryList tempList = new GroceryList();
        if (dataObject != null) {
            try {
                // Applies the same per-object parse used for array elements to a single object.
                tempList = deserializeDataArrayItem(dataObject, tempList);
                groceryListResponse.setGroceryList(tempList);
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
    }

    /**
     * This method is passed service data and then the user id is added to the response together with old grocery list.
     *
     * @param metaData USER ID IN DESERIALIZED GROCERY LIST RESPONSE
     */
    private void deserializeMeta(JsonObject metaData, GroceryListResponse groceryListResponse) {
        if (metaData != null) {
            try {
                // A missing "user_id" makes get return null and the call throw, which is logged
                // and leaves the user id unset. setUserId on the response also stores the id on
                // its current GroceryList.
                groceryListResponse.setUserId(metaData.get("user_id").getAsString());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
    }

    /**
     * This method parse JSON data to required object.
     *
     * @param ingredientListItem JSON RESPONSE
     */
    private Ingredient parseIngredientListItem(JsonObject ingredientListItem) {
        Ingredient ingredient = new Ingredient();
        // This nested object holds name, amount, unit and ordinal, while "deleted" and
        // "from_recipe" sit on the outer item. If the item has no "ingredient" member this is
        // null, and the first read of it below throws out to the caller.
        JsonObject ingredientObject = ingredientListItem.getAsJsonObject("ingredient");
        if (ingredientListItem.get("deleted") != null) {
            // The flag accepts a boolean or a number: true and 1 give true, while 0, 2, a string
            // such as "true", or a failed read give false. It is set only when the key is present.
            boolean deleted = false;
            try {
                JsonPrimitive ord = ingredientListItem.get("deleted").getAsJsonPrimitive();
                if (ord.isBoolean())
                    deleted = ingredientListItem.get("deleted").getAsBoolean();
                else if (ord.isNumber())
                    deleted = ingredientListItem.get("deleted").getAsInt() == 1;
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
            ingredient.setDeleted(deleted);
        }
        if (ingredientListItem.get("from_recipe") != null) {
            try {
                ingredient.setFromRecipe(ingredientListItem.get("from_recipe").getAsString());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
        if (ingredientObject.get("ordinal") != null) {
            try {
                // getAsInt also parses numeric strings, so "4" and 4 both give 4.
                ingredient.setOrdinal(ingredientObject.get("ordinal").getAsInt());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
        if (ingredientObject.get("amount") != null) {
            try {
                ingredient.setAmount(ingredientObject.get("amount").getAsString());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
        if (ingredientObject.get("amountString") != null) {
            try {
                ingredient.setAmountString(ingredientObject.get("amountString").getAsString());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
        if (ingredientObject.get("name") != null) {
            try {
                ingredient.setName(ingredientObject.get("name").getAsString());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
        if (ingredientObject.get("unit") != null) {
            try {
                ingredient.setUnit(ingredientObject.get("unit").getAsString());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
        return ingredient;
    }

    /**
     * The method performs main deserialization process.
     *
     * @param rawJsonData         JSON RESPONSE
     * @param deserializationType DESERIALIZED ENTRIES
     * @param ctx                 HELP OBJECT FOR JSON DESERIALIZATION
     * @return GROCERY LIST RESPONSE
     */
    @Override
    public GroceryListResponse deserialize(final JsonElement rawJsonData, Type deserializationType, JsonDeserializationContext ctx) throws JsonParseException {
        GroceryListResponse groceryListResponse = new GroceryListResponse();
        JsonObject rawObj = rawJsonData.getAsJsonObject();
        try {
            // A missing "data" member makes get return null and this line throw, which also skips
            // the meta step below.
            if (rawObj.get("data").isJsonArray())
                deserializeDataArray(rawObj.get("data").getAsJsonArray(), groceryListResponse);
            else
                deserializeDataObject(rawObj.get("data").getAsJsonObject(), groceryListResponse);
            // Meta is read after the data so that setUserId copies the id onto the final
            // GroceryList; reading it first would leave the id on the default list that
            // setGroceryList then replaces.
            deserializeMeta(rawObj.get("meta").getAsJsonObject(), groceryListResponse);
        } catch (Throwable e) {
            Logger.error(e.getMessage());
        }
        // Failures are only logged, so the caller can get an empty list and a null user id rather
        // than an exception. Only a non-object root throws, from getAsJsonObject above.
        return groceryListResponse;
    }
}
