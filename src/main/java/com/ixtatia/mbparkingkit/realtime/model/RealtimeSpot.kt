package com.ixtatia.mbparkingkit.realtime.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.sql.Timestamp

/**
 * A free parking space reported by a car. degradingTimestamps are the moments the marker fades
 * (steps 2 and 3) and finally disappears.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RealtimeSpot(@JsonProperty("id") val spotId: String,
                        @JsonProperty("coordinate") val coordinate: RealtimeCoordinate,
                        @JsonProperty("details") val details: RealtimeSpotDetails,
                        @JsonProperty("timestampReceived") val timestampReceived: Timestamp?,
                        @JsonProperty("degradingTimestamps") val degradingTimestamps: List<Timestamp>?
) : Serializable

/**
 * Address of a free space; every part may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RealtimeSpotDetails(@JsonProperty("name") val name: String?,
                               @JsonProperty("street") val street: String?,
                               @JsonProperty("houseNumber") val houseNumber: String?,
                               @JsonProperty("postcode") val postcode: String?,
                               @JsonProperty("city") val city: String?,
                               @JsonProperty("country") val country: String?) : Serializable
