package com.ixtatia.mm.android.features.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixtatia.mm.android.features.FeatureStatusCategory;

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

    @JsonIgnore
    public UserGroup getUserGroupForUserState() {
        return getUserGroupForUserState(userState == null ? null : UserState.valueOf(userState));
    }
}
