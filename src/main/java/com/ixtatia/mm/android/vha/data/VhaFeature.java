package com.ixtatia.mm.android.vha.data;

/**
 * The features of the vehicle health API, by the name the API uses.
 */
public enum VhaFeature {
    DOORS("doors"),
    AUX_HEAT("auxheat");

    private final String featureName;

    VhaFeature(String featureName) {
        this.featureName = featureName;
    }

    public String getFeatureName() {
        return featureName;
    }
}
