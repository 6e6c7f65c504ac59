package unnamed;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;
import com.dorrolio.android.dorrolio.data.Collection;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.PendingSharedAccount;
import com.dorrolio.android.dorrolio.data.Rate;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * The local data of the app (SQLite). Also injected as LocalRepository, RecipeRepository and
 * DataManager. Every operation returns a Single that does its work when subscribed.
 */
public interface DataRepository {

    /* signed-in user */

    /**
     * The signed-in user; a User with a null user id when nobody is signed in.
     */
    Single<User> getAllTags();

    Single<Boolean> isUserLoggedIn();

    Single<User> saveUser(User user);

    /**
     * Stores the user received from the server, keeping from the stored user what the server
     * does not send.
     */
    Single<User> mergeUsers(User user, User localUser);

    /**
     * Sign-out: removes the user, the local transaction, the recipes and every list.
     */
    Single<Boolean> clearData();

    /**
     * Number of stored collections (own and shared).
     */
    Single<Integer> getUsers();

    /**
     * True while nobody is signed in: the entitlement then comes from the local transaction,
     * otherwise from the signed-in user's rights.
     */
    Single<Boolean> getTrash();

    /* local transaction (the Play purchase) */

    /**
     * The local transaction; an empty Transaction when none is stored.
     */
    Single<Transaction> refresh();

    Single<Transaction> addTransaction(Transaction transaction);

    /**
     * Reads back the stored user after a purchase was synced; emits true.
     */
    Single<Boolean> getShoppingList();

    /**
     * The subscription was cancelled while signed out: the local transaction is dropped. Emits
     * true.
     */
    Single<Boolean> onSubscriptionCancelled();

    /* recipes */

    /**
     * Stores the recipe as given (sync). Emits true.
     */
    Single<Boolean> saveRecipe(Recipe recipe);

    /**
     * Stores a recipe created or edited on the device (status 1) for the given user (null when
     * signed out).
     */
    Single<Recipe> saveRecipe(Recipe recipe, String userId);

    /**
     * Rewrites the whole stored recipe, its folders and media included.
     */
    Single<Recipe> updateRecipe(Recipe recipe);

    /**
     * Deletes the recipe with this local id, with its media and folder links. Emits true.
     */
    Single<Boolean> removeRecipe(String localRecipeId);

    /**
     * Deletes the recipe imported from this link. Emits true.
     */
    Single<Boolean> removeWebRecipe(String link);

    Single<Recipe> searchByQuery(String localRecipeId);

    Single<List<Recipe>> getAllRecipes();

    /**
     * Recipes of the collection (inCollection) or of the other collections.
     */
    Single<List<Recipe>> getByIdWithFlags(long collectionId, boolean inCollection, boolean sortedByName);

    /**
     * Recipes of the signed-in user's collection waiting for upload.
     */
    Single<List<Recipe>> getPendingRecipes();

    /**
     * Recipes of the shared collections waiting for upload.
     */
    Single<List<Recipe>> getShared();

    /**
     * Every recipe, for the refresh after the upload.
     */
    Single<List<Recipe>> getRecipes();

    /**
     * The recipes deleted on the device (status 3), for the upload to delete on the server.
     */
    Single<List<Recipe>> getDeletedRecipes();

    /**
     * Number of recipes waiting for upload (created or modified).
     */
    Single<Long> getRecipesCount();

    /**
     * Number of stored recipes (deleted ones left out).
     */
    Single<Integer> loadRecipeCount();

    Single<Long> getRecipesCreatedCount();

    /**
     * Number of stored recipes marked favourite (deleted ones left out).
     */
    Single<Long> getFavoriteRecipesCount();

    /**
     * Number of stored recipes marked for this week (deleted ones left out).
     */
    Single<Long> getThisWeekRecipesCount();

    /**
     * Gives the recipes kept on the device to the signed-in user. Emits true.
     */
    Single<Boolean> handleExistingRecipes();

