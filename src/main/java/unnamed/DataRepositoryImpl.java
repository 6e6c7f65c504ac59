/*
 * Local store of the app on SQLite. Each DataRepository method wraps its work in a Single, either
 * inline through Single.fromCallable or by handing db() and the JsonParser to RecipeDao,
 * FolderRepository, GroceryListDatabase, MealPlanStorage or ApprovedSharedAccountRepository. The
 * user and the purchase transaction are single-row tables, read with LIMIT 1 and written by
 * replace on _id 1. After a recipe row is saved, its RecipeFolder links are rewritten, and in most
 * save paths its Media rows too. Clearing all data and replacing the collections or the pending
 * shared accounts each run inside one database transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;
import com.dorrolio.android.dorrolio.data.Collection;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.PendingSharedAccount;
import com.dorrolio.android.dorrolio.data.Rate;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.parser.JsonParser;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * DataRepository over the SQLite database of DatabaseOpenHelper and the DAO classes beside it.
 * Every Single reads and writes when subscribed, on the subscriber's thread; the database itself is
 * opened on first use.
 */
public class DataRepositoryImpl implements DataRepository {

    /**
     * Recipes waiting for upload: created (1) or modified (2) on the device.
     */
    public static final String PENDING_FILTER = "Recipe.status IN (1, 2)";
    /**
     * Recipes of the signed-in user's collection; recipes made before signing in have none.
     */
    public static final String OWN_COLLECTION_FILTER =
            "(Recipe.collection = ? OR Recipe.collection = 0 OR Recipe.collection IS NULL)";

    /**
     * db() asks it for the writable database on every call; SQLiteOpenHelper opens that database
     * once and returns the same instance afterwards.
     */
    public final DatabaseOpenHelper helper;
    /**
     * Used for its Gson on user rows and for its own parse and serialize methods on rights,
     * transactions and recipes.
     */
    public final JsonParser parser;
    /**
     * Read only by getAllRecipes, for its recipe filter flag.
     */
    public final Preferences preferences;

    public DataRepositoryImpl(DatabaseOpenHelper helper, JsonParser parser, Preferences preferences) {
        this.helper = helper;
        this.parser = parser;
        this.preferences = preferences;
    }

    /**
     * Called per operation rather than stored. The first call may create or upgrade the database
     * on whichever thread makes it.
     */
    public SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /* signed-in user */

    @Override
    public Single<User> getAllTags() {
        // Reads the stored user on subscription. It never emits null, because readUser falls back
        // to an empty User.
        return Single.fromCallable(this::readUser);
    }

    /**
     * Reads the JSON data column of the first User row through Gson. With no row, or JSON that
     * yields null, it returns a new User.
     */
    public User readUser() {
        User user = null;
        Cursor cursor = db().rawQuery("SELECT data FROM User LIMIT 1", null);
        if (cursor.moveToFirst()) {
            user = parser.getGson().fromJson(cursor.getString(0), User.class);
        }
        cursor.close();
        if (user == null) {
            return new User();
        }
        // Rights are stored as a JSON string on the user and parsed into the rights list here,
        // only when that string is present. A null parse result leaves the rights as Gson built
        // them.
        if (user.getUserRights() != null) {
            List rights = parser.parseRights(user.getUserRights());
            if (rights != null) {
                user.setRights(rights);
            }
        }
        return user;
    }

    @Override
    public Single<Boolean> isUserLoggedIn() {
        // Logged in means the stored user has a non-null userId.
        return Single.fromCallable(() -> readUser().getUserId() != null);
    }

    @Override
    public Single<User> saveUser(User user) {
        return Single.fromCallable(() -> writeUser(user));
    }

    /**
     * Always writes row _id 1, so replace overwrites the previous user. userId is kept in its own
     * column beside the full JSON.
     */
    public User writeUser(User user) {
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put("_id", 1);
        values.put("userId", user.getUserId());
        values.put("data", parser.getGson().toJson(user));
        db.replace("User", null, values);
        return user;
    }

