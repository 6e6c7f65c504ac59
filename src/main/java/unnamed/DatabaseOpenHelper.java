package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorrolio.android.dorrolio.data.Folder;

/**
 * Opens the app's SQLite database. A new database gets the whole schema, the Rate row and the
 * default folders; an older one is brought up through DatabaseMigrations.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "dorrolio.db";
    /**
     * DatabaseMigrations counts its steps up to 11.
     */
    public static final int DATABASE_VERSION = 11;

    public static final String FOLDER_TABLE_SQL = SqlColumns.createTable("Folder",
            SqlColumns.primaryKey("_id")
                    + SqlColumns.integerColumn("orderFolder")
                    + SqlColumns.integerColumn("isVisible")
                    + SqlColumns.textColumn("folderName"));

    /**
     * One row a folder of a recipe; position is the folder's place in the recipe's folder list.
     * The recipe's media are read from the rows of position 0 only.
     */
    public static final String RECIPE_FOLDER_TABLE_SQL = SqlColumns.createTable("RecipeFolder",
            SqlColumns.textColumn("recipeId")
                    + SqlColumns.integerColumn("folderId")
                    + SqlColumns.integerColumn("position"));

    public static final String GROCERY_LIST_TABLE_SQL = SqlColumns.createTable("GroceryList",
            SqlColumns.primaryKeyColumn("_id")
                    + SqlColumns.textColumn("userId")
                    + SqlColumns.textColumn("last_updated_time")
                    + SqlColumns.textColumn("ingredients")
                    + SqlColumns.textColumn("recipes")
                    + SqlColumns.textColumn("scaling"));

    public static final String MEAL_PLAN_TABLE_SQL = SqlColumns.createTable("MealPlan",
            SqlColumns.primaryKeyColumn("_id")
                    + SqlColumns.textColumn("userId")
                    + SqlColumns.textColumn("last_updated_time")
                    + SqlColumns.textColumn("meal_plan"));

    /**
     * The signed-in user, one row, kept as JSON.
     */
    public static final String USER_TABLE_SQL = SqlColumns.createTable("User",
            SqlColumns.primaryKey("_id")
                    + SqlColumns.textColumn("userId")
                    + SqlColumns.textColumn("data"));

    /**
     * The local transaction (the Play purchase), one row, kept as JSON.
     */
    public static final String PURCHASE_TRANSACTION_TABLE_SQL = SqlColumns.createTable("PurchaseTransaction",
            SqlColumns.primaryKey("_id")
                    + SqlColumns.textColumn("data"));

    /**
     * The collections of the server: the user's own and those shared with the user.
     */
    public static final String COLLECTION_TABLE_SQL = SqlColumns.createTable("Collection",
            SqlColumns.primaryKey("_id")
                    + SqlColumns.integerColumn("userId")
                    + SqlColumns.textColumn("uuid")
                    + SqlColumns.textColumn("userName")
                    + SqlColumns.textColumn("userEmail"));

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RecipeQueries.recipeTableSql);
        db.execSQL(MediaTableSchema.createTableSql);
        db.execSQL(FOLDER_TABLE_SQL);
        db.execSQL(RECIPE_FOLDER_TABLE_SQL);
        db.execSQL(GROCERY_LIST_TABLE_SQL);
        db.execSQL(MEAL_PLAN_TABLE_SQL);
        db.execSQL(ApprovedSharedAccountTable.createTableSql);
        db.execSQL(PendingSharedAccountSchema.createTableSql);
        db.execSQL(BookmarkQueries.bookmarkTableSql);
        db.execSQL(RateSql.CREATE_RATE_TABLE);
        db.execSQL(USER_TABLE_SQL);
        db.execSQL(PURCHASE_TRANSACTION_TABLE_SQL);
        db.execSQL(COLLECTION_TABLE_SQL);
        db.execSQL(RateSql.INSERT_DEFAULT_RATE);
        insertFolders(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseMigrations.migrate(db, oldVersion);
    }

    public static void insertFolders(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        for (Folder folder : FolderUtils.buildFolders()) {
            values.clear();
            values.put("_id", folder.getId());
            values.put("isVisible", folder.getIsVisible());
            values.put("orderFolder", folder.getOrder());
            values.put("folderName", folder.getName());
            db.insert("Folder", null, values);
        }
    }
}
