/*
 * Grocery list holding ingredient and recipe lists plus a scaling factor, owner id, list id and
 * update timestamp. Ingredients are matched by their string id when toggled or removed singly and
 * by name when removed for a deleted recipe; recipes are matched by local recipe id. addIngredient
 * and addIngredients stamp each ingredient with a fresh random UUID, replacing any id it had.
 * getIngredients and getRecipes return the live lists, so callers' edits change this object
 * directly.
 */
package com.dorrolio.android.dorrolio.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import unnamed.CalendarFactory;

public class GroceryList {
   /**
    * Both ids default to "0", and their setters turn null into "0" as well.
    */
   private String uuid = "0";
   private String userId = "0";
   private List<Ingredient> ingredients = new LinkedList<>();
   private List<Recipe> recipes = new LinkedList<>();
   private String lastUpdateTime = "";
   /**
    * Starts at 1.0 and is reset to 1.0 by clearData.
    */
   private double scaling = 1.0D;

   public void addIngredient(Ingredient ingredient) {
      // Overwrites any existing id, so adding the same object twice leaves two list entries
      // pointing at one object with the newest id.
      ingredient.setId(UUID.randomUUID().toString());
      this.ingredients.add(ingredient);
   }

   public void addIngredients(List<Ingredient> newIngredients) {
      Iterator<Ingredient> iterator = newIngredients.iterator();

      while (iterator.hasNext()) {
         Ingredient ing = iterator.next();
         // Mutates the caller's objects in place; the elements are appended by reference, not
         // copied.
         ing.setId(UUID.randomUUID().toString());
      }

      this.ingredients.addAll(newIngredients);
   }

   public void addRecipe(Recipe recipe) {
      this.recipes.add(recipe);
   }

   public void changeDeleted(Ingredient inEdit) {
      for (int i = 0; i < this.ingredients.size(); ++i) {
         if (inEdit.getId().equals(this.ingredients.get(i).getId())) {
            // Toggles rather than sets, so a second call with the same id restores the previous
            // state; only the first match is touched.
            this.ingredients.get(i).setDeleted(!this.ingredients.get(i).isDeleted());
            break;
         }
      }

   }

   public void changeRecipeFolderList(Recipe inChange) {
      String localinChangeId = inChange.getLocalRecipeId();
      Iterator<Recipe> iterator = this.recipes.iterator();

      while (iterator.hasNext()) {
         Recipe inGroceryList = iterator.next();
         if (inGroceryList.getLocalRecipeId().equals(localinChangeId)) {
            // Every entry with the same local id receives the caller's folder list object itself,
            // so the recipes then share it.
            inGroceryList.setFolderList(inChange.getFolderList());
         }
      }

   }

   public void changeRecipeName(Recipe inChange) {
      String localinChangeId = inChange.getLocalRecipeId();
      Iterator<Recipe> iterator = this.recipes.iterator();

      while (iterator.hasNext()) {
         Recipe recipe = iterator.next();
         if (recipe.getLocalRecipeId().equals(localinChangeId)) {
            recipe.setName(inChange.getName());
         }
      }

   }

   public void clearData() {
      // Leaves uuid, userId and lastUpdateTime unchanged; the new lists are ArrayLists instead of
      // the initial LinkedLists.
      this.setRecipes(new ArrayList());
      this.setIngredients(new ArrayList());
      this.setScaling(1.0D);
   }

   public void connectWithRecipes(List<Recipe> localRecipes) {
      Iterator<Recipe> iterator = localRecipes.iterator();

      while (iterator.hasNext()) {
         Recipe localRecipe = iterator.next();
         this.compareWithGroceryRecipesList(localRecipe);
      }

   }

   private void compareWithGroceryRecipesList(Recipe inUpdate) {
      for (int i = 0; i < this.recipes.size(); ++i) {
         if (this.equalsRecipesId(inUpdate, this.recipes.get(i))) {
            // Replaces each matching entry with the caller's recipe object, so later changes to
            // that recipe show up in this list.
            this.recipes.set(i, inUpdate);
         }
      }

   }

   private boolean deleteIngredientById(Ingredient ingredient, Ingredient ingToDelete, int counter) {
      if (ingredient.getId().equals(ingToDelete.getId())) {
         // The caller must step its index back after a true result, because removal shifts the
         // following elements left.
         this.ingredients.remove(counter);
         return true;
      } else {
         return false;
      }
   }

   private boolean deleteIngredientByName(Ingredient ingredient, Ingredient ingToDelete, int counter) {
      if (ingredient.getName().equals(ingToDelete.getName())) {
         this.ingredients.remove(counter);
         return true;
      } else {
         return false;
      }
   }

   private boolean equalsRecipesId(Recipe r1, Recipe r2) {
      return r1.getLocalRecipeId().equals(r2.getLocalRecipeId());
   }

   public List<Ingredient> getIngredients() {
      return this.ingredients;
   }

   public String getLastUpdateTime() {
      return this.lastUpdateTime;
   }

   public List<Recipe> getRecipes() {
      return this.recipes;
   }

