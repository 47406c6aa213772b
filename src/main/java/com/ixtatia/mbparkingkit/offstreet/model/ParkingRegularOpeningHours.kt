/*
 * Holds one set of weekdays with their opening time, read from JSON with unknown fields ignored,
 * and renders it as the formatted days, a colon, a line break and then the time's own formatted
 * text.
 */
package com.ixtatia.mbparkingkit.offstreet.model

import com.ixtatia.mm.android.location.parking.ParkingStringUtil
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Regular opening hours of a parking facility
 */

@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingRegularOpeningHours(
    @param:JsonProperty("daysOfWeek") val daysOfWeek: List<String>?,
    @param:JsonProperty("time") val time: ParkingTime?
) {
    /**
     * Returns the string representation of the info.
     */
    fun getFormattedString(): String {
        // Any exception during formatting yields an empty string, and a null time also yields an
        // empty string even when days are present.
        return try {
            var dataText = ""
            time?.let {
                dataText = ParkingStringUtil.formatDaysOfWeek(daysOfWeek) + ":" + "\n" + it.getFormattedString()
            }
            dataText
        } catch (e: Exception) {
            ""
        }
    }
}
