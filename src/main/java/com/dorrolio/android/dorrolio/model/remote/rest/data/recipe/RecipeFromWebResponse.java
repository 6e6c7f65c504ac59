package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * A recipe read from a web page, as RecipeFromWebDeserializer builds it.
 */
public class RecipeFromWebResponse {

	private Recipe recipe;

	public Recipe getRecipe() {
		return recipe;
	}

	public void setRecipe(Recipe recipe) {
		this.recipe = recipe;
	}
}