    @Override
    public Single<User> mergeUsers(User user, User localUser) {
        // Fields that user lacks (null, or a collection of 0) are copied from localUser, and user
        // is then stored, so any value user already has wins. Example: user has a null name and
        // collection 7, and localUser has name "A" and collection 3; the stored user gets name "A"
        // and collection 7.
        return Single.fromCallable(() -> {
            if (user.getAuthId() == null) {
                user.setAuthId(localUser.getAuthId());
            }
            if (user.getCollection() == 0) {
                user.setCollection(localUser.getCollection());
            }
            if (user.getName() == null) {
                user.setName(localUser.getName());
            }
            if (user.getLastName() == null) {
                user.setLastName(localUser.getLastName());
            }
            if (user.getCountry() == null) {
                user.setCountry(localUser.getCountry());
            }
            if (user.getTransaction() == null) {
                user.setTransaction(localUser.getTransaction());
            }
            if (user.getUserRights() == null) {
                user.setUserRights(localUser.getUserRights());
            }
            if (user.getUserTransactions() == null) {
                user.setUserTransactions(localUser.getUserTransactions());
            }
            return writeUser(user);
        });
    }

    @Override
    public Single<Boolean> clearData() {
        return Single.fromCallable(() -> {
            SQLiteDatabase db = db();
            // One transaction, so either every listed table is emptied and the default folders
            // reinserted, or nothing changes. A failure in insertFolders comes before
            // setTransactionSuccessful and rolls back the deletes too. Bookmark and Rate are not
            // in the list and keep their rows.
            db.beginTransaction();
            try {
                for (String table : new String[]{"User", "PurchaseTransaction", "Recipe", "Media",
                        "RecipeFolder", "GroceryList", "MealPlan", "Collection", "ApprovedSharedAccount",
                        "PendingSharedAccount", "Folder"}) {
                    db.delete(table, null, null);
                }
                DatabaseOpenHelper.insertFolders(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        });
    }

    @Override
    public Single<Integer> getUsers() {
        // Number of rows in Collection, narrowed from long to int.
        return Single.fromCallable(() -> (int) db().compileStatement("SELECT COUNT(*) FROM Collection").simpleQueryForLong());
    }

    @Override
    public Single<Boolean> getTrash() {
        // True when the stored user has no userId, the inverse of isUserLoggedIn.
        return Single.fromCallable(() -> readUser().getUserId() == null);
    }

    /* local transaction */

    @Override
    public Single<Transaction> refresh() {
        // Reads the single stored transaction. An empty table, or a null result from
        // parseTransaction, gives a new Transaction instead of null.
        return Single.fromCallable(() -> {
            Transaction transaction = null;
            Cursor cursor = db().rawQuery("SELECT data FROM PurchaseTransaction LIMIT 1", null);
            if (cursor.moveToFirst()) {
                transaction = parser.parseTransaction(cursor.getString(0));
            }
            cursor.close();
            return transaction != null ? transaction : new Transaction();
        });
    }

    @Override
    public Single<Transaction> addTransaction(Transaction transaction) {
        // Replaces row _id 1, so only one transaction is kept.
        return Single.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("_id", 1);
            values.put("data", parser.transactionToJson(transaction));
            db().replace("PurchaseTransaction", null, values);
            return transaction;
        });
    }

    @Override
    public Single<Boolean> getShoppingList() {
        return Single.fromCallable(() -> readUser() != null);
    }

    @Override
    public Single<Boolean> onSubscriptionCancelled() {
        return Single.fromCallable(() -> {
            // With every row removed, refresh returns a new Transaction afterwards.
            db().delete("PurchaseTransaction", null, null);
            return true;
        });
    }

    /* recipes */

    @Override
    public Single<Boolean> saveRecipe(Recipe recipe) {
        // db() is evaluated when this method is called, not on subscription, unlike the deferred
        // queries below. The folder links are written inside map, after the recipe row, so a
        // failed save skips them. This overload leaves Media alone.
        return RecipeDao.replaceRecipe(db(), recipe, parser)
                .map(saved -> {
                    writeFolderLinks(db(), recipe);
                    return true;
                });
    }

