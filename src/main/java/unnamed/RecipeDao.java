/*
 * Reads and writes recipe rows in an Android SQLite database, returning most results as RxJava
 * Singles, so the SQL runs only when a caller subscribes. Query methods join Recipe with
 * RecipeFolder, Folder and Media, which gives one row per recipe, folder and media combination.
 * readRecipes or readRecipesInFolder fold those rows back into Recipe objects, one per run of rows
 * sharing a local_id, and readMedia builds each Media. Write methods flatten a Recipe into
 * ContentValues, turning folders, tags, ingredients and steps into JSON through JsonParser, then
 * replace, update or insert-with-replace the row keyed by local_id. deleteRecipeRows is the shared
 * removal path used by deleteRecipeAsync and saveRecipeList.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.model.parser.JsonParser;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All members are static and take the open database as a parameter; the class keeps no state of
 * its own, so calls depend on each other only through the database contents.
 */
public class RecipeDao {

    /**
     * Runs caller-supplied SQL and groups its rows with readRecipes, so the query must return the
     * columns readRecipes looks up by name and keep each recipe's rows adjacent; the cursor is
     * opened again on every subscription.
     */
    public static Single queryRecipes(SQLiteDatabase db, String rawSQL, DataParser parser, String[] args) {
        return Single.fromCallable(() -> {
            Cursor cursor = db.rawQuery(rawSQL, args);
            List recipes = readRecipes(parser, cursor);

            // readRecipes logs and swallows its own exceptions, so this close is reached once the
            // rows have been read.
            cursor.close();
            return recipes;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    public static Single getRecipeById(SQLiteDatabase db, DataParser parser, String recipeId) {
        return Single.fromCallable(() -> {
            // The Media.state != 3 test sits in the ON clause rather than in WHERE, so media in
            // that state drop out of the join while the recipe row still comes back, with null
            // media columns if no other media remain; ordering by Media.rowId keeps media in row
            // order.
            Cursor cursor = db.rawQuery("SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId  LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id  LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId  AND Media.state != 3 WHERE Recipe.local_id = ? ORDER BY Media.rowId",
                    new String[]{recipeId});

            try {
                // The WHERE clause matches a single local_id, so every row belongs to the one
                // recipe that readSingleRecipe keeps.
                Recipe recipe = readSingleRecipe(parser, cursor);

                Logger.logCursor(cursor);

                return recipe;
            } finally {
                // The finally block closes the cursor even when readSingleRecipe throws for an id
                // with no row.
                cursor.close();
            }
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    public static Single getRecipeByIdWithAllMedia(SQLiteDatabase db, DataParser parser, String recipeId) {
        return Single.fromCallable(() -> {
            // Same join as getRecipeById but without the Media.state condition, so every media row
            // of the recipe, in any state, is attached.
            Cursor cursor = db.rawQuery("SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId  LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id  LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId  WHERE Recipe.local_id = ? ORDER BY Media.rowId",
                    new String[]{recipeId});

            try {
                Recipe recipe = readSingleRecipe(parser, cursor);

                Logger.log("recipe");

                return recipe;
            } finally {
                cursor.close();
            }
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * Chooses one WHERE clause from three cases: a collection filter that replaces the caller's
     * filter and args, the caller's own filter, or only the status test. Example: collectionId 5
     * with isInCollection true gives "Recipe.collection = ? AND Recipe.status != 3" bound to
     * {"5"}; collectionId -1 with a null filter gives "Recipe.status != 3" and the caller's args
     * pass through unchanged.
     */
    public static Single queryRecipesFiltered(SQLiteDatabase db, DataParser parser, String whereFilter, String[] args, long collectionId, boolean isInCollection, boolean isSortedByName) {
        String query = "SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId  LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id  LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId ";

        // A collectionId of -1 skips the collection filter entirely, and isInCollection is then
        // ignored.
        if (collectionId != -1) {
            if (isInCollection) {
                //recipe in the selected collection
                whereFilter = "Recipe.collection = ?  AND Recipe.status != 3";
            } else {
                whereFilter = "Recipe.collection != ?  AND Recipe.status != 3";
            }
            args = new String[]{String.valueOf(collectionId)};
        } else if (whereFilter == null) {
            whereFilter = "Recipe.status != 3";
        }

        // Example: isSortedByName true gives "... WHERE filter ORDER BY Recipe.name COLLATE NOCASE
        // ASC , Media.rowId", otherwise the newest date comes first. Media.rowId is only the
        // second key, so readRecipes depends on the first key keeping one recipe's rows together.
        query += " WHERE " + whereFilter + " ORDER BY " + (isSortedByName ? "Recipe.name COLLATE NOCASE ASC " : "Recipe.date COLLATE NOCASE DESC ") + " , Media.rowId";

        // The lambda needs effectively final copies because whereFilter and args may have been
        // reassigned above.
        String finalQuery = query;
        String[] finalArgs = args;

        return Single.fromCallable(() -> {
            Cursor cursor = db.rawQuery(finalQuery, finalArgs);
            List recipes = readRecipes(parser, cursor);

            cursor.close();

            return recipes;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * Passing -1 skips the collection branch, so the caller's filter is used as given, or the
     * status test alone when it is null.
     */
    public static Single queryRecipesBySearch(SQLiteDatabase db, DataParser parser, String whereFilter, String[] args, boolean isSortedByName) {
        return queryRecipesFiltered(db, parser, whereFilter, args, -1L, true, isSortedByName);
    }

    public static Single queryAllRecipes(SQLiteDatabase db, DataParser parser, boolean isSortedByName) {

        // A fixed form of queryRecipesFiltered with no caller filter and no placeholders, which is
        // why rawQuery below gets null arguments.
        String query = "SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId  LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id  LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId  WHERE Recipe.status != 3 ORDER BY "
                + (isSortedByName ? "Recipe.name COLLATE NOCASE ASC  , Media.rowId" : "Recipe.date COLLATE NOCASE DESC  , Media.rowId");

        return Single.fromCallable(() -> {
            Cursor cursor = db.rawQuery(query, null);
            List recipes = readRecipes(parser, cursor);
            cursor.close();
            return recipes;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * Compiles the SQL and returns the first column of the first result row as a long;
     * simpleQueryForLong fails the Single when the query yields no row, and the statement is
     * closed in finally either way.
     */
    public static Single simpleQueryLong(SQLiteDatabase db, String query) {
        return Single.fromCallable(() -> {
            SQLiteStatement statement = db.compileStatement(query);
            try {
                return statement.simpleQueryForLong();
            } finally {
                statement.close();
            }
        });
    }

    /**
     * Uses the same filter selection as queryRecipesFiltered but counts over Recipe alone, without
     * the joins, so each recipe counts once however many folders or media it has; a caller's
     * whereFilter may therefore refer only to Recipe columns.
     */
    public static Single countRecipes(SQLiteDatabase db, String whereFilter, String[] args, long collectionId, boolean isInCollection) {
        String[] whereArgs = args;

        if (collectionId != -1) {
            if (isInCollection)
                whereFilter = "Recipe.collection = ?  AND Recipe.status != 3";
            else
                whereFilter = "Recipe.collection != ?  AND Recipe.status != 3";
            whereArgs = new String[]{String.valueOf(collectionId)};
        } else if (whereFilter == null)
            whereFilter = "Recipe.status != 3";

        String query = "SELECT COUNT(*) FROM Recipe WHERE " + whereFilter;

        String[] finalWhereArgs = whereArgs;
        return Single.fromCallable(() -> {
            Cursor cursor = db.rawQuery(query, finalWhereArgs);
            // COUNT(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds
            // the count, which is 0 when nothing matches.
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            cursor.close();
            return count;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * Gets the recipes of a folder, sorted by name or by date.
     */
    public static Single getRecipesInFolder(SQLiteDatabase db,
                                            DataParser parser,
                                            int folderId,
                                            long collectionId,
                                            boolean isInCollection,
                                            boolean isSortedByName) {
        return Single.fromCallable(() -> {
            String query;
            // This default binding fits the no-collection branch, whose query has a single
            // placeholder.
            String[] args = new String[]{String.valueOf(folderId)};
            if (collectionId != -1) {
                if (isInCollection) {
                    query = "SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId  LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id  LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId  AND Media.state != 3 WHERE RecipeFolder.folderId = ? AND Recipe.status != 3 AND Recipe.collection = ? ";
                    // For folderId 0, an extra OR branch also admits rows whose
                    // RecipeFolder.folderId exceeds 64. That branch repeats the collection test,
                    // so a third argument is bound below.
                    if (folderId == 0)
                        query += " OR (RecipeFolder.folderId > 64) AND Recipe.status != 3 AND Recipe.collection = ? ";
                } else {
                    query = "SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId  LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id  LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId  AND Media.state != 3 WHERE RecipeFolder.folderId = ? AND Recipe.status != 3 AND Recipe.collection != ? ";
                    if (folderId == 0)
                        query += " OR (RecipeFolder.folderId > 64) AND Recipe.status != 3 AND Recipe.collection != ? ";
                }

                // Arguments follow the placeholder order. Example: folderId 3 and collectionId 7
                // give {"3","7"}; folderId 0 and collectionId 7 give {"0","7","7"}, the last one
                // for the extra OR branch.
                args = folderId != 0 ? (new String[]{String.valueOf(folderId), String.valueOf(collectionId)}) :
                        (new String[]{String.valueOf(folderId), String.valueOf(collectionId), String.valueOf(collectionId)});
            } else {
                query = "SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId  LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id  LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId  AND Media.state != 3 WHERE RecipeFolder.folderId = ? AND Recipe.status != 3";
                if (folderId == 0)
                    query += " OR (RecipeFolder.folderId > 64) AND Recipe.status != 3";
            }

            // RecipeQueries supplies the ORDER BY text; Media.rowId is appended as the second key
            // so media come back in row order.
            query += isSortedByName ? RecipeQueries.orderByNameAsc + " , Media.rowId" : RecipeQueries.orderByDateDesc + " , Media.rowId";

            Cursor cursor = db.rawQuery(query, args);

            // Rows are grouped as in readRecipes, but each recipe is also checked with
            // isBelongToFolder against folderId before it is kept.
            List recipes = readRecipesInFolder(parser, cursor, folderId);

            cursor.close();

            return recipes;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * db.replace performs INSERT OR REPLACE, so an existing row with the same unique key is
     * deleted and written again whole. Ingredients, steps and link_url are put only when non-null;
     * otherwise they take the column defaults rather than keeping earlier values.
     */
    public static Single insertRecipe(SQLiteDatabase db, Recipe recipe, JsonParser parser) {
        return Single.fromCallable(() -> {
            ContentValues cv = new ContentValues();

            cv.put("name", recipe.getName());
            // Folders, tags, ingredients and steps are stored as JSON text, and the DataParser in
            // readRecipes decodes them again.
            cv.put("folder_list", parser.foldersToJson(recipe.getFolderList()));
            cv.put("userId", recipe.getUserId());
            // The date is stored as epoch milliseconds, and readRecipes rebuilds the Date from the
            // same long; getDate() must not return null here.
            cv.put("date", recipe.getDate().getTime());

            cv.put("local_id", recipe.getLocalRecipeId());
            cv.put("remote_id", recipe.getRemoteRecipeId());
            cv.put("tag", parser.stringsToJson(recipe.getTagList()));
            // Booleans are stored as 1 or 0 and read back as true only for 1.
            cv.put("is_next_week", recipe.isWeekly() ? 1 : 0);
            cv.put("is_favorite", recipe.isFavorite() ? 1 : 0);
            cv.put("comment", recipe.getComment());
            cv.put("status", recipe.getStatus());
            cv.put("scaling", recipe.getScaling());
            cv.put("collection", recipe.getCollectionId());
            if (recipe.getIngredients() != null)
                cv.put("ingredients", parser.ingredientsToJson(recipe.getIngredients()));
            if (recipe.getSteps() != null)
                cv.put("steps", parser.stepsToJson(recipe.getSteps()));
            if (recipe.getRecipeLink() != null)
                cv.put("link_url", recipe.getRecipeLink());
            // The recipe passed in is emitted unchanged; nothing is read back from the database
            // after the write.
            db.replace("Recipe", null, cv);

            return recipe;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * @param recipe    recipe for update
     * @param isDeleted if true, the status is set to 4 instead of the recipe's own status
     */
    public static Single updateRecipe(SQLiteDatabase db, Recipe recipe, JsonParser parser, Boolean isDeleted) {
        // Unlike insertRecipe, update changes only the columns put here, so userId, remote_id,
        // scaling and any null ingredients, steps or link keep their stored values. isDeleted is
        // unboxed and must not be null.
        return Single.fromCallable(() -> {

            //update locally
            ContentValues cv = new ContentValues();

            cv.put("comment", recipe.getComment());
            cv.put("name", recipe.getName());
            cv.put("folder_list", parser.foldersToJson(recipe.getFolderList()));
            cv.put("is_next_week", recipe.isWeekly() ? 1 : 0);
            cv.put("is_favorite", recipe.isFavorite() ? 1 : 0);
            if (isDeleted)
                cv.put("status", 4);
            else
                cv.put("status", recipe.getStatus());
            cv.put("tag", parser.stringsToJson(recipe.getTagList()));
            cv.put("collection", recipe.getCollectionId());
            cv.put("date", recipe.getDate().getTime());
            if (recipe.getIngredients() != null)
                cv.put("ingredients", parser.ingredientsToJson(recipe.getIngredients()));
            if (recipe.getSteps() != null)
                cv.put("steps", parser.stepsToJson(recipe.getSteps()));
            if (recipe.getRecipeLink() != null)
                cv.put("link_url", recipe.getRecipeLink());
            // The row is matched on local_id; when no row has that id nothing changes, and the
            // recipe is still emitted.
            db.update("Recipe", cv, "local_id=?", new String[]{recipe.getLocalRecipeId()});

            return recipe;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * Applies the whole list in one transaction. Recipes with status 3 are removed together with
     * their media and folder links, and all others are written with insert-or-replace.
     * forceArchive writes status 4 for every kept recipe, and it is unboxed, so it must not be
     * null.
     */
    public static Single saveRecipeList(SQLiteDatabase db, List recipeList, JsonParser parser, Boolean forceArchive) {
        return Single.fromCallable(() -> {
            Logger.log("RecipeDAO updateRecipeList started >> ");

            // One ContentValues is reused; cv.clear() at the top of each pass stops a column from
            // one recipe, such as ingredients, from carrying over into the next recipe when that
            // recipe's value is null.
            ContentValues cv = new ContentValues();

            try {
                // If any step throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls back every change made so far, so the list is stored all or
                // nothing.
                db.beginTransaction();

                for (int i = 0; i < recipeList.size(); i++) {
                    cv.clear();
                    Recipe recipe = (Recipe) recipeList.get(i);

                    // delete all removed recipes from local storage
                    if (recipe.getStatus() == 3) {
                        // delete all linked media items
                        deleteRecipeRows(db, recipe);
                    } else {
                        cv.put("tag", parser.stringsToJson(recipe.getTagList()));
                        cv.put("name", recipe.getName());
                        cv.put("folder_list", parser.foldersToJson(recipe.getFolderList()));
                        cv.put("userId", recipe.getUserId());
                        cv.put("comment", recipe.getComment());
                        cv.put("date", recipe.getDate().getTime());
                        cv.put("remote_id", recipe.getRemoteRecipeId());
                        cv.put("local_id", recipe.getLocalRecipeId());
                        cv.put("scaling", recipe.getScaling());
                        cv.put("collection", recipe.getCollectionId());
                        if (forceArchive) {
                            cv.put("status", 4);
                        } else {
                            cv.put("status", recipe.getStatus());
                        }
                        cv.put("is_next_week", recipe.isWeekly() ? 1 : 0);
                        cv.put("is_favorite", recipe.isFavorite() ? 1 : 0);
                        if (recipe.getIngredients() != null)
                            cv.put("ingredients", parser.ingredientsToJson(recipe.getIngredients()));
                        if (recipe.getSteps() != null)
                            cv.put("steps", parser.stepsToJson(recipe.getSteps()));
                        if (recipe.getRecipeLink() != null)
                            cv.put("link_url", recipe.getRecipeLink());

                        // CONFLICT_REPLACE behaves like db.replace in insertRecipe: a clash on a
                        // unique key replaces the whole existing row.
                        db.insertWithOnConflict("Recipe", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }

                // This is reached only after every recipe has been handled, so endTransaction
                // commits only a complete pass.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            Logger.log("RecipeDAO updateRecipeList finished >> ");
            // The same list is emitted, including recipes that were deleted rather than written.
            return recipeList;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * Writes the same columns as insertRecipe with the same replace behaviour, so null
     * ingredients, steps or link fall back to column defaults.
     */
    public static Single replaceRecipe(SQLiteDatabase db, Recipe recipe, JsonParser parser) {
        return Single.fromCallable(() -> {
            ContentValues cv = new ContentValues();

            cv.put("name", recipe.getName());
            cv.put("folder_list", parser.foldersToJson(recipe.getFolderList()));
            cv.put("userId", recipe.getUserId());
            cv.put("date", recipe.getDate().getTime());

            cv.put("local_id", recipe.getLocalRecipeId());
            cv.put("remote_id", recipe.getRemoteRecipeId());
            cv.put("tag", parser.stringsToJson(recipe.getTagList()));
            cv.put("is_next_week", recipe.isWeekly() ? 1 : 0);
            cv.put("is_favorite", recipe.isFavorite() ? 1 : 0);
            cv.put("comment", recipe.getComment());
            cv.put("status", recipe.getStatus());
            cv.put("scaling", recipe.getScaling());
            cv.put("collection", recipe.getCollectionId());
            if (recipe.getIngredients() != null)
                cv.put("ingredients", parser.ingredientsToJson(recipe.getIngredients()));
            if (recipe.getSteps() != null)
                cv.put("steps", parser.stepsToJson(recipe.getSteps()));
            if (recipe.getRecipeLink() != null)
                cv.put("link_url", recipe.getRecipeLink());
            db.replace("Recipe", null, cv);

            return recipe;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * Reads every recipe through queryRecipesFiltered with no collection and no filter, which
     * selects status != 3. It rewrites each row under the given userId with status 1 and collects
     * the rewritten recipes into one list. remote_id is not put, so each replaced row takes that
     * column's default.
     */
    public static Single copyRecipesToUser(SQLiteDatabase db, JsonParser parser, String userId) {
        // flattenAsObservable turns the emitted list into one item per recipe, so each recipe can
        // be written by its own Single and toList can gather them again.
        return RecipeDao.queryRecipesFiltered(db, parser, null, null, -1L, true, false).flattenAsObservable(recipes -> (List) recipes)
                .flatMap(recipe -> Single.fromCallable(() -> {
                    Recipe r = (Recipe) recipe;

                    ContentValues cv = new ContentValues();
                    cv.put("tag", parser.stringsToJson(r.getTagList()));
                    cv.put("name", r.getName());
                    cv.put("folder_list", parser.foldersToJson(r.getFolderList()));
                    cv.put("userId", userId);
                    cv.put("date", r.getDate().getTime());
                    cv.put("local_id", r.getLocalRecipeId());
                    cv.put("is_next_week", r.isWeekly() ? 1 : 0);
                    cv.put("is_favorite", r.isFavorite() ? 1 : 0);
                    cv.put("status", 1);
                    cv.put("comment", r.getComment());
                    cv.put("scaling", r.getScaling());
                    cv.put("collection", r.getCollectionId());
                    if (r.getIngredients() != null)
                        cv.put("ingredients", parser.ingredientsToJson(r.getIngredients()));
                    if (r.getSteps() != null)
                        cv.put("steps", parser.stepsToJson(r.getSteps()));
                    if (r.getRecipeLink() != null)
                        cv.put("link_url", r.getRecipeLink());
                    // Each recipe is replaced independently and outside any transaction, so a
                    // failure partway leaves the earlier rows already rewritten.
                    db.replace("Recipe", null, cv);
                    return r;
                }).toObservable())
                .doOnError(throwable -> Logger.logError((Throwable) throwable))
                .toList();
    }

    /**
     * The recipes are changed in place when this method is called, before any subscription:
     * collection 0, remote id -1, status 1, no user, and the current time as the date. Only the
     * save through saveRecipeList waits for subscription.
     */
    public static Single importRecipes(SQLiteDatabase db, List recipes, JsonParser parser) {

        List recipesToImport = new ArrayList();

        for (int i = 0; i < recipes.size(); i++) {
            Recipe recipe = (Recipe) recipes.get(i);
            recipe.setCollectionId(0L);
            recipe.setRemoteRecipeId(-1L);
            // Status 1 also keeps every imported recipe out of the delete branch in
            // saveRecipeList.
            recipe.setStatus(1);
            recipe.setUserId(null);
            recipe.setDate(new Date(System.currentTimeMillis()));
            recipesToImport.add(recipe);
        }

        // forceArchive false keeps the status 1 set above instead of overwriting it with 4.
        return saveRecipeList(db, recipesToImport, parser, false);
    }

    /**
     * Emits true once the deletes have run, whether or not any row matched.
     */
    public static Single deleteRecipeAsync(SQLiteDatabase db, Recipe recipe) {
        return Single.fromCallable(() -> {
            deleteRecipeRows(db, recipe);
            return true;
        }).doOnError(throwable -> Logger.logError(throwable));
    }

    /**
     * Removes the recipe row, its Media rows and its RecipeFolder links by local_id. The three
     * deletes are not wrapped in a transaction here; when called from saveRecipeList they share
     * that method's transaction.
     */
    public static void deleteRecipeRows(SQLiteDatabase db, Recipe recipe) {
        db.delete("Recipe", "local_id=?", new String[]{recipe.getLocalRecipeId()});
        db.delete("Media", "recipeId=?", new String[]{recipe.getLocalRecipeId()});
        db.delete("RecipeFolder", "recipeId =? ", new String[]{recipe.getLocalRecipeId()});
    }

    /**
     * Expects a cursor whose rows all carry one local_id, as produced by getRecipeById; any
     * further grouped recipes would be ignored.
     */
    public static Recipe readSingleRecipe(DataParser parser, Cursor cursor) {
        // Throws IndexOutOfBoundsException when no row matched the id, so the Single fails instead
        // of emitting null.
        return (Recipe) readRecipes(parser, cursor).get(0);
    }

    /**
     * Folds joined rows into recipes. A row whose local_id differs from the previous row's starts
     * a new Recipe holding that row's media, and a following row with the same id only contributes
     * media. Each recipe's rows must therefore be consecutive in the cursor, or the recipe is
     * built twice. Any exception is logged and the recipes built so far are returned.
     */
    public static List readRecipes(DataParser parser, Cursor cursor) {
        List recipes = new ArrayList<>();

        //id of the previous row, to avoid adding duplicate entries
        String currentId = "";
        try {
            Logger.logCursor(cursor);
            if (cursor.moveToFirst()) {
                // Column indices are looked up once, before the loop, because every row of the
                // cursor has the same layout.
                int ingredientsIdx = cursor.getColumnIndex("ingredients");
                int stepsIdx = cursor.getColumnIndex("steps");
                int userIdIdx = cursor.getColumnIndex("userId");
                int dateIdx = cursor.getColumnIndex("date");
                int nameIdx = cursor.getColumnIndex("name");
                int tagIdx = cursor.getColumnIndex("tag");
                int remoteIdx = cursor.getColumnIndex("remote_id");
                int idx = cursor.getColumnIndex("local_id");
                int commentIdx = cursor.getColumnIndex("comment");
                int isNextWeekIdx = cursor.getColumnIndex("is_next_week");
                int iFavoriteIdx = cursor.getColumnIndex("is_favorite");
                int pathIdx = cursor.getColumnIndex("path");
                int remoteUrlIdx = cursor.getColumnIndex("remoteUrl");
                int roleIdx = cursor.getColumnIndex("role");
                int mediaRowIdIdx = cursor.getColumnIndex("_id");
                int recipeStatusIdx = cursor.getColumnIndex("status");
                int linkIdx = cursor.getColumnIndex("link_url");
                int collectionIdIdx = cursor.getColumnIndex("collection");
                int scalingIdx = cursor.getColumnIndex("scaling");
                int mediaStateIdx = cursor.getColumnIndex("state");
                int positionIdx = cursor.getColumnIndex("position");

                while (!cursor.isAfterLast()) {

                    Recipe recipe = null;
                    // Position is read for every row but is only consulted for rows that continue
                    // a recipe already started.
                    int position = cursor.getInt(positionIdx);

                    String newId = cursor.getString(idx);

                    Media m = readMedia(cursor,
                            pathIdx,
                            remoteUrlIdx,
                            mediaRowIdIdx,
                            roleIdx,
                            mediaStateIdx);

                    // Example: rows (A, m1, position 0), (A, m2, position 0), (A, m3, position 1),
                    // (B, no media) give recipe A with [m1, m2] and recipe B with an empty media
                    // list. The first row of a recipe keeps its media whatever its position.
                    if (!TextUtils.equals(currentId, newId)) {

                        List<Media> mediaList = new ArrayList<>();

                        if (m != null) {
                            mediaList.add(m);
                        }

                        recipe = new Recipe();

                        recipe.setFavorite(cursor.getInt(iFavoriteIdx) == 1);
                        recipe.setIsWeekly(cursor.getInt(isNextWeekIdx) == 1);
                        recipe.setName(cursor.getString(nameIdx));
                        recipe.setLocalRecipeId(newId);
                        recipe.setUserId(cursor.getString(userIdIdx));
                        recipe.setDate(new Date(cursor.getLong(dateIdx)));
                        recipe.setRemoteRecipeId(cursor.getLong(remoteIdx));
                        recipe.setTagList(parser.parseStringList(cursor.getString(tagIdx)));
                        recipe.setComment(cursor.getString(commentIdx));
                        recipe.setIngredients(parser.parseIngredients(cursor.getString(ingredientsIdx)));
                        recipe.setSteps(parser.parseSteps(cursor.getString(stepsIdx)));
                        recipe.setStatus(cursor.getInt(recipeStatusIdx));
                        recipe.setMediaList(mediaList);
                        recipe.setRecipeLink(cursor.getString(linkIdx));
                        recipe.setCollectionId(cursor.getLong(collectionIdIdx));
                        // A stored scaling of 0 or less is read as 1.0, so 0 becomes 1.0 while 2.5
                        // stays 2.5.
                        recipe.setScaling(cursor.getDouble(scalingIdx) > 0 ? cursor.getDouble(scalingIdx) : 1.0);

                        // Unlike the other columns, the folder_list index is looked up again on
                        // every new recipe.
                        String foldersJson = cursor.getString(cursor.getColumnIndex("folder_list"));
                        recipe.setFolderList(parser.parseFolders(foldersJson));

                        recipes.add(recipe);

                    } else if (m != null && isFirstMediaPosition(position)) {
                        // store media items

                        Recipe currentRecipe = (Recipe) recipes.get(recipes.size() - 1);
                        // This appends to the last recipe in the list, which is the one the
                        // earlier row with this id started, because rows of a recipe are
                        // consecutive.
                        currentRecipe.getMediaList().add(m);
                    }

                    // Recording the id after handling the row lets the next row decide whether it
                    // continues this recipe.
                    currentId = newId;
                    cursor.moveToNext();
                }
            }
            Logger.log("Select recipes size >> " + recipes);

        } catch (Exception e) {
            Logger.logError(e);
        }

        return recipes;
    }

    /**
     * Groups rows the same way as readRecipes, but keeps a new recipe only when
     * isBelongToFolder(folderId) accepts it. Only IllegalStateException is caught here, so any
     * other exception reaches the calling Single as an error.
     */
    public static List readRecipesInFolder(DataParser parser, Cursor cursor, Integer folderId) {
        Logger.logCursor(cursor);

        List recipes = new ArrayList<>();

        //id of the previous row, to avoid adding duplicate entries
        String currentId = "";
        try {
            if (cursor.moveToFirst()) {
                int ingredientsIdx = cursor.getColumnIndex("ingredients");
                int stepsIdx = cursor.getColumnIndex("steps");
                int userIdIdx = cursor.getColumnIndex("userId");
                int dateIdx = cursor.getColumnIndex("date");
                int nameIdx = cursor.getColumnIndex("name");
                int tagIdx = cursor.getColumnIndex("tag");
                int remoteIdx = cursor.getColumnIndex("remote_id");
                int idx = cursor.getColumnIndex("local_id");
                int commentIdx = cursor.getColumnIndex("comment");
                int isNextWeekIdx = cursor.getColumnIndex("is_next_week");
                int iFavoriteIdx = cursor.getColumnIndex("is_favorite");
                int pathIdx = cursor.getColumnIndex("path");
                int remoteUrlIdx = cursor.getColumnIndex("remoteUrl");
                int roleIdx = cursor.getColumnIndex("role");
                int mediaRowIdIdx = cursor.getColumnIndex("_id");
                int recipeStatusIdx = cursor.getColumnIndex("status");
                int linkIdx = cursor.getColumnIndex("link_url");
                int collectionIdIdx = cursor.getColumnIndex("collection");
                int scalingIdx = cursor.getColumnIndex("scaling");
                int mediaStateIdx = cursor.getColumnIndex("state");
                int positionIdx = cursor.getColumnIndex("position");

                while (!cursor.isAfterLast()) {

                    Recipe recipe = null;
                    int position = cursor.getInt(positionIdx);
                    String newId = cursor.getString(idx);

                    Media m = readMedia(cursor,
                            pathIdx,
                            remoteUrlIdx,
                            mediaRowIdIdx,
                            roleIdx,
                            mediaStateIdx);

                    if (!TextUtils.equals(currentId, newId)) {

                        List<Media> mediaList = new ArrayList<>();

                        if (m != null) {
                            mediaList.add(m);
                        }

                        recipe = new Recipe();

                        recipe.setFavorite(cursor.getInt(iFavoriteIdx) == 1);
                        recipe.setIsWeekly(cursor.getInt(isNextWeekIdx) == 1);
                        recipe.setName(cursor.getString(nameIdx));
                        recipe.setLocalRecipeId(newId);
                        recipe.setUserId(cursor.getString(userIdIdx));
                        recipe.setDate(new Date(cursor.getLong(dateIdx)));
                        recipe.setRemoteRecipeId(cursor.getLong(remoteIdx));
                        recipe.setTagList(parser.parseStringList(cursor.getString(tagIdx)));
                        recipe.setComment(cursor.getString(commentIdx));
                        recipe.setIngredients(parser.parseIngredients(cursor.getString(ingredientsIdx)));
                        recipe.setSteps(parser.parseSteps(cursor.getString(stepsIdx)));
                        recipe.setStatus(cursor.getInt(recipeStatusIdx));
                        recipe.setMediaList(mediaList);
                        recipe.setRecipeLink(cursor.getString(linkIdx));
                        recipe.setCollectionId(cursor.getLong(collectionIdIdx));
                        recipe.setScaling(cursor.getDouble(scalingIdx) > 0 ? cursor.getDouble(scalingIdx) : 1.0);

                        String foldersJson = cursor.getString(cursor.getColumnIndex("folder_list"));
                        recipe.setFolderList(parser.parseFolders(foldersJson));

                        // check folder_id before adding to list
                        if (recipe.isBelongToFolder(folderId)) {
                            recipes.add(recipe);
                        }
                    } else if (m != null && isFirstMediaPosition(position)) {
                        // store media items

                        if (!recipes.isEmpty()) {
                            // This runs only after some recipe has been kept; continuation rows
                            // seen before any recipe passed the folder check are dropped.
                            Recipe currentRecipe = (Recipe) recipes.get(recipes.size() - 1);
                            currentRecipe.getMediaList().add(m);
                        }
                    }

                    currentId = newId;
                    cursor.moveToNext();
                }
            }
            Logger.log("Select recipes size >> " + recipes);

        } catch (IllegalStateException e) {
            Logger.logError(e);
        }
        return recipes;
    }

    /**
     * Media from continuation rows is kept only at position 0; the first row of each recipe does
     * not go through this test.
     */
    public static boolean isFirstMediaPosition(int position) {
        return position == 0;
    }

    /**
     * Returns null when the column at mediaRowIdIdx is null, which both readers treat as a row
     * without media; otherwise it copies path, remote URL, role, id and state into a new Media.
     */
    public static Media readMedia(Cursor cursor, int pathIdx, int remoteUrlIdx, int mediaRowIdIdx, int roleIdx, int mediaStateIdx) {
        if (cursor.getString(mediaRowIdIdx) == null) return null;

        Media m = new Media();
        m.setLocalPath(cursor.getString(pathIdx));
        m.setRemoteUrl(cursor.getString(remoteUrlIdx));
        m.setRole(cursor.getString(roleIdx));
        m.setLocalId(cursor.getString(mediaRowIdIdx));
        m.setStatus(cursor.getInt(mediaStateIdx));
        return m;
    }

    /**
     * Saves with status 1 through replace. When userId is null, neither userId nor collection is
     * written, so those columns of the replaced row take their defaults. remote_id, scaling and
     * the favorite and weekly flags are never written here.
     */
    public static Single storeRecipeWithUser(SQLiteDatabase db, Recipe recipe, String userId, JsonParser parser) {
        return Single.fromCallable(() -> {
            ContentValues cv = new ContentValues();

            cv.put("name", recipe.getName());
            cv.put("folder_list", parser.foldersToJson(recipe.getFolderList()));
            if (userId != null) {
                cv.put("userId", userId);
                cv.put("collection", recipe.getCollectionId());
            }
            cv.put("local_id", recipe.getLocalRecipeId());
            cv.put("date", recipe.getDate().getTime());
            cv.put("comment", recipe.getComment());
            cv.put("status", 1);
            cv.put("tag", parser.stringsToJson(recipe.getTagList()));
            if (recipe.getIngredients() != null)
                cv.put("ingredients", parser.ingredientsToJson(recipe.getIngredients()));
            if (recipe.getSteps() != null)
                cv.put("steps", parser.stepsToJson(recipe.getSteps()));
            if (recipe.getRecipeLink() != null)
                cv.put("link_url", recipe.getRecipeLink());

            db.replace("Recipe", null, cv);

            return recipe;
        }).doOnError(throwable -> Logger.logError(throwable));
    }
}
