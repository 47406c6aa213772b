package com.ixtatia.mbparkingkit.onstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * On-street parking spaces of the map area as the parking adapter returns them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnstreetSpots(@JsonProperty("spaces") val onstreetSpots: List<OnstreetSpot>?)
