/*
 * A free space's latitude and longitude, read from JSON with unknown fields ignored, and
 * Serializable so it can travel inside RealtimeSpot.
 */
package com.ixtatia.mbparkingkit.realtime.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class RealtimeCoordinate(@JsonProperty("latitude") val latitude: Double,
                              @JsonProperty("longitude") val longitude: Double) : Serializable
