package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.features.FeatureStatusCategory;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.FeatureStatus;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.features.json.State;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;

import java.util.List;

/**
 * Reads the feature lists of the backend: the gateway's enablements per feature name
 * (FeatureEnablement) and the feature toggle service's features (Feature, in categories of a
 * FeatureStatus). A feature missing from a list counts as INVISIBLE (not offered); a feature of
 * the toggle service counts as ACTIVATED when it is ENABLED with the ACTIVATED phenotype.
 */
public class FeatureStatusUtil {

    private FeatureStatusUtil() {
    }

    /** The enablement of the named feature in a list of FeatureEnablement or Feature. */
    public static Enablement getEnablement(List<?> features, String featureName) {
        if (features == null || featureName == null) {
            return Enablement.INVISIBLE;
        }
        for (Object item : features) {
            if (item instanceof FeatureEnablement && featureName.equals(((FeatureEnablement) item).getName())) {
                Enablement enablement = ((FeatureEnablement) item).getEnablement();
                return enablement != null ? enablement : Enablement.INVISIBLE;
            }
            if (item instanceof Feature && featureName.equals(((Feature) item).getName())) {
                return toEnablement((Feature) item);
            }
        }
        return Enablement.INVISIBLE;
    }

    public static Enablement getStatus(List<?> features, String featureName) {
        return getEnablement(features, featureName);
    }

    public static Enablement getFeatureEnablement(List<?> features, String featureName) {
        return getEnablement(features, featureName);
    }

    public static Enablement getStateFrom(List<?> features, String featureName) {
        return getEnablement(features, featureName);
    }

    public static Enablement resolveEnablementByName(List<?> features, String featureName) {
        return getEnablement(features, featureName);
    }

    /**
     * The enablement of a function that needs all the given features: ACTIVATED when all are;
     * otherwise the first of INVISIBLE, DEACTIVATED, DEACTIVATED_UNKNOWN that one of them has.
     */
    public static Enablement getCombinedEnablement(List<?> features, Feature.FeatureName... featureNames) {
        boolean deactivated = false;
        boolean unknown = false;
        for (Feature.FeatureName featureName : featureNames) {
            Enablement enablement = getEnablement(features, featureName.name());
            if (enablement == Enablement.INVISIBLE) {
                return Enablement.INVISIBLE;
            }
            deactivated |= enablement == Enablement.DEACTIVATED;
            unknown |= enablement == Enablement.DEACTIVATED_UNKNOWN;
        }
        if (deactivated) {
            return Enablement.DEACTIVATED;
        }
        return unknown ? Enablement.DEACTIVATED_UNKNOWN : Enablement.ACTIVATED;
    }

    public static Enablement getEnablement(List<?> features, Feature.FeatureName... featureNames) {
        return getCombinedEnablement(features, featureNames);
    }

    public static Enablement resolveEnablement(List<?> features, Feature.FeatureName... featureNames) {
        return getCombinedEnablement(features, featureNames);
    }

    public static Enablement findFeatures(List<?> features, Feature.FeatureName... featureNames) {
        return getCombinedEnablement(features, featureNames);
    }

    /**
     * The enablement of a function that any of the given features offers: ACTIVATED when one is;
     * otherwise the first of DEACTIVATED, DEACTIVATED_UNKNOWN that one has, else INVISIBLE.
     */
    public static Enablement getEnablementForFeatures(List<?> features, Feature.FeatureName... featureNames) {
        boolean deactivated = false;
        boolean unknown = false;
        for (Feature.FeatureName featureName : featureNames) {
            Enablement enablement = getEnablement(features, featureName.name());
            if (enablement == Enablement.ACTIVATED) {
                return Enablement.ACTIVATED;
            }
            deactivated |= enablement == Enablement.DEACTIVATED;
            unknown |= enablement == Enablement.DEACTIVATED_UNKNOWN;
        }
        if (deactivated) {
            return Enablement.DEACTIVATED;
        }
        return unknown ? Enablement.DEACTIVATED_UNKNOWN : Enablement.INVISIBLE;
    }

    /** The named feature; a gateway enablement is turned into a Feature with state and phenotype. */
    public static Feature getFeature(List<?> features, String featureName) {
        if (features == null || featureName == null) {
            return null;
        }
        for (Object item : features) {
            if (item instanceof Feature && featureName.equals(((Feature) item).getName())) {
                return (Feature) item;
            }
            if (item instanceof FeatureEnablement && featureName.equals(((FeatureEnablement) item).getName())) {
                Enablement enablement = ((FeatureEnablement) item).getEnablement();
                return new Feature(featureName, enablement == Enablement.ACTIVATED ? State.ENABLED : State.DISABLED,
                        getPhenotype(enablement));
            }
        }
        return null;
    }

    public static Phenotype getPhenotype(Enablement enablement) {
        return enablement == Enablement.ACTIVATED ? Phenotype.ACTIVATED : Phenotype.DEACTIVATED_MESSAGE_UNKNOWN;
    }

    public static Phenotype fromEnablement(Enablement enablement) {
        return getPhenotype(enablement);
    }

    public static Phenotype toPhenotype(Enablement enablement) {
        return getPhenotype(enablement);
    }

    public static Phenotype getPhenotype(Feature feature) {
        return feature == null ? Phenotype.DEACTIVATED_MESSAGE_UNKNOWN : getPhenotype(toEnablement(feature));
    }

    /** The state of the named feature in the category, or DISABLED when it is not listed. */
    public static State getState(FeatureStatus featureStatus, FeatureStatusCategory.CategoryName categoryName,
                                 Feature.FeatureName featureName) {
        if (featureStatus == null || featureStatus.getCategories() == null) {
            return State.DISABLED;
        }
        for (FeatureStatusCategory category : featureStatus.getCategories()) {
            if (category.getName() == categoryName && category.getFeatures() != null) {
                for (Feature feature : category.getFeatures()) {
                    if (featureName.name().equals(feature.getName())) {
                        return feature.getState() != null ? feature.getState() : State.DISABLED;
                    }
                }
            }
        }
        return State.DISABLED;
    }

    public static boolean isEnabled(FeatureStatus featureStatus, FeatureStatusCategory.CategoryName categoryName,
                                    Feature.FeatureName featureName) {
        return getState(featureStatus, categoryName, featureName) == State.ENABLED;
    }

    /** Main and sub users of a vehicle are active users; others only show interest. */
    public static boolean isActiveUser(UserState userState) {
        return userState == UserState.MAIN_USER || userState == UserState.SUB_USER;
    }

    /** Vehicle functions are open to active users only. */
    public static boolean isFeatureEnabled(UserState userState) {
        return isActiveUser(userState);
    }

    public static boolean isRestricted(UserState userState) {
        return !isActiveUser(userState);
    }

    private static Enablement toEnablement(Feature feature) {
        if (feature.getState() != State.ENABLED) {
            return Enablement.DEACTIVATED;
        }
        return feature.getPhenotype() == null || feature.getPhenotype() == Phenotype.ACTIVATED
                ? Enablement.ACTIVATED : Enablement.DEACTIVATED;
    }
}
