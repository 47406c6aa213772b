/*
 * Holds a postal address read from JSON by Jackson through create, with every part optional, and
 * turns it into one display string in getFormattedString. Unknown JSON properties are skipped, and
 * AutoValue supplies the generated subclass with value-based equals and hashCode.
 */
package com.ixtatia.mm.android.location.parking.model;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.parking.ParkingStringUtil;
import com.ixtatia.mm.android.util.AppResources;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;
import androidx.annotation.Nullable;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingAddress implements Serializable {
    @Nullable
    public abstract String city();

    @Nullable
    public abstract String countryCode();

    @Nullable
    public abstract String postalCode();

    @Nullable
    public abstract String region();

    @Nullable
    public abstract String state();

    @Nullable
    public abstract String street();

    @Nullable
    public abstract String streetNo();

    /**
     * Jackson entry point: each parameter is bound by its JSON property name and passed
     * positionally to the generated constructor in accessor order, and all seven may be null.
     */
    @JsonCreator
    public static ParkingAddress create(@JsonProperty("city") final String city,
                                        @JsonProperty("countryCode") final String countryCode,
                                        @JsonProperty("postalCode") final String postalCode,
                                        @JsonProperty("region") final String region,
                                        @JsonProperty("state") final String state,
                                        @JsonProperty("street") final String street,
                                        @JsonProperty("streetNo") final String streetNo) {
        return new AutoValue_ParkingAddress(city, countryCode, postalCode, region, state, street, streetNo);
    }

    /**
     * For street "Main St", number "5", postal code "12345", city "Town" and code "XX" the result
     * is "Main St 5, \n12345 Town, " followed by getStringForJSONValue("XX").
     */
    public String getFormattedString() {
        String summary = "";
        if (street() != null) {
            summary += street();
            // The number is only shown together with a street.
            if (streetNo() != null)
                summary += " " + streetNo();
            summary += ", \n";
        }

        if (postalCode() != null)
            summary += postalCode();
        if (city() != null)
            summary += " " + city();
        if (countryCode() != null)
            summary += ", " + ParkingStringUtil.getStringForJSONValue(countryCode());

        // An address with no usable part yields the Parking_Details_AddressNotAvailable resource
        // text rather than an empty string.
        if (summary.equals(""))
            summary = AppResources.getString(R.string.Parking_Details_AddressNotAvailable);

        return summary;
    }
}
