package com.ixtatia.mm.android.features.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixtatia.mm.android.features.FeatureStatusCategory;
import com.ixtatia.mm.android.util.FeatureStatusUtil;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The feature-toggle service's answer for one vehicle: the user's state and the features by
 * category.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeatureStatus {

    /** The name of a UserState constant. */
    @JsonProperty("userState")
    private String userState;
    @JsonProperty("categories")
    private List<FeatureStatusCategory> categories;

    /** Users with a connected vehicle, main or sub user, see the full dashboard (STATE_4). */
    public static UserGroup getUserGroupForUserState(UserState userState) {
        return userState == UserState.MAIN_USER || userState == UserState.SUB_USER ? UserGroup.STATE_4 : UserGroup.STATE_2;
    }

    /**
     * The dashboard state of this answer: a main or sub user of a vehicle whose remote status is
     * INVISIBLE (a vehicle without connected services) sees the legacy dashboard (STATE_3); any
     * other user sees the ordered vehicle's production tracker (STATE_43) when it is enabled.
     */
    @JsonIgnore
    public UserGroup getUserGroupForUserState() {
        UserGroup group = getUserGroupForUserState(userState == null ? null : UserState.valueOf(userState));
        if (group == UserGroup.STATE_2) {
            return FeatureStatusUtil.getState(this, FeatureStatusCategory.CategoryName.INSPIRE_ME,
                    Feature.FeatureName.PRODUCTION_TRACKER) == State.ENABLED ? UserGroup.STATE_43 : group;
        }
        for (FeatureStatusCategory category : categories != null ? categories : Collections.<FeatureStatusCategory>emptyList()) {
            for (Feature feature : category.getFeatures() != null ? category.getFeatures() : Collections.<Feature>emptyList()) {
                if (category.getName() == FeatureStatusCategory.CategoryName.GENERAL
                        && Feature.FeatureName.REMOTE_STATUS.name().equals(feature.getName()) && feature.getPhenotype() == Phenotype.INVISIBLE) {
                    return UserGroup.STATE_3;
                }
            }
        }
        return group;
    }
}