    @Override
    public Single<Recipe> saveRecipe(Recipe recipe, String userId) {
        // Stores the recipe under userId, then rewrites its folder links and media. It emits the
        // same recipe object, whose media may have gained local ids in writeMediaRecord.
        return RecipeDao.storeRecipeWithUser(db(), recipe, userId, parser)
                .map(saved -> {
                    writeFolderLinks(db(), recipe);
                    writeMedia(db(), recipe);
                    return recipe;
                });
    }

    @Override
    public Single<Recipe> updateRecipe(Recipe recipe) {
        return RecipeDao.replaceRecipe(db(), recipe, parser)
                .map(saved -> {
                    writeFolderLinks(db(), recipe);
                    writeMedia(db(), recipe);
                    return recipe;
                });
    }

    /**
     * Rewrites the folder links of the recipe, in the order of its folder list.
     */
    public static void writeFolderLinks(SQLiteDatabase db, Recipe recipe) {
        // Delete, then insert: old links are removed even when the list is null or empty, so a
        // null folder list clears the recipe's folders. Example: folders with ids 9 and 4 become
        // rows (9, position 0) and (4, position 1).
        db.delete("RecipeFolder", "recipeId = ?", new String[]{recipe.getLocalRecipeId()});
        List<Folder> folders = recipe.getFolderList();
        if (folders == null) {
            return;
        }
        ContentValues values = new ContentValues();
        for (int position = 0; position < folders.size(); position++) {
            // One ContentValues is reused, and clearing it each pass keeps columns from carrying
            // over between rows.
            values.clear();
            values.put("recipeId", recipe.getLocalRecipeId());
            values.put("folderId", folders.get(position).getId());
            values.put("position", position);
            db.insert("RecipeFolder", null, values);
        }
    }

    /**
     * Writes each media of the recipe; a record already stored keeps its place in the order, and
     * one known only by an address already stored for the recipe is not written again.
     */
    public static void writeMedia(SQLiteDatabase db, Recipe recipe) {
        if (recipe.getMediaList() == null) {
            return;
        }
        for (Media media : recipe.getMediaList()) {
            // Skipped only when the media has no local id, has an address, and a row of this
            // recipe already has that address. So saving the server's copy twice adds no second
            // row, while media that have a local id are always written.
            if (media.getLocalId() == null && media.getRemoteUrl() != null
                    && isMediaStored(db, recipe.getLocalRecipeId(), media.getRemoteUrl())) {
                continue;
            }
            writeMediaRecord(db, media, recipe.getLocalRecipeId());
        }
    }

    /**
     * Whether a media of the recipe is stored under this address: the server's copy of a recipe
     * names its media by address only.
     */
    public static boolean isMediaStored(SQLiteDatabase db, String localRecipeId, String remoteUrl) {
        Cursor cursor = db.rawQuery("SELECT _id FROM Media WHERE recipeId = ? AND remoteUrl = ?",
                new String[]{localRecipeId, remoteUrl});
        // moveToFirst is true when at least one row matched.
        boolean stored = cursor.moveToFirst();
        cursor.close();
        return stored;
    }

    public static Media writeMediaRecord(SQLiteDatabase db, Media media, String localRecipeId) {
        // The new id is set on the media object itself, so the caller's instance keeps it for
        // later updates.
        if (media.getLocalId() == null) {
            media.setLocalId(UUID.randomUUID().toString());
        }
        ContentValues values = mediaValues(media);
        values.put("recipeId", localRecipeId);
        // Update first, and insert only when no row has this _id, so an existing row is changed in
        // place rather than deleted and added again.
        int updated = db.update("Media", values, "_id = ?", new String[]{media.getLocalId()});
        if (updated == 0) {
            values.put("_id", media.getLocalId());
            db.insert("Media", null, values);
        }
        return media;
    }

    public static ContentValues mediaValues(Media media) {
        ContentValues values = new ContentValues();
        values.put("path", media.getLocalPath());
        values.put("remoteUrl", media.getRemoteUrl());
        // role is left out when null, so an update keeps the stored role instead of clearing it.
        if (media.getRole() != null) {
            values.put("role", media.getRole());
        }
        // The media's status goes into the state column.
        values.put("state", media.getStatus());
        return values;
    }

