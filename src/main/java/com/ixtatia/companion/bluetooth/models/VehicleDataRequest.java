package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * Asks the head unit for one kind of vehicle data.
 */
public class VehicleDataRequest {

    private final MbEnums.VehicleDataType type;

    public VehicleDataRequest(MbEnums.VehicleDataType type) {
        this.type = type;
    }

    public String serialize() {
        return new Xml(ModelConstants.VEHICLEDATA_REQUEST_XMLTAG).attr(ModelConstants.REQUEST_XMLTAG, type).build();
    }
}
