/*
 * Plain holder for a single-recipe reply. It keeps the owner and recipe ids as strings, the notes,
 * the uuid, the collection id, and a category as both an id/name pair and a Folder. It also holds
 * the Recipe and its ingredient and step lists. There is no logic beyond getters, setters and
 * toString. toString leaves out the folder, ingredients and steps.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;

import java.util.List;

public class RecipeResponse {
	private String userId;
	private String recipeId;
	private String notes;
	private String uuid;
	/**
	 * Int fields such as collectionId and categoryObjId read as 0 until set, and the object and
	 * list fields read as null.
	 */
	private int collectionId;
	private int categoryObjId;
	private String categoryObjName;
	private Recipe recipe;
	private Folder folder;
	private List<Ingredient> ingredients;
	private List<Step> steps;

	public Folder getFolder() {
		return folder;
	}

	public void setFolder(Folder folder) {
		this.folder = folder;
	}

	public List<Ingredient> getIngredients() {
		return ingredients;
	}

	public void setIngredients(List<Ingredient> ingredients) {
		this.ingredients = ingredients;
	}

	public List<Step> getSteps() {
		return steps;
	}

	public void setSteps(List<Step> steps) {
		this.steps = steps;
	}

	public int getCategoryObjId() {
		return categoryObjId;
	}

	public void setCategoryObjId(int categoryObjId) {
		this.categoryObjId = categoryObjId;
	}

	public String getCategoryObjName() {
		return categoryObjName;
	}

	public void setCategoryObjName(String categoryObjName) {
		this.categoryObjName = categoryObjName;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public void setRecipe(Recipe recipe) {
		this.recipe = recipe;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(int collectionId) {
		this.collectionId = collectionId;
	}

	@Override
	public String toString() {
		return "RecipeResponse{" + "userId='" + userId + '\'' + ", recipeId='" + recipeId + '\'' + ", notes='" + notes + '\'' + ", uuid='" + uuid + '\''
				+ ", collectionId=" + collectionId + ", categoryObjId=" + categoryObjId + ", categoryObjName='" + categoryObjName + '\'' + ", recipe="
				+ recipe + '}';
	}
}
