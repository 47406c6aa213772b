package com.ixtatia.mm.android.features.json;

/**
 * How the app shows a feature: usable, or not usable with or without a known reason, or not at all.
 */
public enum Phenotype {
    ACTIVATED,
    DEACTIVATED,
    DEACTIVATED_MESSAGE_UNKNOWN,
    INVISIBLE
}
