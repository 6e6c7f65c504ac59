/*
 * Stores and reads Preference rows in the Preference table, each row a string key with an optional
 * long value. Writes go through an insert adapter inside a transaction. Reads run a one-parameter
 * query and map the first row's long_value to a Long. Both operations assert they are off the main
 * thread before touching the database.
 */
package unnamed;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

public final class PreferenceDao implements PreferenceStore {
    public final Database __db;

    public final InsertAdapter __insertionAdapterOfPreference;

    public PreferenceDao(final Database __db) {
        this.__db = __db;
        this.__insertionAdapterOfPreference = new InsertAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts with an existing one on a unique
                // constraint replace it instead of failing.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override
            public void bind(final SqlStatement statement, final Object value) {
                bindPreference(statement, (Preference) value);
            }

            public void bindPreference(final SqlStatement statement, final Preference value) {
                // Placeholders are 1-based: the key goes to 1 and the value to 2, matching the
                // column order in createQuery. A null value is stored as SQL NULL.
                statement.bindString(1, value.getKey());
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getValue());
                }
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void insertValue(final Preference preference) {
        this.__db.assertNotMainThread();
        // setTransactionSuccessful is reached only if insert returns normally; if insert throws,
        // endTransaction in the finally block ends the transaction without it being marked
        // successful, so the insert is not committed.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPreference.insert(preference);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Long getLongValue(final String key) {
        final String _sql = "SELECT long_value FROM Preference where `key`=?";
        // Acquired here and released in the finally block, so the release runs even when the query
        // or the cursor read throws.
        final SqlQuery _statement = SqlQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, key);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            // No matching row and a row with a NULL long_value both return null, so callers can't
            // tell the two apart.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
