/*
 * Maps the S2C_RIF enablement that FeatureStatusUtil looks up onto the three SendToCarState
 * values; getState only forwards to getSendToCarState.
 */
package com.ixtatia.mm.android.location.util;

import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.util.FeatureStatusUtil;

import java.util.List;

/** Tells from a vehicle's feature enablements whether destinations can be sent to it (S2C_RIF). */
public class Send2CarHelper {

    public enum SendToCarState {
        ACTIVE, DEACTIVATED, INVISIBLE
    }

    public SendToCarState getSendToCarState(List<FeatureEnablement> featureEnablements) {
        // The feature is looked up by the enum constant's name string.
        Enablement enablement = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.S2C_RIF.name());
        // ACTIVATED gives ACTIVE and INVISIBLE gives INVISIBLE; any other result, null included,
        // counts as DEACTIVATED.
        if (enablement == Enablement.ACTIVATED) {
            return SendToCarState.ACTIVE;
        }
        return enablement == Enablement.INVISIBLE ? SendToCarState.INVISIBLE : SendToCarState.DEACTIVATED;
    }

    public SendToCarState getState(List<FeatureEnablement> featureEnablements) {
        return getSendToCarState(featureEnablements);
    }
}
