package com.ixtatia.mbevcorekit.model;

import lombok.Getter;

/**
 * A station to send to the car: its name, coordinates (kept as text) and street address.
 */
@Getter
public class EvCoreSendToCarLocationDetail {
    private final String name;
    private final String latitude;
    private final String longitude;
    private final EvCoreStreetAddress address;

    public EvCoreSendToCarLocationDetail(String name, Double latitude, Double longitude, EvCoreStreetAddress address) {
        this.name = name;
        this.latitude = latitude == null ? null : String.valueOf(latitude);
        this.longitude = longitude == null ? null : String.valueOf(longitude);
        this.address = address;
    }
}
