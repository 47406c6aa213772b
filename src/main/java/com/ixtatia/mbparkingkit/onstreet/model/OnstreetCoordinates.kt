/*
 * Holds an on-street latitude and longitude pair as required doubles; unknown JSON keys are
 * skipped when mapping.
 */
package com.ixtatia.mbparkingkit.onstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class OnstreetCoordinates(@JsonProperty("latitude") val latitude: Double,
                               @JsonProperty("longitude") val longitude: Double) : Serializable
