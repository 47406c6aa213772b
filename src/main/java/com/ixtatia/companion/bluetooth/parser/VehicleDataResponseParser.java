package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.VehicleDataResponse;

/**
 * Parses a vehicle-data-response: {@code <vehicle-data-response request="FUEL_TANK_INFO" data="63" />};
 * the value may also be the element's text.
 */
public class VehicleDataResponseParser extends XmlMessageParser {

    private final MbEnums.VehicleDataType type;

    public VehicleDataResponseParser(String xmlMessage) {
        super(xmlMessage);
        type = toEnum(MbEnums.VehicleDataType.class, rootAttribute("request"), null);
    }

    /** Null when the kind of data is missing or unknown. */
    public VehicleDataResponse getResponse() {
        if (type == null) return null;
        String data = rootAttribute("data");
        return new VehicleDataResponse(type, data != null ? data : text("vehicle-data-response"));
    }

    public VehicleDataResponse.Ack getAck() {
        return new VehicleDataResponse.Ack(type);
    }
}