    @Override
    public Single<Boolean> removeRecipe(String localRecipeId) {
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId(localRecipeId);
        return RecipeDao.deleteRecipeAsync(db(), recipe);
    }

    @Override
    public Single<Boolean> removeWebRecipe(String link) {
        return Single.fromCallable(() -> {
            SQLiteDatabase db = db();
            List<String> ids = new ArrayList<>();
            // Every recipe with this link is collected and the cursor closed before any delete, so
            // no rows are removed under an open cursor. A link saved several times yields several
            // ids, and each one is deleted.
            Cursor cursor = db.rawQuery("SELECT local_id FROM Recipe WHERE link_url = ?", new String[]{link});
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
            cursor.close();
            for (String id : ids) {
                Recipe recipe = new Recipe();
                recipe.setLocalRecipeId(id);
                RecipeDao.deleteRecipeRows(db, recipe);
            }
            return true;
        });
    }

    @Override
    public Single<Recipe> searchByQuery(String localRecipeId) {
        return RecipeDao.getRecipeById(db(), parser, localRecipeId);
    }

    @Override
    public Single<List<Recipe>> getAllRecipes() {
        // The filter flag is read from preferences when this method is called, not on
        // subscription.
        return RecipeDao.queryAllRecipes(db(), parser, preferences.getRecipeFilter());
    }

    @Override
    public Single<List<Recipe>> getByIdWithFlags(long collectionId, boolean inCollection, boolean sortedByName) {
        return RecipeDao.queryRecipesFiltered(db(), parser, null, null, collectionId, inCollection, sortedByName);
    }

    @Override
    public Single<List<Recipe>> getPendingRecipes() {
        // Deferred so that readUser and db() run on subscription. The user's collection id is
        // bound to the ? of OWN_COLLECTION_FILTER. Example: for collection 5, this returns pending
        // recipes whose collection is 5, 0 or NULL.
        return Single.defer(() -> RecipeDao.queryRecipesBySearch(db(), parser,
                PENDING_FILTER + " AND " + OWN_COLLECTION_FILTER,
                new String[]{String.valueOf(readUser().getCollection())}, false));
    }

    @Override
    public Single<List<Recipe>> getShared() {
        // The same pending filter with ownership negated: recipes waiting for upload that belong
        // to another collection. A NULL collection is still treated as own, because the IS NULL
        // branch makes the parenthesised filter true.
        return Single.defer(() -> RecipeDao.queryRecipesBySearch(db(), parser,
                PENDING_FILTER + " AND NOT " + OWN_COLLECTION_FILTER,
                new String[]{String.valueOf(readUser().getCollection())}, false));
    }

    @Override
    public Single<List<Recipe>> getRecipes() {
        return RecipeDao.queryAllRecipes(db(), parser, false);
    }

    @Override
    public Single<List<Recipe>> getDeletedRecipes() {
        // Status 3 is the value that the favorite and this-week counts exclude and that saveList
        // skips when writing links and media.
        return RecipeDao.queryRecipesBySearch(db(), parser, "Recipe.status = 3", null, false);
    }

    @Override
    public Single<Long> getRecipesCount() {
        // Counts pending rows (status 1 or 2) without the ownership filter.
        return RecipeDao.countRecipes(db(), PENDING_FILTER, null, -1L, true);
    }

    @Override
    public Single<Integer> loadRecipeCount() {
        // The same count as getRecipesCreatedCount, narrowed to int.
        return getRecipesCreatedCount().map(Long::intValue);
    }

    @Override
    public Single<Long> getRecipesCreatedCount() {
        return RecipeDao.countRecipes(db(), null, null, -1L, true);
    }

    @Override
    public Single<Long> getFavoriteRecipesCount() {
        return RecipeDao.countRecipes(db(), "Recipe.is_favorite = 1 AND Recipe.status != 3", null, -1L, true);
    }

    @Override
    public Single<Long> getThisWeekRecipesCount() {
        return RecipeDao.countRecipes(db(), "Recipe.is_next_week = 1 AND Recipe.status != 3", null, -1L, true);
    }

