/*
 * Turns realtime parking data into listener callbacks that add spots, degrade their markers over
 * time and finally remove them. getRealtimeSpots parses bytes, records each spot id and reports
 * the spots. It then schedules messages on a main-looper Handler at each degrading timestamp, or
 * falls back to a time-to-live removal for spots without timestamps. realtimeSpots instead fetches
 * a bounding box through the service, schedules a Timer-based removal and issues another request
 * once each promise settles. Every callback reads the listener field when it runs, so a null
 * listener drops it.
 */
package com.ixtatia.mbparkingkit.realtime

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.VisibleForTesting
import com.ixtatia.mbparkingkit.listeners.IRealtimeSpotsListener
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData
import com.ixtatia.mbparkingkit.realtime.model.RealtimeParkingSpots
import com.ixtatia.mm.android.util.AppResources
import java.sql.Timestamp
import java.util.Arrays
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.then
import nl.komponents.kovenant.ui.successUi

class RealtimeRepository(private val realtimeService: RealtimeService)
{
    /**
     * Keyed and valued by spot id, it acts as a set of ids seen in onRealtimeSpotsReceived, so a
     * degrade message for an unrecorded id is ignored; entries are never removed.
     */
    private val realtimeMapMarkers = HashMap<String, String>()
    var listener: IRealtimeSpotsListener? = null
    var realTimeParkingSpotsData: RealtimeParkingSpots? = null
    // Positions 0 and 1 degrade a known marker, position 2 removes the spot.
    internal var realtimeMarkerDegradingHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Messages come from showDegradedIcons, where position is the index of the degrading
        // timestamp that fired; an index above 2 matches no branch and is dropped.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val bundle = msg.data
            val position = bundle.getInt("position")
            // Non-null cast; every message built in showDegradedIcons puts this key.
            val realtimeData = bundle.getSerializable("realtimeData") as RealtimeData
            val realtimeSpotId = realtimeData.realtimeSpot.spotId

