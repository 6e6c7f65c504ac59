/*
 * Runs the callable once and, only if it throws SecurityException, runs it again with the Binder
 * calling identity cleared; the identity is restored in finally whether the retry returns or
 * throws.
 */
package unnamed;

import android.os.Binder;

import com.google.android.gms.internal.measurement.zzjt;

public abstract class BinderCallHelper {
    public static Object callWithIdentityFallback(zzjt callable) {
        try {
            return callable.zza();
        } catch (SecurityException unused) {
            long callingIdentity = Binder.clearCallingIdentity();
            try {
                return callable.zza();
            } finally {
                Binder.restoreCallingIdentity(callingIdentity);
            }
        }
    }
}
