/*
 * Holds one page of a recipe-list reply as RecipeListDeserializer fills it: the recipes, the
 * collections, a flat folder list, the current user's collection id and the paging values.
 * recipeList and collectionList start as empty lists, so they are non-null unless a setter is
 * given null. folders stays null until setFolders is called. The setters store the given lists
 * directly, with no copy.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import com.dorrolio.android.dorrolio.data.Collection;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.ArrayList;
import java.util.List;

public class RecipeListResponse {

	private List<Recipe> recipeList = new ArrayList<>();
	private List<Collection> collectionList = new ArrayList<>();
	private List<Folder> folders;
	/**
	 * Stays 0 when no collection's user_id matched the reply's user_id.
	 */
	private long userCollectionId;
	private int pageSize;
	/**
	 * Null when the reply had no next_page key or gave it as JSON null.
	 */
	private String nextPage;

	public RecipeListResponse() {
	}

	public List<Recipe> getRecipeList() {
		return recipeList;
	}

	public void setRecipeList(List<Recipe> recipeList) {
		this.recipeList = recipeList;
	}

	public List<Collection> getCollectionList() {
		return collectionList;
	}

	public void setCollectionList(List<Collection> collectionList) {
		this.collectionList = collectionList;
	}

	public long getUserCollectionId() {
		return userCollectionId;
	}

	public void setUserCollectionId(long userCollectionId) {
		this.userCollectionId = userCollectionId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public List<Folder> getFolders() {
		return folders;
	}

	public void setFolders(List<Folder> folders) {
		this.folders = folders;
	}

	@Override
	public String toString() {
		return "RecipeListResponse{" +
				"recipeList=" + recipeList +
				", collectionList=" + collectionList +
				", folders=" + folders +
				", userCollectionId=" + userCollectionId +
				", pageSize=" + pageSize +
				", nextPage='" + nextPage + '\'' +
				'}';
	}
}
