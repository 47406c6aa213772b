package com.ixtatia.mbevcorekit.surroundinginfo.util;

/**
 * Kinds of places near a charging station, as the station data names them.
 */
public enum SurroundingInfo {
    CAFE,
    CINEMA,
    CONVENIENCE_STORE,
    MALL,
    PARK,
    RESTAURANT,
    SUPERMARKET,
    TOILET
}
