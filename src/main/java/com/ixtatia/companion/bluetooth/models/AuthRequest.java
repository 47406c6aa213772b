package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * One auth-request from the head unit, with its attributes as received (empty strings kept).
 */
public class AuthRequest {

    private final MbEnums.AuthPhaseType phase;
    private final String version;
    private final String rcaId;
    private final String challenge;
    private final String carLine;
    private final String telematics;
    private final String vehicleLine;
    private final String bodyStyle;
    private final String huIdentifier;

    public AuthRequest(MbEnums.AuthPhaseType phase, String version, String rcaId, String challenge, String carLine,
                       String telematics, String vehicleLine, String bodyStyle, String huIdentifier) {
        this.phase = phase;
        this.version = version;
        this.rcaId = rcaId;
        this.challenge = challenge;
        this.carLine = carLine;
        this.telematics = telematics;
        this.vehicleLine = vehicleLine;
        this.bodyStyle = bodyStyle;
        this.huIdentifier = huIdentifier;
    }

    /**
     * The head unit's identifier, the key of the vehicle in the library's store; null when the
     * request carried none.
     */
    public String getVehicleId() {
        return huIdentifier;
    }
}
