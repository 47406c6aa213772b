package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Optional detail block of an off-street spot; every part may be missing. The JSON key
 * "availabilities" fills parkingAvailabilities.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingDetails(@JsonProperty("availabilities") val parkingAvailabilities: ParkingAvailabilities?,
                          @JsonProperty("businessHours") val businessHours: ParkingBusinessHours?,
                          @JsonProperty("infrastructure") val infrastructure: List<String>?,
                          @JsonProperty("payment") val payment: ParkingPayment?,
                          @JsonProperty("size") val size: ParkingSize?,
                          @JsonProperty("surface") val surface: String?
) : Serializable