   public List<String> getRecipesId() {
      LinkedList recipesId = new LinkedList();
      Iterator<Recipe> iterator = this.recipes.iterator();

      while (iterator.hasNext()) {
         Recipe recipe = iterator.next();
         recipesId.add(recipe.getLocalRecipeId());
      }

      return recipesId;
   }

   public double getScaling() {
      return this.scaling;
   }

   public String getUserId() {
      return this.userId;
   }

   public String getUuid() {
      // Returns "" only when the field is null, which setUuid never produces; a list never given a
      // uuid returns "0".
      return this.uuid != null ? this.uuid : "";
   }

   public Boolean isInGroceryList(Recipe r) {
      Iterator<Recipe> iterator = this.recipes.iterator();

      Recipe inGroceryList;
      // Returns false for an empty list; otherwise scans until the first recipe with the same
      // local id.
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         inGroceryList = iterator.next();
      } while (!r.getLocalRecipeId().equals(inGroceryList.getLocalRecipeId()));

      return true;
   }

   public void removeIngredient(Ingredient ingredient) {
      for (int i = 0; i < this.ingredients.size(); ++i) {
         if (ingredient.getId().equals(this.ingredients.get(i).getId())) {
            this.ingredients.remove(i);
            break;
         }
      }

   }

   public void removeIngredientsById(List<Ingredient> ingredientsToDelete) {
      for (int i = 0; i < ingredientsToDelete.size(); ++i) {
         for (int j = 0; j < this.ingredients.size(); ++j) {
            if (this.deleteIngredientById(this.ingredients.get(j), ingredientsToDelete.get(i), j)) {
               // Steps back after a removal so the element shifted into slot j is checked too:
               // deleting id b from [a, b, b, c] removes both and leaves [a, c].
               --j;
            }
         }
      }

   }

   public void removeIngredientsByName(List<Ingredient> ingredientsToDelete) {
      for (int i = 0; i < ingredientsToDelete.size(); ++i) {
         // Same scan as removeIngredientsById but by name, so every ingredient with an equal name
         // goes, whichever recipe or manual entry added it.
         for (int j = 0; j < this.ingredients.size(); ++j) {
            if (this.deleteIngredientByName(this.ingredients.get(j), ingredientsToDelete.get(i), j)) {
               --j;
            }
         }
      }

   }

   public void removeRecipe(Recipe recipe) {
      String localRecipeId = recipe.getLocalRecipeId();
      int i = 0;

      while (true) {
         while (i < this.recipes.size()) {
            if (localRecipeId.equals(this.recipes.get(i).getLocalRecipeId())) {
               // The decrement and increment cancel, so i stays put and the recipe shifted into
               // slot i is tested next; all entries with that id are removed.
               this.recipes.remove(i);
               --i;
               ++i;
            } else {
               ++i;
            }
         }

         // The outer loop runs once: the inner loop finishes the whole scan and this returns.
         return;
      }
   }

   public void removeRecipes(List<Recipe> deleteRecipes) {
      Iterator<Recipe> iterator = deleteRecipes.iterator();

      while (iterator.hasNext()) {
         Recipe localDeleteRecipe = iterator.next();
         // Ingredients go first, matched by name against the deleted recipe's own ingredient list,
         // then the recipe itself.
         this.removeIngredientsByName(localDeleteRecipe.getIngredients());
         this.removeRecipe(localDeleteRecipe);
      }

   }

   public List<Ingredient> selectDone() {
      LinkedList doneList = new LinkedList();
      Iterator<Ingredient> iterator = this.ingredients.iterator();

      while (iterator.hasNext()) {
         Ingredient ingredient = iterator.next();
         // A deleted flag marks an ingredient as done; selectToBuy returns the complement, so
         // together the two lists hold every ingredient once.
         if (ingredient.isDeleted()) {
            doneList.add(ingredient);
         }
      }

      return doneList;
   }

   public List<Ingredient> selectToBuy() {
      LinkedList toBuy = new LinkedList();
      Iterator<Ingredient> iterator = this.ingredients.iterator();

      while (iterator.hasNext()) {
         Ingredient ingredient = iterator.next();
         if (!ingredient.isDeleted()) {
            toBuy.add(ingredient);
         }
      }

      return toBuy;
   }

   public void setIngredients(List<Ingredient> ingredients) {
      this.ingredients = ingredients;
   }

   public void setLastUpdateTime(String lastUpdateTime) {
      this.lastUpdateTime = lastUpdateTime;
   }

   public void setRecipes(List<Recipe> recipes) {
      this.recipes = recipes;
   }

   public void setScaling(double scaling) {
      this.scaling = scaling;
   }

   public void setUpdateTimeStamp() {
      this.lastUpdateTime = CalendarFactory.getCurrentTimestamp();
   }

   public void setUserId(String userId) {
      if (userId == null) {
         this.userId = "0";
      } else {
         this.userId = userId;
      }

   }

   public void setUuid(String uuid) {
      if (uuid == null) {
         this.uuid = "0";
      } else {
         this.uuid = uuid;
      }

   }
}
