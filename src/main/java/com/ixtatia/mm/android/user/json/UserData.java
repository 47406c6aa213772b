package com.ixtatia.mm.android.user.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The signed-in user as the user service gives it: the CIAM id, the account's country and language,
 * whether a PIN is set and the user's vehicles (connected ones and ordered ones).
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserData {

    private String ciamId;
    private String accountCountryCode;
    private String preferredLanguageCode;
    private boolean hasPin;
    private List<Vehicle> vehicles;

    /** One vehicle of the user: ordered (not yet delivered) or connected. */
    @Data
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Vehicle {
        private String vin;
        private boolean ordered;
    }

    public boolean doesUserHaveConnectVehicles() {
        return getVinOfFirstConnectedVehicle() != null;
    }

    public boolean doesUserHaveOrderedVehicles() {
        return getVinOfFirstOrderedVehicle() != null;
    }

    public String getVinOfFirstConnectedVehicle() {
        return firstVin(false);
    }

    public String getVinOfFirstOrderedVehicle() {
        return firstVin(true);
    }

    private String firstVin(boolean ordered) {
        if (vehicles != null) {
            for (Vehicle vehicle : vehicles) {
                if (vehicle != null && vehicle.isOrdered() == ordered && vehicle.getVin() != null) {
                    return vehicle.getVin();
                }
            }
        }
        return null;
    }
}
