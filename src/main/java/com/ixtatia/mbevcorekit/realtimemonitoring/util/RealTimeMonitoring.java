package com.ixtatia.mbevcorekit.realtimemonitoring.util;

/**
 * The values shown while a charging session is monitored.
 */
public enum RealTimeMonitoring {
    RANGE,
    COST,
    POWER,
    ENERGY
}
