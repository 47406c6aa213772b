package com.ixtatia.mbparkingkit.offstreet.model

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.TimeUtil
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import java.io.Serializable

/**
 * Opening interval with "HH:mm:ss" bounds; either bound may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingTime(@JsonProperty("from") val from: String?,
                       @JsonProperty("to") val to: String?) : Serializable {

    /**
     * "08:00 - 20:00" style text; "24 hours" for a start at 00:00 with an end at 24:00, and the
     * lower-case closed text when a bound is missing or both are equal. Hour 24 reads as 00.
     */
    fun getFormattedString(): String {
        if (from == null || to == null || from == to) {
            return AppResources.getString(R.string.Parking_Availabilities_Closed).lowercase()
        }
        if (from.startsWith("00:00") && to.startsWith("24:00")) {
            return "24 " + AppResources.getString(R.string.Parking_Tariff_Hours)
        }
        val format = DateTimeFormat.forPattern("HH:mm:ss")
        val fromTime = LocalTime.parse(from.replaceFirst(Regex("^24"), "00"), format)
        val toTime = LocalTime.parse(to.replaceFirst(Regex("^24"), "00"), format)
        return TimeUtil.getTime(fromTime) + " - " + TimeUtil.getTime(toTime)
    }
}
