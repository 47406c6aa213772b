package com.ixtatia.mm.android.features.json;

/**
 * The dashboard state a user state belongs to: STATE_2 without a connected vehicle, STATE_4 with
 * one. The drawer also has screens for STATE_3, STATE_42 (vehicle activation) and STATE_43
 * (ordered vehicle), which no user state maps to yet.
 */
public enum UserGroup {
    STATE_2,
    STATE_3,
    STATE_4,
    STATE_42,
    STATE_43
}
