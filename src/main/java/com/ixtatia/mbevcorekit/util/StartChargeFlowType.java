package com.ixtatia.mbevcorekit.util;

/**
 * How a charge is started: by choosing a charging point of the shown station, or by scanning a QR
 * code without a station.
 */
public enum StartChargeFlowType {
    DEFAULT,
    QR_SCAN
}