    /**
     * Gives the recipes kept on the device to this user.
     */
    Single<List<Recipe>> findByName(String userId);

    /* media */

    /**
     * Removes the stored media record. Emits the media.
     */
    Single<Media> attachMedia(Media media);

    Single<Media> saveMedia(Media media, String localRecipeId);

    /**
     * Writes the path, remote url, role and state of the stored media record with this media's
     * local id. Emits the media.
     */
    Single<Media> downloadMedia(Media media);

    /* folders */

    Single<Folder> getFolder(int folderId);

    /**
     * Folders with this visibility (1 visible, 0 hidden), with their recipe counts.
     */
    Single<List<Folder>> getPage(int visibility);

    Single<Folder> saveFolder(Folder folder);

    /**
     * Stores the folders in the given order.
     */
    Single<List<Folder>> updateFolders(List folders);

    /* grocery list and meal plan */

    Single<GroceryList> getHistory();

    Single<GroceryList> saveGroceryList(GroceryList groceryList);

    /**
     * Stores the grocery list linked with the stored recipes.
     */
    Single<GroceryList> shareGroceryList(GroceryList groceryList);

    /**
     * Empties the grocery list table. Emits true.
     */
    Single<Boolean> getTransactions();

    Single<MealPlanList> getSyncState();

    Single<MealPlanList> saveMealPlan(MealPlanList mealPlanList);

    /**
     * Stores the meal plan linked with the stored recipes, keeping this many past days.
     */
    Single<MealPlanList> updateMealPlan(MealPlanList mealPlanList, int historyDays);

    /**
     * Empties the meal plan table. Emits true.
     */
    Single<Boolean> getArchived();

    /* categories and collections */

    /**
     * Every stored folder, in folder order; also what is sent to the server as the user's
     * categories.
     */
    Single<List<Folder>> getDefaults();

    /**
     * Stores the categories received from the server as folders.
     */
    Single<List<Folder>> deleteItems(List folders);

    /**
     * Adds these folders to the stored ones; emits all of them.
     */
    Single<List<Folder>> updateItems(List folders);

    /**
     * Number of stored folders.
     */
    Single<Integer> getInbox();

    Single<List<Collection>> getSettings();

    /**
     * Stores the collections received from the server.
     */
    Single<List<Collection>> saveItems(List<Collection> collections);

    /**
     * Stores the recipes received from the server; recipes marked deleted are removed.
     */
    Single<List<Recipe>> saveList(List recipes);

    /**
     * Stores the signed-in user's own collection with the user's email.
     */
    Single<Collection> saveCollection(Collection collection, String userEmail);

    /**
     * Sets the collection id of the signed-in user.
     */
    Single<User> deleteById(long collectionId);

    /**
     * Whether the folder table holds at least the default folders.
     */
    Single<Boolean> getStats();

    /* shared accounts */

    Single<ArrayList<PendingSharedAccount>> getFavorites();

    Single<ArrayList<PendingSharedAccount>> upsertAll(ArrayList<PendingSharedAccount> accounts);

    Single<ArrayList<ApprovedSharedAccount>> getNotifications();

    /**
     * Replaces the stored approved accounts.
     */
    Single<ArrayList<ApprovedSharedAccount>> insertAll(ArrayList<ApprovedSharedAccount> accounts);

    Single<ApprovedSharedAccount> deleteApprovedAccount(ApprovedSharedAccount account);

    /* bookmarks */

    /**
     * The bookmarked recipe links.
     */
    Single<List<String>> getSummary();

    /**
     * Removes the bookmark of this link; emits the link.
     */
    Single<String> getByName(String url);

    /**
     * Keeps this link as a bookmark (once); emits the link.
     */
    Single<String> saveBookmark(String url);

    /* rate prompt */

    Single<Rate> getRate();

    Single<Boolean> setRateSkipped();
}
