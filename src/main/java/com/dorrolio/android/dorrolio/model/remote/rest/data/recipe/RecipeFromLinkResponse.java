package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * A recipe the server made from a link, a page or a mail, as RecipeFromLinkDeserializer builds
 * it. The recipe is null when the answer held no "recipe" object.
 */
public class RecipeFromLinkResponse {

	private Recipe recipe;

	public Recipe getRecipe() {
		return recipe;
	}

	public void setRecipe(Recipe recipe) {
		this.recipe = recipe;
	}
}
