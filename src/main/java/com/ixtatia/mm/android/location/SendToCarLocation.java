package com.ixtatia.mm.android.location;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A place to send to the vehicle as a destination: its name, position and address.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendToCarLocation implements Serializable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("address")
    private StreetAddress address;
    /** Whether a successful send adds the place to the recently sent addresses. */
    @JsonIgnore
    private boolean addToRecentlySentAddresses = true;
    /** Whether the place is a charging station. */
    @JsonIgnore
    private boolean chargingStation;

    public SendToCarLocation(String name, double latitude, double longitude, StreetAddress address) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public SendToCarLocation(String name, double latitude, double longitude, StreetAddress address, boolean chargingStation) {
        this(name, latitude, longitude, address);
        this.chargingStation = chargingStation;
    }
}
