/*
 * Sends the app's log output to android.util.Log through static methods. Most methods use the
 * fixed tag below, but d, j and e take the caller's tag. Plain messages go through String.valueOf,
 * so a null message logs as "null" rather than throwing. Messages go to debug or info level, warn
 * to warn, and every Throwable method to error. Many method names lead to the same level and
 * output.
 */
package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

/**
 * The app's logger: static calls under the names its callers use, written to android.util.Log.
 */
public final class Logger {

    /**
     * The tag for every method here except d, j and e, which log under the tag their caller
     * passes.
     */
    private static final String TAG = "Recipes";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * The log message is the throwable's toString(), and Log.e adds the stack trace after it; a
     * null throwable logs the message "null".
     */
    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logMessage(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void h(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void j(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Builds "Class.method: detail". For example ("MainPresenter", "loadRecipe", "ok") gives
     * "MainPresenter.loadRecipe: ok". Concatenation turns any null part into "null" instead of
     * failing.
     */
    public static void logInfo(String className, String methodName, String detail) {
        Log.i(TAG, className + "." + methodName + ": " + detail);
    }

    public static void logEvent(String className, String methodName, String detail) {
        Log.i(TAG, className + "." + methodName + ": " + detail);
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void handleError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void i(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /**
     * Unlike the other Throwable methods, the whole formatted trace is the message and no
     * throwable is passed to Log.e.
     */
    public static void logStackTrace(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    /**
     * Writes every row and column of the cursor as one debug entry, so a large cursor produces a
     * very long message.
     */
    public static void logCursor(Cursor cursor) {
        Log.d(TAG, DatabaseUtils.dumpCursorToString(cursor));
    }
}
