/*
 * Places a facility with an optional address and required coordinates.
 */
package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped, and the coordinates must be present.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingPosition(@JsonProperty("address") val address: ParkingAddress?,
                           @JsonProperty("coordinates") val coordinates: ParkingCoordinates) : Serializable
