/*
 * Runs a caller-supplied transform on a Context through the one shared instance, and turns a
 * NoClassDefFoundError from missing adservices classes into a debug log line and a null result.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class AdServicesInvoker {
    public static final AdServicesInvoker instance = new AdServicesInvoker();

    private AdServicesInvoker() {}

    public final Object invokeAdServices(Context context, String tag, ValueTransform manager) {
        XF.e(context, "context");
        XF.e(tag, "tag");
        XF.e(manager, "manager");
        try {
            return manager.invoke(context);
        } catch (
                NoClassDefFoundError unused) {
            // Only NoClassDefFoundError is caught; any exception or other error from
            // manager.invoke reaches the caller.
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + BuildInfo.sdk.getVersion());
            return null;
        }
    }
}
