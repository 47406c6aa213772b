package com.ixtatia.mbparkingkit.listeners

import com.ixtatia.mbparkingkit.realtime.model.RealtimeData

interface IRealtimeSpotsListener {
    fun onRealtimeSpotsReceived(realtimeSpots: List<RealtimeData>?)
    fun onRealtimeSpotsRemoved(realtimeSpots: List<RealtimeData>?)
    /** position is the degrade step (0 or 1) the marker of spotId has reached. */
    fun onRealtimeDegradedMarkerReceived(spotId: String, position: Int)
}
