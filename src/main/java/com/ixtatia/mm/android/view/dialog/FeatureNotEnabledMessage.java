package com.ixtatia.mm.android.view.dialog;

import com.ixtatia.mm.android.repositories.bff.model.Enablement;

/**
 * One feature for the FeatureNotEnabledBanner: its name and how far it is enabled.
 */
public class FeatureNotEnabledMessage {

    private final Enablement enablement;
    private final String featureName;

    public FeatureNotEnabledMessage(Enablement enablement, String featureName) {
        this.enablement = enablement;
        this.featureName = featureName;
    }

    public Enablement getEnablement() {
        return enablement;
    }

    public String getFeatureName() {
        return featureName;
    }
}
