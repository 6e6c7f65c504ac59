/*
 * Wraps android.util.Log with a fixed tag and a minimum level, so each message method writes only
 * when its priority passes isLoggable. Each one-argument form forwards with a null Throwable.
 * getInstance returns the shared DEFAULT instance.
 */
package unnamed;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger DEFAULT = new CrashlyticsLogger("FirebaseCrashlytics");
    public final String tag;
    public int level;

    public static CrashlyticsLogger getInstance() {
        return DEFAULT;
    }

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        // Level 4 is Log.INFO, so info, warn and error pass by default, while debug and verbose
        // pass only if Log.isLoggable enables the tag.
        this.level = 4;
    }

    public final boolean isLoggable(int priority) {
        return this.level <= priority || Log.isLoggable(this.tag, priority);
    }

    public void error(String s) {
        error(s, null);
    }

    public void error(String s, Throwable tr) {
        if (isLoggable(6)) {
            Log.e(this.tag, s, tr);
        }
    }

    public void warn(String s) {
        warn(s, null);
    }

    public void warn(String s, Throwable tr) {
        if (isLoggable(5)) {
            Log.w(this.tag, s, tr);
        }
    }

    public void info(String s) {
        info(s, null);
    }

    public void info(String s, Throwable tr) {
        if (isLoggable(4)) {
            Log.i(this.tag, s, tr);
        }
    }

    public void debug(String s) {
        debug(s, null);
    }

    public void debug(String s, Throwable tr) {
        if (isLoggable(3)) {
            Log.d(this.tag, s, tr);
        }
    }

    public void verbose(String s, Throwable tr) {
        if (isLoggable(2)) {
            Log.v(this.tag, s, tr);
        }
    }

    public void verbose(String s) {
        verbose(s, null);
    }
}