            when (position)
            {

                0, 1 -> if (realtimeMapMarkers.containsKey(realtimeSpotId))
                {
                    listener?.onRealtimeDegradedMarkerReceived(realtimeSpotId, position.toInt())
                }


                // Wraps only this one spot in a new list, whereas the time-to-live paths pass the
                // whole batch.
                2 ->
                    listener?.onRealtimeSpotsRemoved(ArrayList(Arrays.asList(realtimeData)))

            }
        }
    }

    /**
     * Parses and caches the data without notifying the listener or scheduling any removal.
     */
    fun fetchRealTimeSpots(jsonData: ByteArray): RealtimeParkingSpots?
    {
        realTimeParkingSpotsData = realtimeService.parseRealTimeData(jsonData)
        return realTimeParkingSpotsData
    }

    /**
     *  Call this method with raw json data received from any source.
     *
     * @param jsonData  json data.
     * @param callback  callback if something changes.
     */
    fun getRealtimeSpots(context: Context, jsonData: ByteArray, callback: IRealtimeSpotsListener): RealtimeParkingSpots?
    {

        AppResources.iniAppResources(context)
        this.listener = callback
        realTimeParkingSpotsData = realtimeService.parseRealTimeData(jsonData)
        // This value is the per-spot fallback passed to showDegradedIcons; 60 applies only when
        // parsing returns null.
        val timeToLive = if (realTimeParkingSpotsData != null) realTimeParkingSpotsData!!.timeToLive else 60
        var realTimeSpots: List<RealtimeData>? = null
        if (realTimeParkingSpotsData != null)
        {
            realTimeSpots = realTimeParkingSpotsData!!.listOfRealTimeParkingSpots
        }
        // Spots are reported first so their ids are already in realtimeMapMarkers before any
        // degrade message is handled.
        if (realTimeSpots != null && realTimeSpots.isNotEmpty())
        {
            onRealtimeSpotsReceived(realTimeSpots)
        }
        for (realtimeSpotData in realTimeSpots.orEmpty())
        {
            // Each spot receives the full batch, so every spot with no timestamps, or whose last
            // timestamp has passed, triggers removal of all spots in the batch.
            showDegradedIcons(realTimeSpots.orEmpty(), realtimeSpotData, timeToLive)
        }
        return realTimeParkingSpotsData
    }

    @VisibleForTesting
    fun onRealtimeSpotsReceived(listRealTimeSpots: List<RealtimeData>)
    {
        for (realtimeSpotData in listRealTimeSpots)
        {
            realtimeMapMarkers.put(realtimeSpotData.realtimeSpot.spotId, realtimeSpotData.realtimeSpot.spotId)
        }
        listener?.onRealtimeSpotsReceived(listRealTimeSpots)
    }

    @VisibleForTesting
    fun queueRealTimeSpots(addedSpots: List<RealtimeData>, timeToLive: Int)
    {
        // This delay is not posted to realtimeMarkerDegradingHandler, so removeCallbacks does not
        // cancel it; for example, a timeToLive of 30 fires after 30000 ms.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            {
                listener?.onRealtimeSpotsRemoved(addedSpots)
            }, (timeToLive * 1000).toLong())
    }

    fun queueRealtimeAnnotationsForTimeout(spots: List<RealtimeData>?)
    {
        // A fresh Timer thread is made per call, and the wrapper cancels it after its single run
        // so the thread ends.
        val timer = Timer()
        // Uses the service's timeToLive rather than the parsed data's, converted from seconds to
        // milliseconds.
        val timeToLive = realtimeService.timeToLive.toLong() * 1000
        val timeoutTask = RealtimeAnnotationsTimeoutTask(this,
            spots)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try { timeoutTask.run() } finally { timer.cancel() }
            }
        }, timeToLive)
    }

    fun realtimeSpots(context: Context, vin: String, topLeftLat: Double, topLeftLng: Double, bottomRightLat: Double, bottomRightLng: Double): Promise<RealtimeParkingSpots?, Exception>
    {
        val locale = Locale.getDefault().toString()
        val promise = realtimeService
            .realtimeSpots(context, vin, locale, topLeftLat, topLeftLng, bottomRightLat, bottomRightLng, 60)
        // The then block runs off the UI thread, storing the result and scheduling its timeout,
        // while successUi delivers the same result to the listener on the UI thread.
        promise.then { spots ->
                realTimeParkingSpotsData = spots
                queueRealtimeAnnotationsForTimeout(realTimeParkingSpotsData?.listOfRealTimeParkingSpots)
            }
        promise.successUi(
                {
                    listener?.onRealtimeSpotsReceived(it?.listOfRealTimeParkingSpots)
                })

        // Runs on success or failure and starts the same request with the same bounds, so each
        // completed request starts the next; the returned promise covers only the first.
        promise.always{
            realtimeSpots(context,vin,topLeftLat,topLeftLng,bottomRightLat,bottomRightLng)
        }

        return promise

    }

    fun removeCallbacks()
    {
        // Drops every pending degrade message, including position-2 removals, but leaves Timer and
        // postDelayed removals untouched.
        realtimeMarkerDegradingHandler.removeCallbacksAndMessages(null)
    }

    @VisibleForTesting
    fun showDegradedIcons(addedSpots: List<RealtimeData>, realtimeSpotData: RealtimeData, timeToLive: Int)
    {
        val currentTimestamp = Timestamp(System.currentTimeMillis())
        val degradingTimestamps = realtimeSpotData.realtimeSpot.degradingTimestamps
        if (degradingTimestamps != null && !degradingTimestamps.isEmpty())
        {
            val size = degradingTimestamps.size
            for (i in 0 until size)
            {
                try
                {
                    // The result is used as seconds until timestamp i; for example, 45 posts a
                    // message due in 45000 ms, and a negative value is skipped unless i is the
                    // last index, which removes the batch at once.
                    val degradedTimeDiffInSec = RealtimeUtils.timeDifference(degradingTimestamps[i], currentTimestamp)
                    if (degradedTimeDiffInSec >= 0)
                    {
                        val msg = Message.obtain()
                        val bundle = Bundle()
                        bundle.putInt("position", i)
                        bundle.putSerializable("realtimeData", realtimeSpotData)
                        msg.data = bundle
                        realtimeMarkerDegradingHandler.sendMessageDelayed(msg, degradedTimeDiffInSec * 1000.toLong())
                    }
                    else if (i == degradingTimestamps.size - 1)
                    {
                        listener?.onRealtimeSpotsRemoved(addedSpots)
                    }
                }
                catch (e: Exception)
                {
                    // A failure on one timestamp is only logged, and the loop goes on to the next.
                    e.printStackTrace()
                }

            }
        }
        else
        {
            // With no degrading timestamps, the whole batch is removed after timeToLive seconds.
            queueRealTimeSpots(addedSpots, timeToLive)
        }
    }

}
