/*
 * Gathers everything known about one recipe: name, comment, link, date, ids, flags, scaling, a
 * status from RecipeStatus, and lists of media, tags, folders, steps and ingredients. Both
 * constructors start with status UNDEFINED and empty tag, folder, step and ingredient lists; the
 * no-argument one also starts with an empty media list. Setters store the caller's list reference
 * and getters return the stored list, so a change made through either side is seen by the other.
 * setIngredients depends on localRecipeId already being set, because it stamps that id onto each
 * ingredient.
 */
package com.dorrolio.android.dorrolio.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Logger;

/**
 * Recipe class that combines all data that may belong to one recipe.
 */

public class Recipe {
    /**
     * Source-retention int constants checked only by lint. UNDEFINED (0) is the starting value,
     * and only CREATED and DELETED have predicates (isCreated, isDeleted).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecipeStatus {
        int UNDEFINED = 0;
        int CREATED = 1;
        int MODIFIED = 2;
        int DELETED = 3;
        int UPLOADED = 4;
    }

    private int status;
    /**
     * Because it is transient, Java serialization and Gson's default handling leave the user id
     * out.
     */
    private transient String userId;

    private List<Media> mediaList;
    private List<String> tagList;
    private List<Folder> folderList;

    private Date date;
    private String localRecipeId;
    private String name;
    private String comment;
    private String recipeLink;
    private long remoteRecipeId;
    private boolean isFavorite;
    private boolean isWeek;
    private long collectionId;

    private List<Step> steps;
    private List<Ingredient> ingredients;

    /**
     * scaling stays 0.0 unless setScaling is called, since neither constructor sets it.
     */
    private double scaling;

    /**
     * mediaList first gets an empty list and is then replaced by the argument, so the stored list
     * is the caller's own object, and a null argument leaves it null.
     */
    public Recipe(String name, List<Media> mediaList) {
        this.status = RecipeStatus.UNDEFINED;
        this.mediaList = new ArrayList<>();
        this.tagList = new ArrayList<>();

        this.folderList = new ArrayList<>();
        this.steps = new ArrayList<>();
        this.ingredients = new ArrayList<>();

        this.name = name;
        this.mediaList = mediaList;
    }

    public Recipe() {
        this.status = RecipeStatus.UNDEFINED;
        this.mediaList = new ArrayList<>();
        this.tagList = new ArrayList<>();

        this.folderList = new ArrayList<>();
        this.steps = new ArrayList<>();
        this.ingredients = new ArrayList<>();
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getComment() {
        return comment;
    }

    public Date getDate() {
        return date;
    }

    public List<Folder> getFolderList() {
        return folderList;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public String getLocalRecipeId() {
        return localRecipeId;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    /**
     * Never returns null: an unset name reads as "", so callers such as
     * MealPlanList.changeRecipeName copy "" rather than null into meal plan titles.
     */
    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public String getRecipeLink() {
        return recipeLink;
    }

    public long getRemoteRecipeId() {
        return remoteRecipeId;
    }

    public double getScaling() {
        return scaling;
    }

    @RecipeStatus
    public int getStatus() {
        return status;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Linear scan that returns TRUE at the first folder whose id matches index, and FALSE when
     * none does, including when folderList is empty.
     */
    public Boolean isBelongToFolder(Integer index) {
        for (Folder folder : folderList) {
            if (folder.getId() == index) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public boolean isCreated() {
        return status == RecipeStatus.CREATED;
    }

    public boolean isDeleted() {
        return status == RecipeStatus.DELETED;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isWeekly() {
        return isWeek;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFolderList(List<Folder> folderList) {
        this.folderList = folderList;
    }

    /**
     * Precondition: ingredients is non-null and localRecipeId is already set, because each
     * ingredient is stamped with the current id; calling this before setLocalRecipeId stamps null.
     * MealPlanList.changeRecipeName passes another recipe's list here, so those same Ingredient
     * objects get re-stamped with this recipe's id.
     */
    public void setIngredients(List<Ingredient> ingredients) {
        // mark each ingredient with the recipe it belongs to
        for (Ingredient ingredient : ingredients) {
            ingredient.setFromRecipe(getLocalRecipeId());
        }

        this.ingredients = ingredients;
    }

    public void setIsWeekly(boolean isWeekly) {
        this.isWeek = isWeekly;
    }

    public void setLocalRecipeId(String localRecipeId) {
        this.localRecipeId = localRecipeId;
    }

    /**
     * The list must be non-null, since isEmpty is called on it right after it is stored; an empty
     * list is still kept, only logged.
     */
    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;

        // log when the media list is empty
        if (mediaList.isEmpty()) {
            Logger.log("mediaList.isEmpty()");
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecipeLink(String recipeLink) {
        this.recipeLink = recipeLink;
    }

    public void setRemoteRecipeId(long id) {
        this.remoteRecipeId = id;
    }

    public void setScaling(double scaling) {
        this.scaling = scaling;
    }

    public void setStatus(@RecipeStatus int status) {
        this.status = status;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a debug string from most fields and calls toString on each list element, for example
     * Media.toString for mediaList and Step.toString for steps.
     */
    @Override
    public String toString() {
        return "Recipe{" +
                "status=" + status +
                ", userId='" + userId + '\'' +
                ", mediaList=" + mediaList +
                ", tagList=" + tagList +
                ", folderList=" + folderList +
                ", date=" + date +
                ", localRecipeId='" + localRecipeId + '\'' +
                ", name='" + name + '\'' +
                ", comment='" + comment + '\'' +
                ", remoteRecipeId=" + remoteRecipeId +
                ", isFavorite=" + isFavorite +
                ", isWeek=" + isWeek +
                ", collectionId=" + collectionId +
                ", steps=" + steps +
                ", ingredients=" + ingredients +
                '}';
    }
}
