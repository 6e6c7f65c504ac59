/*
 * Static RxJava Single factories that read and write the Folder table (_id, orderFolder,
 * isVisible, folderName) on the given SQLiteDatabase; the work runs when the Single is subscribed.
 * Read methods map cursor rows to Folder objects, and some of them join RecipeFolder to put a
 * per-folder recipe count into the counter field. Batch write methods call db.replace inside one
 * transaction, so a row with an existing _id is overwritten. All but the three count queries log
 * errors through Logger.logError.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrolio.android.dorrolio.data.Folder;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class FolderRepository {

    public static Single countFolders(SQLiteDatabase db) {
        // The long count is narrowed to int.
        return Single.fromCallable(() -> (int) db.compileStatement("SELECT COUNT(*) FROM Folder").simpleQueryForLong());
    }

    public static Single hasFolders(SQLiteDatabase db) {
        return Single.fromCallable(() -> {
            return db.compileStatement("SELECT COUNT(*) FROM Folder").simpleQueryForLong() > 0;
        });
    }

    public static Single isFolderCountComplete(SQLiteDatabase db) {
        return Single.fromCallable(() -> {
            // Example: if FolderUtils.buildFolders() returns 5 folders, 5 or more stored rows give
            // true and 4 give false.
            return db.compileStatement("SELECT COUNT(*) FROM Folder").simpleQueryForLong() >= FolderUtils.buildFolders().size();
        });
    }

    /**
     * Merges f into the table without overwriting stored rows: for a shared id the stored folder
     * is kept. Example: stored ids {1, 2} and f ids {2, 3} write stored 1, stored 2 and f's 3, and
     * f's copy of 2 is dropped. The returned list follows HashSet iteration order, not
     * orderFolder.
     */
    public static Single replaceAllFolders(SQLiteDatabase db, final List<Folder> f) {
        return Single.fromCallable((Callable<List<Folder>>) () -> {
            ContentValues values = new ContentValues();
            List<Folder> existingFolders = new ArrayList<>();
            Set<Folder> foldersSet = new HashSet<>();
            // GROUP BY _id yields one row per id, sorted by orderFolder.
            Cursor cursor = db.rawQuery("SELECT Folder._id, Folder.orderFolder, Folder.isVisible, Folder.folderName FROM Folder GROUP BY Folder._id ORDER BY Folder.orderFolder", null);
            // On an empty table moveToFirst is false and existingFolders stays empty, so every
            // folder of f is added.
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int orderIndex = cursor.getColumnIndex("orderFolder");
                int isVisibleIndex = cursor.getColumnIndex("isVisible");
                int nameIndex = cursor.getColumnIndex("folderName");

                while (!cursor.isAfterLast()) {
                    Folder folder = new Folder(cursor.getInt(idIndex));
                    folder.setIsVisible(cursor.getInt(isVisibleIndex));
                    folder.setOrder(cursor.getInt(orderIndex));
                    folder.setName(cursor.getString(nameIndex));
                    existingFolders.add(folder);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            foldersSet.addAll(existingFolders);
            // Folder has no equals of its own, so a folder of f is matched to a stored one by id.
            for (Folder folder : f) {
                boolean stored = false;
                for (Folder existing : existingFolders) {
                    stored |= existing.getId() == folder.getId();
                }
                if (!stored) {
                    foldersSet.add(folder);
                }
            }

            // If a replace throws, setTransactionSuccessful is skipped, endTransaction rolls the
            // batch back, and the exception reaches the Single as an error.
            try  {
                db.beginTransaction();
                for (Folder folder :foldersSet) {
                    values.clear();
                    values.put("_id", folder.getId());
                    values.put("isVisible", folder.getIsVisible());
                    values.put("orderFolder", folder.getOrder());
                    values.put("folderName", folder.getName());
                    db.replace("Folder", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return new ArrayList<>(foldersSet);
        }).doOnError(error -> Logger.logError(error));
    }

    public static Single saveFolders(SQLiteDatabase db, final List<Folder> f) {
        // Writes each folder of f as given, replacing rows by _id, and emits f itself.
        return Single.fromCallable((Callable<List<Folder>>) () -> {
            ContentValues values = new ContentValues();
            try  {
                db.beginTransaction();
                for (Folder folder : f) {
                    values.clear();
                    values.put("_id", folder.getId());
                    values.put("isVisible", folder.getIsVisible());
                    values.put("orderFolder", folder.getOrder());
                    values.put("folderName", folder.getName());
                    db.replace("Folder", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return f;
        }).doOnError(error -> Logger.logError(error));
    }

    public static Single getAllFolders(SQLiteDatabase db) {
        // No RecipeFolder join here, so counter is not set on these folders.
        return Single.fromCallable(() -> {
            List<Folder> folders = new ArrayList<>();
            Cursor cursor = db.rawQuery("SELECT Folder._id, Folder.orderFolder, Folder.isVisible, Folder.folderName FROM Folder GROUP BY Folder._id ORDER BY Folder.orderFolder", null);
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int orderIndex = cursor.getColumnIndex("orderFolder");
                int isVisibleIndex = cursor.getColumnIndex("isVisible");
                int nameIndex = cursor.getColumnIndex("folderName");
                while (!cursor.isAfterLast()) {
                    Folder folder = new Folder(cursor.getInt(idIndex));
                    folder.setIsVisible(cursor.getInt(isVisibleIndex));
                    folder.setOrder(cursor.getInt(orderIndex));
                    folder.setName(cursor.getString(nameIndex));
                    folders.add(folder);
                    cursor.moveToNext();
                }
            }

            cursor.close();
            return folders;
        }).doOnError(error -> Logger.logError(error));
    }

    public static Single getFolderById(SQLiteDatabase db, int id) {
        return Single.fromCallable(() -> {
            Folder res = null;
            // The LEFT OUTER JOIN counts only matching RecipeFolder rows, so a folder with no
            // recipes still appears with a count of 0.
            Cursor cursor = db.rawQuery("SELECT Folder._id, Folder.orderFolder, Folder.isVisible, Folder.folderName, COUNT(RecipeFolder.folderId)  AS receipeCounter FROM Folder LEFT OUTER JOIN RecipeFolder ON RecipeFolder.folderId = Folder._id WHERE Folder._id =?  GROUP BY Folder._id ORDER BY Folder.orderFolder",
                    new String[]{String.valueOf(id)});
            // Only the first row is read; filtering and grouping by _id give at most one row.
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int orderIndex = cursor.getColumnIndex("orderFolder");
                int isVisibleIndex = cursor.getColumnIndex("isVisible");
                int nameIndex = cursor.getColumnIndex("folderName");
                int counterIndex = cursor.getColumnIndex("receipeCounter");
                Folder folder = new Folder(cursor.getInt(idIndex));
                folder.setIsVisible(cursor.getInt(isVisibleIndex));
                folder.setOrder(cursor.getInt(orderIndex));
                folder.setCounter(cursor.getInt(counterIndex));
                folder.setName(cursor.getString(nameIndex));
                res = folder;
            }

            cursor.close();
            // Null when no row matches. RxJava 2's fromCallable treats a null return as an error,
            // so a missing id reaches subscribers as an error.
            return res;
        }).doOnError(error -> Logger.logError(error));
    }

    public static Single getFoldersByVisibility(SQLiteDatabase db, int visibility) {
        return Single.fromCallable(() -> {
            List<Folder> folders = new ArrayList<>();
            // Excludes the folder with _id 0 and compares isVisible against the visibility
            // argument, bound as a string.
            Cursor cursor = db.rawQuery("SELECT Folder._id, Folder.orderFolder, Folder.isVisible, Folder.folderName, COUNT(RecipeFolder.folderId)  AS receipeCounter FROM Folder LEFT OUTER JOIN RecipeFolder ON RecipeFolder.folderId = Folder._id WHERE Folder._id!= 0 AND Folder.isVisible = ?  GROUP BY Folder._id ORDER BY Folder.orderFolder",
                    new String[]{String.valueOf(visibility)});
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int orderIndex = cursor.getColumnIndex("orderFolder");
                int isVisibleIndex = cursor.getColumnIndex("isVisible");
                int nameIndex = cursor.getColumnIndex("folderName");
                int counterIndex = cursor.getColumnIndex("receipeCounter");
                while (!cursor.isAfterLast()) {
                    Folder folder = new Folder(cursor.getInt(idIndex));
                    folder.setIsVisible(cursor.getInt(isVisibleIndex));
                    folder.setOrder(cursor.getInt(orderIndex));
                    folder.setName(cursor.getString(nameIndex));
                    folder.setCounter(cursor.getInt(counterIndex));
                    folders.add(folder);
                    cursor.moveToNext();
                }
            }

            cursor.close();
            return folders;
        }).doOnError(error -> Logger.logError(error));
    }

    public static Single getVisibleFolders(SQLiteDatabase db) {
        return Single.fromCallable(() -> {
            List<Folder> folders = new ArrayList<>();

            // Unlike getFoldersByVisibility, this keeps _id 0 and fixes the visibility to 1.
            Cursor cursor = db.rawQuery("SELECT Folder._id, Folder.orderFolder, Folder.isVisible, Folder.folderName, COUNT(RecipeFolder.folderId)  AS receipeCounter FROM Folder LEFT OUTER JOIN RecipeFolder ON RecipeFolder.folderId = Folder._id WHERE Folder.isVisible = 1 GROUP BY Folder._id ORDER BY Folder.orderFolder",
                    null);
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int orderIndex = cursor.getColumnIndex("orderFolder");
                int isVisibleIndex = cursor.getColumnIndex("isVisible");
                int nameIndex = cursor.getColumnIndex("folderName");
                int counterIndex = cursor.getColumnIndex("receipeCounter");
                while (!cursor.isAfterLast()) {
                    Folder folder = new Folder(cursor.getInt(idIndex));
                    folder.setIsVisible(cursor.getInt(isVisibleIndex));
                    folder.setOrder(cursor.getInt(orderIndex));
                    folder.setName(cursor.getString(nameIndex));
                    folder.setCounter(cursor.getInt(counterIndex));
                    folders.add(folder);
                    cursor.moveToNext();
                }
            }
            cursor.close();

            return folders;
        }).doOnError(error -> Logger.logError(error));
    }

    public static Single updateFolder(SQLiteDatabase db, final Folder folder) {
        return Single.fromCallable(() -> {
            ContentValues values = new ContentValues();

            values.put("_id", folder.getId());
            values.put("isVisible", folder.getIsVisible());
            values.put("orderFolder", folder.getOrder());
            values.put("folderName", folder.getName());
            // Matches by _id only; if no row matches, nothing is written, the affected row count
            // is ignored, and the folder is still emitted.
            db.update("Folder", values, "_id = ? ", new String[]{String.valueOf(folder.getId())});
            return folder;
        }).doOnError(error -> Logger.logError(error));
    }

    /**
     * Skips folders whose id and order are both 0, for example id 0 with order 3 is saved but id 0
     * with order 0 is not. The emitted list is the full input, skipped folders included.
     */
    public static Single saveValidFolders(SQLiteDatabase db, final List<Folder> folders) {
        return Single.create(e -> {

            ContentValues values = new ContentValues();
            try  {
                db.beginTransaction();
                for (Folder folder : folders) {
                    if (folder.getId() != 0 || folder.getOrder() != 0) {
                        values.clear();
                        values.put("_id", folder.getId());
                        values.put("isVisible", folder.getIsVisible());
                        values.put("orderFolder", folder.getOrder());
                        values.put("folderName", folder.getName());
                        db.replace("Folder", null, values);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Throwable err) {
                Logger.logError(err);
                e.onError(err);
            } finally {
                db.endTransaction();
            }
            // Reached after a caught error too; the emitter has already terminated through onError
            // by then, so this onSuccess has no effect in that case.
            e.onSuccess(folders);
        });
    }

    /**
     * The stored orderFolder is each folder's list position, and the folder's own order is
     * ignored: [C, A, B] stores C as 0, A as 1 and B as 2. The emitted Folder objects keep their
     * old order values.
     */
    public static Single saveFoldersInOrder(SQLiteDatabase db, final List<Folder> folders) {
        return Single.create(e -> {
            ContentValues values = new ContentValues();
            try  {
                db.beginTransaction();

                for (int i = 0; i < folders.size(); i++) {
                    values.clear();

                    values.put("_id", folders.get(i).getId());
                    values.put("isVisible", folders.get(i).getIsVisible());
                    values.put("orderFolder", i);
                    values.put("folderName", folders.get(i).getName());
                    db.replace("Folder", null, values);
                }
                db.setTransactionSuccessful();
            } catch (Throwable err) {
                Logger.logError(err);
                e.onError(err);
            }  finally {
                db.endTransaction();
            }
            e.onSuccess(folders);
        });
    }
}
