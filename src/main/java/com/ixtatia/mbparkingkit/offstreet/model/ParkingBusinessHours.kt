package com.ixtatia.mbparkingkit.offstreet.model

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mm.android.util.AppResources
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Opening hours of a facility. The JSON flag "open24x7" fills openAllDay and "regular" the weekly
 * hours.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingBusinessHours(@JsonProperty("open24x7") val openAllDay: Boolean?,
                                @JsonProperty("openNow") val openNow: Boolean?,
                                @JsonProperty("regular") val regularOpeningHours: List<ParkingRegularOpeningHours>?
) : Serializable {

    /**
     * "24 hours" when open around the clock, else the regular entries with a blank line between
     * them.
     */
    val formattedString: String
        get() {
            if (openAllDay == true) {
                return "24 " + AppResources.getString(R.string.Parking_Tariff_Hours)
            }
            return regularOpeningHours?.joinToString("\n\n") { it.getFormattedString() } ?: ""
        }
}
