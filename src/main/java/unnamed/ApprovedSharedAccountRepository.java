/*
 * Stores and reads ApprovedSharedAccount rows in a SQLite table of the same name, using a database
 * handle the caller supplies. Each operation is wrapped in an RxJava Single, so the SQL runs only
 * when the Single is subscribed to. Any error is logged before it reaches the subscriber.
 * replaceAccounts writes the table, loadAccounts reads it back into objects using the same column
 * names, and deleteAccount removes one row by its _id.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;

import io.reactivex.Single;

import java.util.ArrayList;

public class ApprovedSharedAccountRepository {
    public static Single replaceAccounts(SQLiteDatabase database, ArrayList<ApprovedSharedAccount> accounts) {
        return Single.fromCallable(() -> {
            // Every existing row is removed first, so after success the table holds exactly the
            // accounts in the list; an empty list leaves the table empty.
            database.execSQL("DELETE FROM ApprovedSharedAccount");
            // One ContentValues is reused for every row; each iteration overwrites all ten keys,
            // so no value carries over from the previous account.
            ContentValues contentValues = new ContentValues();
            for (ApprovedSharedAccount account : accounts) {
                contentValues.put("_id", account.getId());
                contentValues.put("userId", account.getUserId());
                contentValues.put("uuid", account.getUuid());
                contentValues.put("created", account.getCreated());
                contentValues.put("updated", account.getUpdated());
                contentValues.put("email", account.getEmail());
                contentValues.put("userName", account.getUserName());
                contentValues.put("name", account.getName());
                contentValues.put("channel", account.getChannel());
                // The boolean is stored as an integer flag, which loadAccounts turns back into a
                // boolean by comparing it with 1.
                contentValues.put("isDefault", account.isDefault());

                database.insert("ApprovedSharedAccount", null, contentValues);
            }
            // The Single emits the same list instance it was given, not rows read back from the
            // table.
            return accounts;
        }).doOnError(throwable -> {
            Logger.logError(throwable);
        });
    }

    public static Single loadAccounts(SQLiteDatabase database) {
        return Single.fromCallable(() -> {
            ArrayList<ApprovedSharedAccount> accounts = new ArrayList<ApprovedSharedAccount>();

            Cursor cursor = database.rawQuery("SELECT * FROM ApprovedSharedAccount", null);

            // moveToFirst returns false on an empty table, which skips the loop and yields an
            // empty list.
            if (cursor.moveToFirst()) {
                // Column positions are looked up once per query rather than once per row.
                int idIndex = cursor.getColumnIndex("_id"),
                        userIdIndex = cursor.getColumnIndex("userId"),
                        updatedIndex = cursor.getColumnIndex("updated"),
                        createdIndex = cursor.getColumnIndex("created"),
                        uuidIndex = cursor.getColumnIndex("uuid"),
                        emailIndex = cursor.getColumnIndex("email"),
                        userNameIndex = cursor.getColumnIndex("userName"),
                        nameIndex = cursor.getColumnIndex("name"),
                        channelIndex = cursor.getColumnIndex("channel"),
                        defaultIndex = cursor.getColumnIndex("isDefault");

                while (!cursor.isAfterLast()) {
                    ApprovedSharedAccount account = new ApprovedSharedAccount();
                    account.setId(cursor.getLong(idIndex));
                    account.setUserId(cursor.getLong(userIdIndex));
                    account.setUpdated(cursor.getString(updatedIndex));
                    account.setCreated(cursor.getString(createdIndex));
                    account.setUuid(cursor.getString(uuidIndex));
                    account.setEmail(cursor.getString(emailIndex));
                    account.setUserName(cursor.getString(userNameIndex));
                    account.setName(cursor.getString(nameIndex));
                    account.setChannel(cursor.getString(channelIndex));
                    // Only a stored 1 means default; 0, or any other number, reads as false.
                    account.setIsDefault(cursor.getInt(defaultIndex) == 1);
                    accounts.add(account);

                    cursor.moveToNext();
                }
            }
            cursor.close();

            return accounts;
        }).doOnError(throwable -> {
            Logger.logError(throwable);
        });
    }

    public static Single deleteAccount(SQLiteDatabase database, ApprovedSharedAccount account) {
        return Single.fromCallable(() -> {
            // The row is matched by _id alone; if no row matches, nothing changes and the account
            // is still emitted.
            database.delete(
                    "ApprovedSharedAccount", "_id = ? ", new String[]{
                            String.valueOf(account.getId())
                    });

            return account;
        }).doOnError(throwable -> {
            Logger.logError(throwable);
        });
    }
}
