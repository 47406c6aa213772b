package com.ixtatia.mm.android.features.json;

/**
 * The dashboard state a user state belongs to: STATE_2 without a connected vehicle, STATE_4 with
 * one, STATE_3 with a vehicle without connected services and STATE_43 with an ordered vehicle
 * (see FeatureStatus). The drawer also has a screen for STATE_42 (vehicle activation), which no
 * user state maps to.
 */
public enum UserGroup {
    STATE_2,
    STATE_3,
    STATE_4,
    STATE_42,
    STATE_43
}
