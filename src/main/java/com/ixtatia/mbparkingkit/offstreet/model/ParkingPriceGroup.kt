/*
 * Jackson-mapped price band of a parking tariff. formattedString renders it as one line: the
 * formatted duration from ParkingStringUtil, then the minimum price and, when present, a dash and
 * the maximum price.
 */
package com.ixtatia.mbparkingkit.offstreet.model

import com.ixtatia.mm.android.location.parking.ParkingStringUtil
import com.fasterxml.jackson.annotation.JsonProperty

data class ParkingPriceGroup(@JsonProperty("amountMin") val amountMin: Double?,
                             @JsonProperty("amountMax") val amountMax: Double?,
                             @JsonProperty("currency") val currency: String?,
                             @JsonProperty("formattedPriceMin") val formattedPriceMin: String?,
                             @JsonProperty("formattedPriceMax") val formattedPriceMax: String?,
                             @JsonProperty("minutes") val minutes: Int?,
                             @JsonProperty("tariffType") val tariffType: String?
) {
    val formattedString: String
        get() {
            try{
                var result = ""
                // Without a tariffType the result stays empty even when minutes and prices are
                // set; each other part is appended only when it is non-null.
                tariffType?.let {
                    minutes?.let {
                        result += ParkingStringUtil.getFormattedUnit(minutes) +" "
                    }
                    formattedPriceMin?.let {
                        result += formattedPriceMin
                    }
                    // With formattedPriceMin "2.00" and formattedPriceMax "5.00" the price part
                    // reads "2.00 - 5.00".
                    formattedPriceMax?.let {
                        result += " - $formattedPriceMax"
                    }
                }
                return result
            }catch (ex: Exception) {
            }
            // An exception from the unit formatting falls through to an empty string.
            return ""
        }
}
