/*
 * Holds the parsed result of a VIN check. Jackson builds it through create, which hands off to the
 * AutoValue implementation, and vehicleType may be absent from the JSON. The two predicates
 * classify the response code.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class VinCheckResponse {
    public enum VehicleType {
        ADAPTER_VEHICLE, CONNECT_VEHICLE, NONE
    }

    public static final int COMPATIBLE_VIN = 0;
    public static final int INCOMPATIBLE_VIN = 1;
    public static final int INVALID_VIN = 7;

    @JsonProperty
    public abstract int getResponseCode();

    @JsonProperty(required = false)
    public abstract VehicleType getVehicleType();

    @JsonCreator
    public static VinCheckResponse create(@JsonProperty(value = "vehicleType", required = false) final VehicleType vehicleType,
                                          @JsonProperty("responseCode") final int responseCode) {
        return new AutoValue_VinCheckResponse(vehicleType, responseCode);
    }

    public boolean isInvalid() {
        return getResponseCode() == INVALID_VIN;
    }

    public boolean isCompatible() {
        // Code 0 alone is not enough: with a null or NONE vehicle type this returns false.
        return getResponseCode() == COMPATIBLE_VIN && getVehicleType() == VehicleType.CONNECT_VEHICLE;
    }
}
