/*
 * Builds the request body that saves a grocery list: an empty "meta" object and a "data" object
 * with the optional uuid, a "clientmeta" block, the recipe ids as a string array, and one entry
 * per ingredient. The layout matches what GroceryListDeserializer reads, with "deleted" and
 * "from_recipe" on each entry and the ingredient fields nested under "ingredient".
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorrolio.android.dorrolio.data.Ingredient;

import java.lang.reflect.Type;

/**
 * GroceryListSerializer class are building the whole output object to describe the grocery list.
 * This object will contain ingredients and recipes uuids.
 */
public class GroceryListSerializer implements JsonSerializer<GroceryListRequest> {

    private static final String ANDROID_CLIENT_APP = "AndroidClientApp";

    /**
     * Constructor.
     */
    public GroceryListSerializer() {}
    /**
     * This method receives data from GroceryListRequest object and then serializes them.
     * @param groceryListRequest GROCERY LIST REQUEST
     */
    @Override
    public JsonElement serialize(GroceryListRequest groceryListRequest, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject container = new JsonObject();
        JsonObject metaContainer = new JsonObject();
        JsonObject dataContainer = new JsonObject();
        // Without a uuid the key is left out of the body.
        if (groceryListRequest.getUuid() != null) {
            dataContainer.addProperty("uuid", groceryListRequest.getUuid());
        }
        JsonObject clientMeta = new JsonObject();
        clientMeta.addProperty("updated",groceryListRequest.getGroceryList().getLastUpdateTime());
        clientMeta.addProperty("clientApp",ANDROID_CLIENT_APP);
        // Every request carries this same client name and the operation "UPDATE"; nothing here
        // varies them.
        clientMeta.addProperty("operation","UPDATE");
        dataContainer.add("clientmeta",clientMeta);
        JsonArray recipesArray = new JsonArray();
        for(String recipe : groceryListRequest.getGroceryList().getRecipesId()){
            recipesArray.add(new JsonPrimitive(recipe));
        }
        dataContainer.add("recipes_list",recipesArray);
        JsonArray ingredientsArray = new JsonArray();
        for(Ingredient ingredient : groceryListRequest.getGroceryList().getIngredients()){
            JsonObject ingFrmGList = new JsonObject();
            // indexOf returns the first position of an equal element, so distinct ingredients get
            // 0, 1, 2 in list order. GroceryListDeserializer reads no "order" key and adds
            // ingredients in array order instead.
            ingFrmGList.addProperty("order", groceryListRequest.getGroceryList().getIngredients().indexOf(ingredient));
            ingFrmGList.addProperty("deleted",ingredient.isDeleted());
            ingFrmGList.addProperty("from_recipe",ingredient.getFromRecipe());

            JsonObject ingredientsObj = new JsonObject();
            ingredientsObj.addProperty("name",ingredient.getName());
            ingredientsObj.addProperty("amount",ingredient.getAmount());
            ingredientsObj.addProperty("amountString", ingredient.getAmountString());
            ingredientsObj.addProperty("ordinal", ingredient.getOrdinal());
            ingredientsObj.addProperty("unit", ingredient.getUnit());
            ingFrmGList.add("ingredient",ingredientsObj);
            ingredientsArray.add(ingFrmGList);
        }
        dataContainer.add("ingredients_list",ingredientsArray);
        // The meta object is sent empty.
        container.add("meta",metaContainer);
        container.add("data",dataContainer);
        return container;
    }
}
