/*
 * Holds the latitude and longitude of a facility as required non-null doubles.
 */
package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped when mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingCoordinates(@JsonProperty("latitude") val latitude: Double,
                              @JsonProperty("longitude") val longitude: Double) : Serializable
