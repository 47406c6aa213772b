package com.ixtatia.mbparkingkit.realtime.model

/**
 * Parsed free spots with the polling state of the answer they came from.
 */
data class RealtimeParkingSpots(val listOfRealTimeParkingSpots: MutableList<RealtimeData>,
                                val eventOffset: Int,
                                val timestamp: String,
                                val timeToLive: Int)
