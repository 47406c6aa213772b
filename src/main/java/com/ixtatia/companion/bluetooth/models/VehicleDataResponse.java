package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * One vehicle-data-response of the head unit: the kind of data and its raw value.
 */
public class VehicleDataResponse {

    private final MbEnums.VehicleDataType type;
    private final String data;

    public VehicleDataResponse(MbEnums.VehicleDataType type, String data) {
        this.type = type;
        this.data = data;
    }

    public MbEnums.VehicleDataType getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    /**
     * Acknowledges a vehicle-data-response of the given kind.
     */
    public static class Ack {
        private final MbEnums.VehicleDataType type;

        public Ack(MbEnums.VehicleDataType type) {
            this.type = type;
        }

        public String toXml() {
            return new Xml(ModelConstants.VEHICLE_DATA_ACK_XMLTAG).attr(ModelConstants.REQUEST_XMLTAG, type)
                    .attr(ModelConstants.RESULT_XMLTAG, "TRUE").build();
        }
    }
}
