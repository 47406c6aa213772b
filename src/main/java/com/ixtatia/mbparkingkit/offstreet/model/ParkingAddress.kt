/*
 * Jackson-mapped address of a parking site. formattedString builds up to three newline-separated
 * lines: street with number, postal code with city, and a country string from ParkingStringUtil.
 * Missing parts are skipped without leaving blank lines. An address with none of these parts gives
 * a localized not-available text.
 */
package com.ixtatia.mbparkingkit.offstreet.model

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.location.parking.ParkingStringUtil
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingAddress(@JsonProperty("city") val city: String?,
                          @JsonProperty("countryCode") val countryCode: String?,
                          @JsonProperty("postalCode") val postalCode: String?,
                          @JsonProperty("region") val region: String?,
                          @JsonProperty("state") val state: String?,
                          @JsonProperty("street") val street: String?,
                          @JsonProperty("streetNo") val streetNo: String?
) {


    val formattedString: String
        get() {
            try {
                var result = ""
                street?.let {
                    // A street number is only shown after a street; streetNo on its own adds
                    // nothing.
                    result += streetNo?.let { "$street $streetNo" } ?: street
                }
                if (postalCode != null || city != null) {
                    if (result.isNotEmpty()) {
                        result += "\n"
                    }
                    val postal = postalCode?.let { "$postalCode" } ?: ""
                    // With postalCode "12345" and city "Springfield" this appends "12345
                    // Springfield"; if only one of them is set, that one is appended alone.
                    result += city?.let { if (postal.isEmpty()) city else "$postal $city" } ?: postal
                }
                countryCode?.let {
                    if (result.isNotEmpty()) {
                        result += "\n"
                    }

                    result += ParkingStringUtil.getStringForJSONValue(countryCode)
                }

                if (result == "")
                    result = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)

                return result
            } catch (ex: Exception) {
            }

            // An exception while building, for example from the string lookups, gives an empty
            // string instead of the not-available text.
            return ""
        }
}
