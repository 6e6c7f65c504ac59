/*
 * Builds the upload body for one recipe from a RecipeRequest's Recipe, in the meta/data shape that
 * RecipeListDeserializer reads back. meta holds user_id, plus recipe_id once the recipe has a
 * server id. data always holds uuid, name, clientmeta, favorite, cook_soon and the schema tag.
 * Other sections appear only when their source is present: folders and tags when non-null (folders
 * also non-empty), and medias, ingredients and steps only when there is at least one item. The
 * Recipe and its media list must be non-null, or serialize throws.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorrolio.android.dorrolio.data.Folder;

import java.lang.reflect.Type;

import unnamed.Logger;

public class RecipeSerializer implements JsonSerializer<RecipeRequest> {
	/**
	 * Written into every body as data.schema.
	 */
	private static final String SCHEMA_OE_1_0_0 = "OE.1.0.0";

	@Override
	public JsonElement serialize(RecipeRequest recipeRequest, Type type, JsonSerializationContext jsonSerializationContext) {
		JsonObject jRecipe = new JsonObject();
		JsonObject meta = new JsonObject();
		JsonObject data = new JsonObject();
		meta.addProperty("user_id", recipeRequest.getRecipe().getUserId());
		data.addProperty("uuid", recipeRequest.getRecipe().getLocalRecipeId());
		data.addProperty("name", recipeRequest.getRecipe().getName());

		JsonObject clientMeta = new JsonObject();
		// Serialized through the context, so Gson's configured Date format is used, the same one
		// the deserializer uses to read updated back.
		clientMeta.add("updated", jsonSerializationContext.serialize(recipeRequest.getRecipe().getDate()));
		clientMeta.addProperty("clientApp", "AndroidClientApp");
		data.add("clientmeta", clientMeta);

		long remoteRecipeId = recipeRequest.getRecipe().getRemoteRecipeId();

		// A remote id of 0 means no server id yet, so recipe_id is left out of meta.
		if (remoteRecipeId != 0) {
			meta.addProperty("recipe_id", remoteRecipeId);
		}

		if (recipeRequest.getRecipe().getFolderList() != null && !recipeRequest.getRecipe().getFolderList().isEmpty()) {
			JsonArray recipeFolderArray = new JsonArray();

			for (final Folder folder : recipeRequest.getRecipe().getFolderList()) {
				JsonObject recipeFolder = new JsonObject();
				recipeFolder.addProperty("id", folder.getId());

				Context context = recipeRequest.getContext();
				String name = folder.getName();

				// A folder without a name is looked up through a fresh Folder with the same id. A
				// name that stays null or reads "Unknown" is then sent as "".
				if (name == null && context != null) {
					name = new Folder(folder.getId()).getFolderName(context);
				}

				if (name == null || TextUtils.equals(name, "Unknown")) {
					recipeFolder.addProperty("name", "");
				} else {
					recipeFolder.addProperty("name", name);
				}

				// visible goes out as a boolean where only 1 is true; parseFolder accepts this
				// boolean form as well as a number.
				recipeFolder.addProperty("visible", folder.getIsVisible() == 1);
				recipeFolder.addProperty("order", folder.getOrder());
				recipeFolderArray.add(recipeFolder);
			}

			data.add("folders", recipeFolderArray);
		}

		//Media
		JsonArray media = new JsonArray();

		for (int i = 0; i < recipeRequest.getRecipe().getMediaList().size(); i++) {
			JsonObject mediaObject = new JsonObject();
			mediaObject.addProperty("role", recipeRequest.getRecipe().getMediaList().get(i).getRole());
			// Every media item is sent with mime "image/jpeg", and a missing remote url is sent as
			// "".
			mediaObject.addProperty("mime", "image/jpeg");
			if (recipeRequest.getRecipe().getMediaList().get(i).getRemoteUrl() != null) {
				mediaObject.addProperty("url", recipeRequest.getRecipe().getMediaList().get(i).getRemoteUrl());
			} else {
				mediaObject.addProperty("url", "");
			}
			media.add(mediaObject);
			// The array is added inside the loop, so an empty media list writes no medias key.
			// Repeated adds just replace the key with the same array.
			data.add("medias", media);
		}

		//Work
		if (recipeRequest.getRecipe().getRecipeLink() != null) {
			JsonObject work = new JsonObject();
			JsonObject basedOn = new JsonObject();
			basedOn.addProperty("url", recipeRequest.getRecipe().getRecipeLink());
			work.add("basedOn", basedOn);
			data.add("work", work);
		}

		//Ingredients
		if (recipeRequest.getRecipe().getIngredients() != null) {
			JsonArray ingredients = new JsonArray();

			for (int i = 0; i < recipeRequest.getRecipe().getIngredients().size(); i++) {
				JsonObject ingredient = new JsonObject();
				ingredient.addProperty("ordinal", recipeRequest.getRecipe().getIngredients().get(i).getOrdinal());
				ingredient.addProperty("name", recipeRequest.getRecipe().getIngredients().get(i).getName());
				String amountString = recipeRequest.getRecipe().getIngredients().get(i).getAmountString();

				// An amountString of "0" is omitted. unit and amount are omitted when they are
				// null or empty.
				if (amountString != null && !amountString.equals("0")) {
					ingredient.addProperty("amountString", amountString);
				}
				String unit = recipeRequest.getRecipe().getIngredients().get(i).getUnit();
				if (unit != null && !unit.isEmpty()) {
					ingredient.addProperty("unit", unit);
				}
				String amount = recipeRequest.getRecipe().getIngredients().get(i).getAmount();
				if (amount != null && !amount.isEmpty()) {
					ingredient.addProperty("amount", amount);
				}
				ingredients.add(ingredient);
				// As with medias, an empty ingredient list writes no ingredients key, and the same
				// holds for steps below.
				data.add("ingredients", ingredients);
			}
		}

		//Steps
		if (recipeRequest.getRecipe().getSteps() != null) {
			JsonArray steps = new JsonArray();

			for (int i = 0; i < recipeRequest.getRecipe().getSteps().size(); i++) {
				JsonObject step = new JsonObject();
				step.addProperty("ordinal", recipeRequest.getRecipe().getSteps().get(i).getOrdinal());
				step.addProperty("text", recipeRequest.getRecipe().getSteps().get(i).getText());
				steps.add(step);
				data.add("steps", steps);
			}
		}

		//Recipe note
		JsonArray notes = new JsonArray();

		// The comment goes out as a one-element notes array; the deserializer reads back only that
		// first element.
		if (recipeRequest.getRecipe().getComment() != null) {
			notes.add(recipeRequest.getRecipe().getComment());
			data.add("notes", notes);
		}

		// Both flags go out as 1 or 0, which the deserializer reads back as true only for 1.
		int favoriteInt = recipeRequest.getRecipe().isFavorite() ? 1 : 0;
		int cookSoonInt = recipeRequest.getRecipe().isWeekly() ? 1 : 0;
		data.addProperty("favorite", favoriteInt);
		data.addProperty("cook_soon", cookSoonInt);

		//Tags
		JsonArray tags = new JsonArray();

		if (recipeRequest.getRecipe().getTagList() != null) {
			for (int i = 0; i < recipeRequest.getRecipe().getTagList().size(); i++) {
				tags.add(jsonSerializationContext.serialize(recipeRequest.getRecipe().getTagList().get(i)));
			}
			// A non-null but empty tag list still writes an empty tags array.
			data.add("tags", tags);
		}

		data.addProperty("schema", SCHEMA_OE_1_0_0);
		jRecipe.add("meta", meta);
		jRecipe.add("data", data);
		Logger.log("RecipeSerializer >> " + jRecipe);
		return jRecipe;
	}
}
