package com.ixtatia.mbparkingkit.offstreet.model

import com.ixtatia.mm.android.location.parking.ParkingStringUtil
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model class for the parking tariff summary of a set of days
 */
data class ParkingTariffSummary (

        @param:JsonProperty("daysOfWeek") val daysOfWeek: List<String>?,
        @param:JsonProperty("priceGroupList") val priceGroupList: List<ParkingPriceGroup>?

) {
    /**
     * Returns the formatted string list of days Of Week and prices.
     */
    fun getFormattedString(): String {
        // Any exception while formatting yields an empty string.
        try {
            // A null price group list becomes empty, so only the days line and a newline remain.
            var formatedPriceGroupList = priceGroupList?.map { it.formattedString } ?: ArrayList()
            return getFormattedDays() + "\n" +  ParkingStringUtil.getStringForJSONList(formatedPriceGroupList,false)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Returns the formatted string of days Of Week.
     */
    fun getFormattedDays(): String {
        // Null days give "" rather than reaching the formatter.
        return if (daysOfWeek == null) "" else ParkingStringUtil.formatDaysOfWeek(daysOfWeek)
    }
}
