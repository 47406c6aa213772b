/*
 * Checks how FeatureStatusUtil reads feature lists: single lookups by name in the gateway's
 * FeatureEnablement list and in the toggle service's Feature list, and two ways of combining
 * several features. getCombinedEnablement serves a function that needs all its features, and
 * getEnablementForFeatures one that needs any of them. A missing feature reads as INVISIBLE in
 * both. Mixing DEACTIVATED_UNKNOWN with DEACTIVATED gives DEACTIVATED in both.
 */
package com.ixtatia.mm.android.util;

import static org.junit.Assert.assertEquals;

import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.features.json.State;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.Feature.FeatureName;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** How the screens read the gateway's and the toggle service's feature lists. */
public class FeatureStatusUtilTest {

    /**
     * One entry per enablement under test; STARTER_BATTERY is absent, and the tests use it as the
     * missing case.
     */
    private final List<FeatureEnablement> gateway = Arrays.asList(
            new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED),
            new FeatureEnablement("CAR_ALARM", Enablement.DEACTIVATED),
            new FeatureEnablement("AUX_HEAT", Enablement.DEACTIVATED_UNKNOWN),
            new FeatureEnablement("COLLISION_ALARM", Enablement.ACTIVATED));

    @Test
    public void aSingleFeatureIsReadByNameAndAMissingOneIsInvisible() {
        assertEquals(Enablement.DEACTIVATED, FeatureStatusUtil.getEnablement(gateway, "CAR_ALARM"));
        // A name that is not in the list gives INVISIBLE rather than null.
        assertEquals(Enablement.INVISIBLE, FeatureStatusUtil.getEnablement(gateway, "STARTER_BATTERY"));
        List<Feature> toggles = Arrays.asList(new Feature("A", State.ENABLED, Phenotype.ACTIVATED),
                new Feature("B", State.ENABLED, Phenotype.DEACTIVATED_MESSAGE_UNKNOWN),
                new Feature("C", State.DISABLED, Phenotype.ACTIVATED));
        // A, which is ENABLED and ACTIVATED, reads ACTIVATED; B's unknown-message phenotype and
        // C's DISABLED state both read DEACTIVATED.
        assertEquals(Enablement.ACTIVATED, FeatureStatusUtil.getEnablement(toggles, "A"));
        assertEquals(Enablement.DEACTIVATED, FeatureStatusUtil.getEnablement(toggles, "B"));
        assertEquals(Enablement.DEACTIVATED, FeatureStatusUtil.getEnablement(toggles, "C"));
    }

    @Test
    public void aFunctionNeedingAllFeaturesTakesTheWeakestAndOneNeedingAnyTheStrongest() {
        // Two ACTIVATED features give ACTIVATED; DEACTIVATED_UNKNOWN with DEACTIVATED gives
        // DEACTIVATED; ACTIVATED with DEACTIVATED_UNKNOWN gives DEACTIVATED_UNKNOWN; and one
        // missing feature makes the result INVISIBLE.
        assertEquals(Enablement.ACTIVATED, FeatureStatusUtil.getCombinedEnablement(gateway, FeatureName.REMOTE_STATUS, FeatureName.COLLISION_ALARM));
        assertEquals(Enablement.DEACTIVATED, FeatureStatusUtil.getCombinedEnablement(gateway, FeatureName.AUX_HEAT, FeatureName.CAR_ALARM));
        assertEquals(Enablement.DEACTIVATED_UNKNOWN, FeatureStatusUtil.getCombinedEnablement(gateway, FeatureName.REMOTE_STATUS, FeatureName.AUX_HEAT));
        assertEquals(Enablement.INVISIBLE, FeatureStatusUtil.getCombinedEnablement(gateway, FeatureName.REMOTE_STATUS, FeatureName.STARTER_BATTERY));

        // One activated feature is enough; a missing, an unknown and a deactivated feature
        // together give DEACTIVATED.
        assertEquals(Enablement.ACTIVATED, FeatureStatusUtil.getEnablementForFeatures(gateway, FeatureName.CAR_ALARM, FeatureName.REMOTE_STATUS));
        assertEquals(Enablement.DEACTIVATED, FeatureStatusUtil.getEnablementForFeatures(gateway, FeatureName.STARTER_BATTERY, FeatureName.AUX_HEAT, FeatureName.CAR_ALARM));
        // A single missing feature stays INVISIBLE.
        assertEquals(Enablement.INVISIBLE, FeatureStatusUtil.getEnablementForFeatures(gateway, FeatureName.STARTER_BATTERY));
    }
}
