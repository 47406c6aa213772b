/*
 * Immutable holder of an eta-response: the result type plus arrival time and distance, set once in
 * the constructor and only read back afterwards.
 */
package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * The head unit's eta-response: the result and the raw eta_time and eta_duration values.
 */
public class EtaResponse {

    private final MbEnums.EtaResultType resultType;
    /**
     * Both strings are kept unparsed, with no unit conversion, so their format is exactly what was
     * passed in.
     */
    private final String arrivalTime;
    private final String distance;

    public EtaResponse(MbEnums.EtaResultType resultType, String arrivalTime, String distance) {
        this.resultType = resultType;
        this.arrivalTime = arrivalTime;
        this.distance = distance;
    }

    public MbEnums.EtaResultType getResultType() {
        return resultType;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDistance() {
        return distance;
    }
}
