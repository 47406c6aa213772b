package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Off-street spot list as the parking service returns it. Null entries are skipped by
 * OffstreetService.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OffstreetSpots(@JsonProperty("items") val offstreetSpots: List<OffstreetSpot?>?)
