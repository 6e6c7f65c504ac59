/*
 * Builds a WindowLayoutTracker around a window backend. It prefers an extensions-based backend and
 * otherwise uses a fallback built from the context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.window.extensions.layout.WindowLayoutComponent;

public interface WindowLayoutTracker {
    Companion COMPANION = Companion.INSTANCE;

    SuspendAction windowLayoutFlow(Activity activity);

    final class Companion {
        public static final boolean DEBUG = false;

        public static final Companion INSTANCE = new Companion();
        public static final String TAG = ReflectionBridge.kotlinClass(WindowLayoutTracker.class).b();
        /**
         * Static and mutable. create passes every tracker through this factory, so replacing it
         * changes all later trackers.
         */
        public static WindowBackendFactory extensionFactory = WindowBackendFactories.INSTANCE;

        private Companion() {}

        public final WindowLayoutTracker create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return extensionFactory.create(
                new WindowLayoutTrackerImpl(
                    tB0.a,
                    createWindowBackend(context)
                )
            );
        }

        /**
         * Any Throwable while loading the extension component is swallowed. It is only logged when
         * DEBUG is true, and DEBUG is false here. Both a null component and a failure lead to
         * FallbackBackendFactory.
         */
        public final WindowLayoutBackend createWindowBackend(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            WindowLayoutBackend extensionsLayoutBackend = null;
            try {
                WindowLayoutComponent windowLayoutComponent = Bd0.a.m();
                if (windowLayoutComponent != null) {
                    extensionsLayoutBackend = new ExtensionsLayoutBackend(windowLayoutComponent);
                }
            } catch (Throwable th) {
                if (WindowLayoutTracker.Companion.DEBUG) {
                    Log.d(WindowLayoutTracker.Companion.TAG, "Failed to load WindowExtensions");
                }
            }
            return extensionsLayoutBackend == null ?
                    FallbackBackendFactory.Companion.create(context) :
                    extensionsLayoutBackend;
        }
    }
}