    @Override
    public Single<Boolean> handleExistingRecipes() {
        // Deferred so that the user is read on subscription. The recipes are copied to the stored
        // user's id, and the copied list is dropped for true.
        return Single.defer(() -> RecipeDao.copyRecipesToUser(db(), parser, readUser().getUserId()))
                .map(recipes -> true);
    }

    @Override
    public Single<List<Recipe>> findByName(String userId) {
        // The same copy as handleExistingRecipes, but for the given userId, and it emits the
        // copied recipes.
        return RecipeDao.copyRecipesToUser(db(), parser, userId);
    }

    /* media */

    @Override
    public Single<Media> attachMedia(Media media) {
        return Single.fromCallable(() -> {
            // Deletes the Media row with this local id and emits the media unchanged.
            db().delete("Media", "_id = ?", new String[]{media.getLocalId()});
            return media;
        });
    }

    @Override
    public Single<Media> saveMedia(Media media, String localRecipeId) {
        // Inserts or updates through writeMediaRecord, which assigns a local id when one is
        // missing.
        return Single.fromCallable(() -> writeMediaRecord(db(), media, localRecipeId));
    }

    @Override
    public Single<Media> downloadMedia(Media media) {
        return Single.fromCallable(() -> {
            // Update only. recipeId is not among the values, so the row keeps its recipe, and
            // media that have no stored row are not created.
            db().update("Media", mediaValues(media), "_id = ?", new String[]{media.getLocalId()});
            return media;
        });
    }

    /* folders */

    @Override
    public Single<Folder> getFolder(int folderId) {
        return FolderRepository.getFolderById(db(), folderId);
    }

    @Override
    public Single<List<Folder>> getPage(int visibility) {
        return FolderRepository.getFoldersByVisibility(db(), visibility);
    }

    @Override
    public Single<Folder> saveFolder(Folder folder) {
        return FolderRepository.updateFolder(db(), folder);
    }

    @Override
    public Single<List<Folder>> updateFolders(List folders) {
        return FolderRepository.saveFoldersInOrder(db(), folders);
    }

    /* grocery list and meal plan */

    @Override
    public Single<GroceryList> getHistory() {
        return GroceryListDatabase.loadGroceryList(db(), parser);
    }

    @Override
    public Single<GroceryList> saveGroceryList(GroceryList groceryList) {
        return GroceryListDatabase.saveGroceryList(db(), groceryList, parser);
    }

    @Override
    public Single<GroceryList> shareGroceryList(GroceryList groceryList) {
        // The grocery list is written only after getRecipes has loaded every recipe, which
        // saveGroceryListWithRecipes then receives.
        return getRecipes().flatMap(recipes ->
                GroceryListDatabase.saveGroceryListWithRecipes(db(), groceryList, recipes, parser));
    }

    @Override
    public Single<Boolean> getTransactions() {
        // Empties the stored grocery list.
        return GroceryListDatabase.clearGroceryList(db());
    }

    @Override
    public Single<MealPlanList> getSyncState() {
        // The meal plan is read together with the full recipe list from getRecipes.
        return getRecipes().flatMap(recipes -> MealPlanStorage.loadMealPlanList(db(), parser, recipes));
    }

    @Override
    public Single<MealPlanList> saveMealPlan(MealPlanList mealPlanList) {
        return MealPlanStorage.saveMealPlanList(db(), mealPlanList, parser);
    }

    @Override
    public Single<MealPlanList> updateMealPlan(MealPlanList mealPlanList, int historyDays) {
        // historyDays is handed to replaceMealPlanList together with the recipes loaded first.
        return getRecipes().flatMap(recipes ->
                MealPlanStorage.replaceMealPlanList(db(), mealPlanList, recipes, historyDays, parser));
    }

    @Override
    public Single<Boolean> getArchived() {
        // Clears the stored meal plans.
        return MealPlanStorage.clearMealPlans(db());
    }

    /* categories and collections */

    @Override
    public Single<List<Folder>> getDefaults() {
        return FolderRepository.getAllFolders(db());
    }

