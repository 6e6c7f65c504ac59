/*
 * Reads and writes a grocery list in the GroceryList table, wrapping each operation in an RxJava
 * Single so nothing runs until subscription and each error is logged through doOnError. Saving
 * goes through SQLiteDatabase.replace, while loading and counting parse only the first row of a
 * full select. saveGroceryListWithRecipes links the recipes before delegating to saveGroceryList.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.model.parser.JsonParser;

import io.reactivex.Single;

import java.util.List;

public class GroceryListDatabase {

  public static Single clearGroceryList(final SQLiteDatabase database) {
    return Single.fromCallable(() -> {
      final String query = "DELETE FROM GroceryList";
      database.execSQL(query);
      return true;
    }).doOnError(Logger::logError);
  }

  public static Single saveGroceryList(final SQLiteDatabase database,
                                             final GroceryList groceryList,
                                             final JsonParser jsonParser
  ) {
    return Single.fromCallable(() -> {

      final ContentValues columns = new ContentValues();

      // A missing uuid, user id or update time is written as the column's own name, so a null uuid
      // stores the text _id.
      if (groceryList.getUuid() != null) {
        columns.put("_id", groceryList.getUuid());
      } else {
        columns.put("_id", "_id");
      }

      if (groceryList.getUserId() != null) {
        columns.put("userId", groceryList.getUserId());
      } else {
        columns.put("userId", "userId");
      }

      if (groceryList.getLastUpdateTime() != null) {
        columns.put("last_updated_time", groceryList.getLastUpdateTime());
      } else {
        columns.put("last_updated_time", "last_updated_time");
      }

      // Null ingredients or recipes leave those columns out of the write.
      if (groceryList.getIngredients() != null) {
        columns.put("ingredients", jsonParser.ingredientsToJson(groceryList.getIngredients()));
      }

      if (groceryList.getRecipes() != null) {
        columns.put("recipes", jsonParser.recipesToJson(groceryList.getRecipes()));
      }

      database.replace("GroceryList", null, columns);
      return groceryList;

    }).doOnError(Logger::logError);
  }

  public static Single saveGroceryListWithRecipes(final SQLiteDatabase database,
                                                        final GroceryList groceryList,
                                                        final List recipes,
                                                        final JsonParser jsonParser
  ) {
    // Runs at call time, not at subscription, so the linking happens even if the returned Single
    // is never subscribed.
    groceryList.connectWithRecipes(recipes);
    return saveGroceryList(database, groceryList, jsonParser);
  }

  public static GroceryList parseGroceryList(final SQLiteDatabase database,
                                             final JsonParser jsonParser,
                                             final Cursor cursor
  ) {
    Logger.logCursor(cursor);
    final GroceryList groceryList = new GroceryList();
    // Only the first row is read; with an empty cursor, the result is a fresh GroceryList with
    // nothing set.
    cursor.moveToFirst();

    if (cursor.getCount() > 0) {
      groceryList.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
      groceryList.setUuid(cursor.getString(cursor.getColumnIndex("_id")));
      groceryList.setLastUpdateTime(cursor.getString(cursor.getColumnIndex("last_updated_time")));

      groceryList.setRecipes(jsonParser.parseRecipes(cursor.getString(cursor.getColumnIndex("recipes"))));

      groceryList.setIngredients(jsonParser.parseIngredients(cursor.getString(cursor.getColumnIndex("ingredients"))));

      final double scaling = cursor.getDouble(cursor.getColumnIndex("scaling"));

      // A non-positive scaling falls back to 1.0; for example, 0 gives 1.0 and 2.5 stays 2.5.
      groceryList.setScaling(scaling > 0 ? cursor.getDouble(cursor.getColumnIndex("scaling")) : 1.0);
    }

    Logger.info("Select groceryList >> ");

    return groceryList;
  }

  public static Single loadGroceryList(final SQLiteDatabase database, final JsonParser jsonParser) {
    return Single.fromCallable(() -> {
      final String query = "SELECT * FROM GroceryList";
      final Cursor cursor = database.rawQuery(query, null);
      final GroceryList groceryList = parseGroceryList(database, jsonParser, cursor);
      Logger.logCursor(cursor);
      // Closed only after parsing and logging, since parseGroceryList reads from the cursor and
      // leaves it open.
      cursor.close();
      return groceryList;
    }).doOnError(Logger::logError);
  }

  public static Single countItemsToBuy(final SQLiteDatabase database, final JsonParser jsonParser) {
    return Single.fromCallable(() -> {
      final String query = "SELECT * FROM GroceryList";
      final Cursor cursor = database.rawQuery(query, null);
      final GroceryList groceryList = parseGroceryList(database, jsonParser, cursor);
      Logger.logCursor(cursor);
      cursor.close();
      // Emits the number of entries that selectToBuy returns, read from the same single row that
      // loadGroceryList uses.
      return groceryList.selectToBuy().size();
    }).doOnError(Logger::logError);
  }
}
