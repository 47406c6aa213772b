/*
 * Fetches free parking spots inside a map rectangle over HTTP and turns the JSON reply into
 * RealtimeParkingSpots, with one marker per distinct spot. realtimeSpots builds the query, cancels
 * any earlier request and hands the response bytes to convert. convert stores eventOffset,
 * timeToLive and timestamp from each reply on the instance, so the next poll sends the stored
 * eventOffset. parseRealTimeData runs the same parsing on bytes the caller already holds, and it
 * updates the same state.
 */
package com.ixtatia.mbparkingkit.realtime

import android.content.Context
import com.ixtatia.mbparkingkit.helper.promise
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData
import com.ixtatia.mbparkingkit.realtime.model.RealtimeParkingSpots
import com.ixtatia.mbparkingkit.realtime.model.RealtimeSpots
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.requests.tryCancel
import com.github.kittinunf.fuel.httpGet
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.then

class RealtimeService {

    /**
     * Stays 0 until a reply carries a nonzero offset, and 0 means the query sends an empty
     * event_offset value.
     */
    private var eventOffset: Int = 0
    /**
     * convert returns null until some reply has supplied a timestamp.
     */
    lateinit var timestamp: String
    var timeToLive: Int = 60
    var context: Context? = null
    var currentRequest: Request? = null

    private fun convert(jsonData: ByteArray): RealtimeParkingSpots? {
        val mapper = jacksonObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_DEFAULT)
        try {
            val realtimeSpotData = mapper.readValue<RealtimeSpots>(jsonData)
            // Missing or zero values keep the previous value: a reply with offset 0 after one with
            // 42 leaves 42 in place.
            realtimeSpotData.eventOffset?.takeIf { it != 0 }?.let { eventOffset = it }
            realtimeSpotData.timeToLive?.takeIf { it != 0 }?.let { timeToLive = it }
            realtimeSpotData.timestamp?.let { timestamp = it }

            val realtimeSpotsListWithMarker = mutableListOf<RealtimeData>()

            realtimeSpotData.realtimeSpots?.forEach {
                val latLng = LatLng(it.coordinate.latitude, it.coordinate.longitude)
                val realtimeMarkerOptions = MarkerOptions().position(latLng)
                // Deduplicates by spotId, so only the first entry for an id is kept and later
                // entries with the same id are dropped.
                if (realtimeSpotForId(it.spotId, realtimeSpotsListWithMarker).isEmpty()) {
                    val parkingMarker = RealtimeParkingMarker(realtimeMarkerOptions, false, -1)
                    realtimeSpotsListWithMarker.add(RealtimeData(it, parkingMarker))
                }
            }
            // Spots parsed from this reply are discarded if neither this reply nor any earlier one
            // set a timestamp.
            if (!::timestamp.isInitialized) return null
            return RealtimeParkingSpots(realtimeSpotsListWithMarker, eventOffset, timestamp, timeToLive)
        } catch (e: JsonMappingException) {
            e.printStackTrace()
        }
        return null
    }

    fun parseRealTimeData(jsonData: ByteArray): RealtimeParkingSpots? {
        return convert(jsonData)
    }

    /**
     * Matches every entry whose spotId equals the given spotId, and returns copy() results
     * rather than the list's own entries.
     */
    fun realtimeSpotForId(spotId: String, realtimeSpotsData: MutableList<RealtimeData>): MutableList<RealtimeData> {
        // Matches are kept in input order, and the result is empty when no entry has the id.
        val realtimeData: MutableList<RealtimeData> = mutableListOf()
        realtimeSpotsData.forEach {
            if (it.realtimeSpot.spotId == spotId) {
                realtimeData.add(it)
            }
        }
        return realtimeData.map { it.copy() }.toMutableList()
    }


    fun realtimeSpots(context: Context, vin: String, locale: String, topLefLat: Double, topLeftLng: Double, bottomRightLat: Double, bottomRightLng: Double, pollingTimeout: Int): Promise<RealtimeParkingSpots?, Exception> {
        this.context = context
        // Example: the first call sends "event_offset=&long_poll_timeout=…", and after a reply
        // with offset 42 it sends "event_offset=42".
        val eventOfsetStr = if (eventOffset != 0) eventOffset.toString() else ""
        val url = "https://real-time-parking.example/search/mb/v1/free-spots?" +
                "vin=" + vin +
                "&lat_tl=" + topLefLat +
                "&lon_tl=" + topLeftLng +
                "&lat_br=" + bottomRightLat +
                "&lon_br=" + bottomRightLng +
                "&event_offset=" + eventOfsetStr +
                "&long_poll_timeout=" + pollingTimeout +
                "&locale=" + locale

        // A one-element parameter list holding the vin pair, passed to httpGet.
        val vinArgs = object : ArrayList<Pair<String, Any?>>() {
            init {
                add("vin" to vin)
            }
        }
        // only one request is kept running at a time
        currentRequest?.tryCancel()
        currentRequest = url.httpGet(vinArgs)
        // convert runs on it.third when the request completes, and its result, which may be null,
        // becomes the promise value.
        return currentRequest!!.promise().then {
            return@then convert(it.third)
        }
    }
}
