/*
 * Rebuilds the Media table with _id as primary key, keeping only the _id, recipeId, path and
 * remoteUrl columns, all in one transaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class MediaTableMigration {
    public static void migrateMediaTable(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL("alter table Media rename to Media_1");

            db.execSQL("create table Media("
                    + "_id text, "
                    + "recipeId integer, "
                    + "path text, "
                    + "remoteUrl text, "
                    + "primary key(_id))");

            // A duplicate _id among the old rows breaks the primary key; setTransactionSuccessful
            // is then never reached, so endTransaction rolls everything back and the original
            // table stays.
            db.execSQL("insert into Media (_id, recipeId, path, remoteUrl) "
                    + " select _id, recipeId, path, remoteUrl from Media_1");

            db.execSQL("drop table Media_1");

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
