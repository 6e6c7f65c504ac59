/*
 * Abstract suspend-style API for attribution measurement: it registers sources, triggers, web
 * sources and web triggers, deletes registrations and queries API status, and each call takes a
 * Continuation. Companion.obtain picks a concrete implementation from the installed service
 * versions, or returns null when neither version is high enough.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.InputEvent;

public abstract class MeasurementManager {
    public static final Companion Companion;

    public abstract Object deleteRegistrations(DeletionRequest deletionRequest, Continuation paramContinuation);

    public abstract Object getMeasurementApiStatus(Continuation paramContinuation);

    public abstract Object registerSource(SourceRegistrationRequest request, Continuation paramContinuation);

    public abstract Object registerSource(Uri attributionSource, InputEvent inputEvent, Continuation paramContinuation);

    public abstract Object registerTrigger(Uri trigger, Continuation paramContinuation);

    public abstract Object registerWebSource(WebSourceRegistrationRequest request, Continuation paramContinuation);

    public abstract Object registerWebTrigger(WebTriggerRegistrationRequest request, Continuation paramContinuation);

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MeasurementManager obtain(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AdServicesInfo info = AdServicesInfo.INSTANCE;
            Log.d("MeasurementManager", "AdServicesInfo.version=" + info.adServicesVersion());
            // An AdServices version of 5 or higher selects the direct implementation; this is
            // checked before the extension services.
            if (info.adServicesVersion() >= 5) {
                return new AdServicesMeasurementManager(context);
            }
            // Fall back to the extension services implementation on older platforms
            if (info.extServicesVersion() >= 9) {
                // Built through BackCompatManager under the "MeasurementManager" name, which
                // receives a factory lambda instead of a ready-made object.
                return (MeasurementManager) BackCompatManager.INSTANCE.getManager(context, "MeasurementManager", it -> new ExtServicesMeasurementManager(context));
            }
            // Neither version threshold is met, so callers must handle a null manager.
            return null;
        }

        private Companion() {
        }
    }
}
