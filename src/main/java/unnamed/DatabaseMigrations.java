package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseMigrations {
	/**
	 * Steps run cumulatively in ascending order: oldVersion 3 runs steps 4 to 11, with the media
	 * table step at 6. New steps must be appended in order.
	 */
	public static void migrate(SQLiteDatabase db, int oldVersion) {
		if (oldVersion < 2) {
			DatabaseMigration2.migrate(db);
		}
		if (oldVersion < 3) {
			DatabaseMigration3.migrate(db);
		}
		if (oldVersion < 4) {
			DatabaseMigration4.migrate(db);
		}
		if (oldVersion < 5) {
			DatabaseMigration5.migrate(db);
		}
		if (oldVersion < 6) {
			MediaTableMigration.migrateMediaTable(db);
		}
		if (oldVersion < 7) {
			DatabaseMigration7.migrate(db);
		}
		if (oldVersion < 8) {
			DatabaseMigration8.migrate(db);
		}
		if (oldVersion < 9) {
			DatabaseMigration9.migrate(db);
		}
		if (oldVersion < 10) {
			DatabaseMigration10.migrate(db);
		}
		if (oldVersion < 11) {
			DatabaseMigration11.migrate(db);
		}
	}
}
