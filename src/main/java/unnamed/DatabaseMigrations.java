package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseMigrations {
	/**
	 * Steps run cumulatively in ascending order. Of the steps 2 to 11 only the media table step at
	 * 6 is in the tree; the others are not, so they are not run. New steps must be appended in
	 * order.
	 */
	public static void migrate(SQLiteDatabase db, int oldVersion) {
		if (oldVersion < 6) {
			MediaTableMigration.migrateMediaTable(db);
		}
	}
}
