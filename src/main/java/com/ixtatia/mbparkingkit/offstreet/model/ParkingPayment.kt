/*
 * Jackson-mapped payment data for a parking site. formattedTariffs joins the formatted text of
 * each tariff summary with a blank line between entries. It gives an empty string when the summary
 * list is null or empty, or when an exception is thrown.
 */
package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingPayment(@JsonProperty("methods") val paymentMethods: ArrayList<String>?,
                          @JsonProperty("tariff") val parkingTariffs: List<ParkingTariff>?,
                          @JsonProperty("tariffSummaries") val parkingTariffSummaries: List<ParkingTariffSummary>?
) {
    val formattedTariffs: String
        get() {
            var result = ""
            try {
                val tariffSummariesList = parkingTariffSummaries
                if (tariffSummariesList != null && !tariffSummariesList!!.isEmpty()) {
                    val finalTariffs = StringBuilder()
                    for (tariff in tariffSummariesList) {
                        finalTariffs.append(tariff.getFormattedString())
                        finalTariffs.append("\n\n")
                    }
                    // Each summary is followed by two newlines, so cutting the last two characters
                    // drops only the trailing separator: for summaries A and B, "A\n\nB\n\n"
                    // becomes "A\n\nB".
                    val numOfTariffs = finalTariffs.length
                    if (numOfTariffs > 1)
                        result = finalTariffs.substring(0, numOfTariffs - 2)
                }
            } catch (ex: Exception) {
            }

            return result
        }
}
