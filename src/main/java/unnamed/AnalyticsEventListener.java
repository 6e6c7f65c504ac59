/*
 * Receives AppMeasurementSdk events and passes on those whose name appears in target.a, as a
 * Bundle holding the name under the "events" key, through target.a().a(2, bundle).
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjl;

import java.util.Objects;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
    public final JD0 target;

    public AnalyticsEventListener(JD0 target) {
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public final void onEvent(final String origin, final String name, final Bundle bundle, final long timestamp) {
        final JD0 target = this.target;
        // Names missing from target.a are dropped before any bundle is built.
        if (!target.a.contains(name)) {
            return;
        }
        Bundle eventBundle = new Bundle();
        xE source = GD0.a;
        String eventName = zzjl.zza(name);
        // When zzjl.zza returns null, the raw event name is stored instead.
        eventBundle.putString("events", eventName != null ? eventName : name);
        target.a().a(2, eventBundle);
    }
}
