package com.ixtatia.mbparkingkit.realtime.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One long-poll answer of the free-spots service: the spots, the event offset to continue from,
 * the server timestamp and how long (seconds) a spot stays valid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RealtimeSpots(@JsonProperty("spots") val realtimeSpots: List<RealtimeSpot>?,
                         @JsonProperty("eventOffset") val eventOffset: Int?,
                         @JsonProperty("timestamp") val timestamp: String?,
                         @JsonProperty("timeToLive") val timeToLive: Int?)
