package com.ixtatia.mbparkingkit.realtime.model

import com.ixtatia.mbparkingkit.realtime.RealtimeParkingMarker
import java.io.Serializable

/**
 * A free space with its map marker. It travels in a Bundle inside the process, so the marker is
 * never serialized.
 */
data class RealtimeData(val realtimeSpot: RealtimeSpot,
                        @Transient val realtimeParkingMarker: RealtimeParkingMarker) : Serializable
