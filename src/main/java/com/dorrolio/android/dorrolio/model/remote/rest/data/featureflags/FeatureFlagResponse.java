/*
 * Holds one FeatureFlag per platform; FeatureFlagDeserializer fills only android, so ios stays
 * null unless setIos is called.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.featureflags;

import com.dorrolio.android.dorrolio.data.FeatureFlag;

public class FeatureFlagResponse {
    private FeatureFlag android;
    private FeatureFlag ios;

    public FeatureFlag getAndroid() {
        return android;
    }

    public FeatureFlag getIos() {
        return ios;
    }

    public void setAndroid(FeatureFlag android) {
        this.android = android;
    }

    public void setIos(FeatureFlag ios) {
        this.ios = ios;
    }
}