    @Override
    public Single<List<Folder>> deleteItems(List folders) {
        return FolderRepository.saveValidFolders(db(), folders);
    }

    @Override
    public Single<List<Folder>> updateItems(List folders) {
        return FolderRepository.replaceAllFolders(db(), folders);
    }

    @Override
    public Single<Integer> getInbox() {
        return FolderRepository.countFolders(db());
    }

    @Override
    public Single<List<Collection>> getSettings() {
        return Single.fromCallable(() -> {
            List<Collection> collections = new ArrayList<>();
            // Ordered by _id. The five columns map one to one onto the Collection setters.
            Cursor cursor = db().rawQuery("SELECT _id, userId, uuid, userName, userEmail FROM Collection ORDER BY _id", null);
            while (cursor.moveToNext()) {
                Collection collection = new Collection();
                collection.setCollectionId(cursor.getLong(0));
                collection.setUserId(cursor.getLong(1));
                collection.setCollectionUUID(cursor.getString(2));
                collection.setUserName(cursor.getString(3));
                collection.setUserEmail(cursor.getString(4));
                collections.add(collection);
            }
            cursor.close();
            return collections;
        });
    }

    @Override
    public Single<List<Collection>> saveItems(List<Collection> collections) {
        return Single.fromCallable(() -> {
            SQLiteDatabase db = db();
            // The table is emptied and refilled in one transaction, so the given list becomes the
            // whole table, and an empty list leaves it empty.
            db.beginTransaction();
            try {
                db.delete("Collection", null, null);
                for (Collection collection : collections) {
                    writeCollection(db, collection);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return collections;
        });
    }

    public static void writeCollection(SQLiteDatabase db, Collection collection) {
        ContentValues values = new ContentValues();
        // _id is the collection id, so replace overwrites a stored collection that has the same
        // id.
        values.put("_id", collection.getCollectionId());
        values.put("userId", collection.getUserId());
        values.put("uuid", collection.getCollectionUUID());
        values.put("userName", collection.getUserName());
        values.put("userEmail", collection.getUserEmail());
        db.replace("Collection", null, values);
    }

    @Override
    public Single<List<Recipe>> saveList(List recipes) {
        // The recipes are saved first. Folder links and media are then written for each recipe
        // whose status is not 3, so deleted recipes get neither. Every element is cast to Recipe.
        return RecipeDao.saveRecipeList(db(), recipes, parser, false)
                .map(saved -> {
                    for (Object recipe : recipes) {
                        if (((Recipe) recipe).getStatus() != 3) {
                            writeFolderLinks(db(), (Recipe) recipe);
                            writeMedia(db(), (Recipe) recipe);
                        }
                    }
                    return (List<Recipe>) saved;
                });
    }

    @Override
    public Single<Collection> saveCollection(Collection collection, String userEmail) {
        return Single.fromCallable(() -> {
            // The email is set on the given object before it is written, so the caller's instance
            // changes too.
            collection.setUserEmail(userEmail);
            writeCollection(db(), collection);
            return collection;
        });
    }

    @Override
    public Single<User> deleteById(long collectionId) {
        return Single.fromCallable(() -> {
            // Reads, changes and rewrites the user in one callable, and only the collection id
            // changes. Example: a user in collection 3 with argument 8 is stored with collection
            // 8.
            User user = readUser();
            user.setCollection(collectionId);
            return writeUser(user);
        });
    }

    @Override
    public Single<Boolean> getStats() {
        return FolderRepository.isFolderCountComplete(db());
    }

    /* shared accounts */

    @Override
    public Single<ArrayList<PendingSharedAccount>> getFavorites() {
        return Single.fromCallable(() -> {
            ArrayList<PendingSharedAccount> accounts = new ArrayList<>();
            // Reads every pending shared account; the query has no ORDER BY, so the order is not
            // fixed.
            Cursor cursor = db().rawQuery("SELECT _id, fromUserId, fromEmail, updated, fromName, groupName, toEmail, created, uuid FROM PendingSharedAccount", null);
            while (cursor.moveToNext()) {
                PendingSharedAccount account = new PendingSharedAccount();
                account.setId(cursor.getLong(0));
                account.setFromUserId(cursor.getLong(1));
                account.setFromEmail(cursor.getString(2));
                account.setUpdated(cursor.getString(3));
                account.setFromName(cursor.getString(4));
                account.setGroupName(cursor.getString(5));
                account.setToEmail(cursor.getString(6));
                account.setCreated(cursor.getString(7));
                account.setUuid(cursor.getString(8));
                accounts.add(account);
            }
            cursor.close();
            return accounts;
        });
    }

    @Override
    public Single<ArrayList<PendingSharedAccount>> upsertAll(ArrayList<PendingSharedAccount> accounts) {
        return Single.fromCallable(() -> {
            SQLiteDatabase db = db();
            // Each account is replaced by _id in one transaction. Rows whose ids are not in the
            // list stay, unlike in saveItems, which empties its table first.
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                for (PendingSharedAccount account : accounts) {
                    values.clear();
                    values.put("_id", account.getId());
                    values.put("fromUserId", account.getFromUserId());
                    values.put("fromEmail", account.getFromEmail());
                    values.put("updated", account.getUpdated());
                    values.put("fromName", account.getFromName());
                    values.put("groupName", account.getGroupName());
                    values.put("toEmail", account.getToEmail());
                    values.put("created", account.getCreated());
                    values.put("uuid", account.getUuid());
                    db.replace("PendingSharedAccount", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return accounts;
        });
    }

    @Override
    public Single<ArrayList<ApprovedSharedAccount>> getNotifications() {
        return ApprovedSharedAccountRepository.loadAccounts(db());
    }

    @Override
    public Single<ArrayList<ApprovedSharedAccount>> insertAll(ArrayList<ApprovedSharedAccount> accounts) {
        return ApprovedSharedAccountRepository.replaceAccounts(db(), accounts);
    }

    @Override
    public Single<ApprovedSharedAccount> deleteApprovedAccount(ApprovedSharedAccount account) {
        return ApprovedSharedAccountRepository.deleteAccount(db(), account);
    }

    /* bookmarks */

    @Override
    public Single<List<String>> getSummary() {
        return Single.fromCallable(() -> {
            List<String> urls = new ArrayList<>();
            // Rows come back in rowid order.
            Cursor cursor = db().rawQuery("SELECT url FROM Bookmark ORDER BY rowid", null);
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
            cursor.close();
            return urls;
        });
    }

    @Override
    public Single<String> getByName(String url) {
        return Single.fromCallable(() -> {
            // Removes every Bookmark row with this URL and emits the URL even when none matched.
            db().delete("Bookmark", "url = ?", new String[]{url});
            return url;
        });
    }

    @Override
    public Single<String> saveBookmark(String url) {
        return Single.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("url", url);
            // A row that breaks a constraint of the table is skipped without an error, and the URL
            // is emitted either way.
            db().insertWithOnConflict("Bookmark", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            return url;
        });
    }

    /* rate prompt */

    @Override
    public Single<Rate> getRate() {
        return Single.fromCallable(() -> {
            Rate rate = new Rate();
            // With no Rate row, the new Rate is returned as constructed. is_user_rated is stored
            // as an integer, and 1 means rated.
            Cursor cursor = db().rawQuery("SELECT last_asked_time, installed_time, is_user_rated FROM Rate LIMIT 1", null);
            if (cursor.moveToFirst()) {
                rate.setLastAskedTime(cursor.getString(0));
                rate.setInstalledAppTime(cursor.getString(1));
                rate.setRated(cursor.getInt(2) == 1);
            }
            cursor.close();
            return rate;
        });
    }

    @Override
    public Single<Boolean> setRateSkipped() {
        return Single.fromCallable(() -> {
            ContentValues values = new ContentValues();
            // Today as yyyy-MM-dd, in the device's default time zone, because dateFormat sets
            // none.
            values.put("last_asked_time", CalendarFactory.currentDate());
            // No WHERE clause, so every Rate row gets the date. With no row, nothing is written
            // and true is still emitted.
            db().update("Rate", values, null, null);
            return true;
        });
    }
}
