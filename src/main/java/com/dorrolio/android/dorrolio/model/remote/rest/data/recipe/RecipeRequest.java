/*
 * Carries a recipe to be uploaded. RecipeSerializer builds the request body from the Recipe held
 * here and uses the Context only to look up folder names. The remaining fields are plain values
 * set and read through their accessors.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.recipe;

import android.content.Context;

import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.Date;
import java.util.List;

public class RecipeRequest {

	private String userId;
	private List<Media> mediaList;
	/**
	 * Marked transient, so plain reflective Gson serialization would leave it out;
	 * RecipeSerializer reads it through getRecipe instead. It must be set before serializing, or
	 * serialize throws on the first access.
	 */
	private transient Recipe recipe;
	private String uuid;
	private String url;
	private String role;
	private String mime;
	private String name;
	private int categoryObjId;
	private String categoryObjName;
	private Date date;
	private String updated;
	/**
	 * RecipeSerializer uses this to look up a name for any folder that has none. When it is null,
	 * such folders are sent with an empty name.
	 */
	private Context context;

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

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMime() {
		return mime;
	}

	public void setMime(String mime) {
		this.mime = mime;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<Media> getMediaList() {
		return mediaList;
	}

	public void setMediaList(List<Media> mediaList) {
		this.mediaList = mediaList;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public void setRecipe(Recipe recipe) {
		this.recipe = recipe;
	}
}
