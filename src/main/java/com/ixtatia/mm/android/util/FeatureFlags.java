package com.ixtatia.mm.android.util;

import java.io.Serializable;

/**
 * A list of feature flags.
 */
public class FeatureFlags implements Serializable {
    public FeatureFlags() {

    }

    /**
     * This always returns false, so charge status is never enabled here.
     */
    public boolean isChargeStatusEnabled() {
        return false;
    }
}
