/*
 * Turns a paged recipe-list JSON reply into a RecipeListResponse for Gson. deserialize first reads
 * the top-level meta object for paging, collections and the current user_id. That user_id later
 * decides which collection is the user's own and whether per-user flags apply. It then walks the
 * data array and builds one Recipe from each entry's own meta and data objects. parseFolder serves
 * both the folders array and the categoryObj fallback. Each folder goes into the recipe's list and
 * into one page-wide list, so a folder shared by two recipes appears twice. Missing required keys
 * such as meta, user_id, clientmeta, recipe_id or uuid throw a NullPointerException.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.dorrolio.android.dorrolio.data.Collection;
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

public class RecipeListDeserializer implements JsonDeserializer<RecipeListResponse> {
	@Override
	public RecipeListResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {

		RecipeListResponse recipeListResponse = new RecipeListResponse();
		List<Recipe> recipes = new ArrayList<>();
		JsonObject elements = jsonElement.getAsJsonObject();
		JsonObject meta = elements.get("meta").getAsJsonObject();
		long userId = meta.get("user_id").getAsLong();

		// A missing key and an explicit JSON null both leave nextPage null; the isJsonNull check
		// is needed because getAsString on a JsonNull throws.
		if (meta.get("next_page") != null) {
			if (meta.get("next_page").isJsonNull()) {
				recipeListResponse.setNextPage(null);
			} else {
				recipeListResponse.setNextPage(meta.get("next_page").getAsString());
			}
		}

		// Without page_size the response keeps its default of 0.
		if (meta.get("page_size") != null) {
			recipeListResponse.setPageSize(meta.get("page_size").getAsInt());
		}

		// When collections is present it must be an array; an empty array leaves collectionList as
		// the response's initial empty list.
		if (meta.get("collections") != null) {
			if (meta.get("collections").getAsJsonArray().size() > 0) {
				List<Collection> collections = new ArrayList<>();
				JsonArray collection = meta.get("collections").getAsJsonArray();
				for (int j = 0; j < collection.size(); j++) {
					Collection recipeCollection = new Collection();
					// Each entry must be an object with user_id, id, uuid and user_name; email
					// alone is optional.
					JsonObject jsonCollection = (JsonObject) collection.get(j);
					final long collectionUserId = jsonCollection.get("user_id").getAsLong();
					final long collectionId = jsonCollection.get("id").getAsLong();
					final String collectionUUID = jsonCollection.get("uuid").getAsString();
					final String userName = jsonCollection.get("user_name").getAsString();
					if (jsonCollection.get("email") != null) {
						recipeCollection.setUserEmail(jsonCollection.get("email").getAsString());
					}
					recipeCollection.setCollectionId(collectionId);
					recipeCollection.setUserName(userName);
					recipeCollection.setCollectionUUID(collectionUUID);
					recipeCollection.setUserId(collectionUserId);
					// If several collections match the current user the last one wins; if none
					// match, userCollectionId stays 0.
					if (collectionUserId == userId) {
						recipeListResponse.setUserCollectionId(collectionId);
					}
					collections.add(recipeCollection);
				}
				recipeListResponse.setCollectionList(collections);
			}

		}
		JsonArray data = elements.get("data").getAsJsonArray();
		List<Folder> folders = new ArrayList<>();

		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				// recipeFolders belongs to this recipe only, while folders collects every folder
				// on the page.
				List<Folder> recipeFolders = new ArrayList<>();
				Recipe recipe = new Recipe();
				JsonObject jsonObject = (JsonObject) data.get(i);
				JsonObject meta2 = jsonObject.get("meta").getAsJsonObject();
				JsonObject data2 = jsonObject.get("data").getAsJsonObject();

				// Recipe deleted
				JsonElement operation = meta2.get("operation");
				// A DELETE operation, in any letter case, marks status 3, but the recipe is still
				// parsed and added like any other.
				if (operation != null && !operation.isJsonNull() && operation.getAsString().equalsIgnoreCase("DELETE")) {
					recipe.setStatus(3);
				}

				// Recipe Note
				JsonElement notesElement = data2.get("notes");
				if (notesElement != null && !notesElement.isJsonNull()) {
					JsonArray notes = notesElement.getAsJsonArray();
					// Only the first note is used, and a note whose text is exactly the JSON of a
					// one-empty-string array becomes "". Any failure here is logged and leaves the
					// comment unset.
					if (!notes.isJsonNull() && notes.size() > 0) {
						try {
							String comment = notes.get(0).getAsString();
							if (comment.equals("[\"\"]")) {
								comment = "";
							}
							recipe.setComment(comment);
						} catch (Throwable e) {
							Log.d("TAG", e.getMessage());
						}
					}
				}

				//Folder
				JsonElement folder = data2.get("folders");
				// folders takes precedence over categoryObj. An empty folders array gives the
				// recipe an empty folder list and does not fall back to categoryObj or the default
				// folder.
				if (folder != null && !folder.isJsonNull()) {
					JsonArray folderArray = folder.getAsJsonArray();

					if (!folderArray.isJsonNull()) {
						for (int k = 0; k < folderArray.size(); k++) {
							Folder folderObj = parseFolder((JsonObject) folderArray.get(k));
							folders.add(folderObj);
							recipeFolders.add(folderObj);
						}
						recipe.setFolderList(recipeFolders);
					}

				} else {
					JsonElement categoryObj = data2.get("categoryObj");

					if (categoryObj != null && !categoryObj.isJsonNull()) {
						Folder folderLegacy = parseFolder(categoryObj.getAsJsonObject());
						recipeFolders.add(folderLegacy);
						folders.add(folderLegacy);
						recipe.setFolderList(recipeFolders);

					} else {
						// With neither folders nor categoryObj, the recipe gets one folder with
						// the default id, and that folder is also added to the page-wide list.
						Folder folderObj = new Folder(FolderUtils.getDefaultFolderId());
						recipeFolders.add(folderObj);
						folders.add(folderObj);
						recipe.setFolderList(recipeFolders);
					}
				}

				JsonObject clientMeta = data2.get("clientmeta").getAsJsonObject();
				if (data2.get("medias") != null) {
					JsonArray mediaArray = data2.get("medias").getAsJsonArray();
					for (int j = 0; j < mediaArray.size(); j++) {
						Media media;
						JsonObject mediaObj = (JsonObject) mediaArray.get(j);
						// A missing or null role becomes "snapPhoto"; url is required.
						JsonElement role = mediaObj.get("role");
						if (role != null && !role.isJsonNull()) {
							media = new Media(mediaObj.get("url").getAsString(), role.getAsString());
						} else {
							media = new Media(mediaObj.get("url").getAsString(), "snapPhoto");
						}
						recipe.getMediaList().add(media);
					}
				}

				// A non-empty array is deserialized as List<String>, an empty one becomes an
				// immutable empty list, and an absent key leaves the tag list untouched.
				if (data2.get("tags") != null) {
					if (data2.get("tags").getAsJsonArray().size() > 0) {
						recipe.setTagList((jsonDeserializationContext.deserialize(data2.get("tags").getAsJsonArray(), new TypeToken<List<String>>() {
						}.getType())));
					} else {
						recipe.setTagList(Collections.<String>emptyList());
					}
				}
				if (data2.get("work") != null) {
					JsonObject workObject = data2.get("work").getAsJsonObject();
					// A basedOn that is not an object, or a url that cannot be read as a string,
					// is logged and skipped.
					if (workObject.get("basedOn") != null) {
						try {
							JsonObject basedOnObject = workObject.get("basedOn").getAsJsonObject();
							if (basedOnObject.get("url") != null) {
								recipe.setRecipeLink(basedOnObject.get("url").getAsString());
							}
						} catch (Throwable e) {
							Logger.log(e.getMessage());
						}
					}
				}
				// Empty ingredient and step arrays leave those fields untouched rather than
				// setting empty lists.
				if (data2.get("ingredients") != null) {
					if (data2.get("ingredients").getAsJsonArray().size() > 0) {
						recipe.setIngredients((jsonDeserializationContext.deserialize(data2.get("ingredients").getAsJsonArray(), new TypeToken<List<Ingredient>>() {
						}.getType())));
					}
				}

				if (data2.get("steps") != null) {
					if (data2.get("steps").getAsJsonArray().size() > 0) {
						recipe.setSteps((jsonDeserializationContext.deserialize(data2.get("steps").getAsJsonArray(), new TypeToken<List<Step>>() {
						}.getType())));
					}
				}

				// The owner id is kept as a string so it can be compared with
				// String.valueOf(userId) below; for example, a numeric user_id 42 on both sides
				// compares as "42" against "42".
				if (meta2.get("user_id") != null) {
					recipe.setUserId(meta2.get("user_id").getAsString());
				}
				// Going through the context applies whatever Date adapter Gson is configured with.
				recipe.setDate(jsonDeserializationContext.deserialize(clientMeta.get("updated").getAsJsonPrimitive(), Date.class));
				recipe.setRemoteRecipeId(meta2.get("recipe_id").getAsLong());
				try {
					// Failures on name and collection_id are only logged and leave those fields
					// unset, whereas uuid and recipe_id are read unguarded.
					recipe.setName(data2.get("name").getAsString());
				} catch (Throwable e) {
					Logger.log(e.getMessage());
				}
				recipe.setLocalRecipeId(data2.get("uuid").getAsString());
				try {
					recipe.setCollectionId(data2.get("collection_id").getAsLong());
				} catch (Throwable e) {
					Logger.log(e.getMessage());
				}
				// cook_soon and favorite apply only to recipes owned by the current user. They
				// accept a boolean, or a number where only 1 means true; a string yields false.
				if (data2.get("cook_soon") != null && meta2.get("user_id") != null && TextUtils.equals(recipe.getUserId(), String.valueOf(userId))) {
					JsonPrimitive cookSoonElement = data2.get("cook_soon").getAsJsonPrimitive();
					boolean isCookSoon = false;
					if (cookSoonElement.isBoolean()) {
						isCookSoon = data2.get("cook_soon").getAsBoolean();
					} else if (cookSoonElement.isNumber()) {
						isCookSoon = data2.get("cook_soon").getAsInt() == 1;
					}
					recipe.setIsWeekly(isCookSoon);
				}
				if (data2.get("favorite") != null && meta2.get("user_id") != null && TextUtils.equals(recipe.getUserId(), String.valueOf(userId))) {
					JsonPrimitive favoriteElement = data2.get("favorite").getAsJsonPrimitive();
					boolean isFavorite = false;
					if (favoriteElement.isBoolean()) {
						isFavorite = data2.get("favorite").getAsBoolean();
					} else if (favoriteElement.isNumber()) {
						isFavorite = data2.get("favorite").getAsInt() == 1;
					}
					recipe.setFavorite(isFavorite);
				}
				recipes.add(recipe);
			}
		}
		recipeListResponse.setRecipeList(recipes);
		recipeListResponse.setFolders(folders);
		Logger.log("Recipe list getNextPage >> " + recipeListResponse.getNextPage());
		Logger.log("Recipe list getPageSize >> " + recipeListResponse.getPageSize());
		return recipeListResponse;
	}


	/**
	 * Reads one folder object; id is required as an int. visible may be a boolean, mapped to 1 or
	 * 0, or a number kept as is; when absent it defaults to 1.
	 */
	private Folder parseFolder(JsonObject metaObject) {
		Folder folder = new Folder(metaObject.get("id").getAsInt());

		if (metaObject.get("visible") != null) {
			if (metaObject.get("visible").getAsJsonPrimitive().isBoolean()) {
				folder.setIsVisible(metaObject.get("visible").getAsBoolean() ? 1 : 0);
			} else {
				folder.setIsVisible(metaObject.get("visible").getAsInt());
			}
		} else {
			folder.setIsVisible(1);
		}

		if (metaObject.get("name") != null) {
			String name = metaObject.get("name").getAsString();

			// A name equal to the text "(null)" is skipped, leaving the folder's name unset.
			if (!TextUtils.equals(name, "(null)")) {
				folder.setName(name);
			}
		}

		if (metaObject.get("order") != null) {
			folder.setOrder(metaObject.get("order").getAsInt());
		}
		return folder;
	}
}
