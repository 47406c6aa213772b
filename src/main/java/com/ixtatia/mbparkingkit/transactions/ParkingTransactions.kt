/*
 * Holds the past, current and upcoming transaction lists that Jackson reads from the matching JSON
 * keys, ignoring any other keys in the object.
 */
package com.ixtatia.mbparkingkit.transactions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingTransactions(
    @JsonProperty("pastTransactions") var pastTransactions: ArrayList<ParkingTransaction>,
    @JsonProperty("currentTransactions") var currentTransactions: ArrayList<ParkingTransaction>,
    @JsonProperty("upcomingTransactions") var upcomingTransactions: ArrayList<ParkingTransaction>
)
