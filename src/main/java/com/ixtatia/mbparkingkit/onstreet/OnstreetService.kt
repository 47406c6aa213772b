/*
 * Turns a JSON payload of on-street parking spaces into OnstreetData entries, each carrying two
 * polylines over the same points: a colored line and a wider outline. productFlavor decides
 * whether these use the Google Maps option types or the com.amap.api ones. Both public entry
 * points store the Context first, because convert resolves every color through it.
 * parseOnstreetData also sets the flavor. onstreetSpots cancels any request held in
 * currentRequest, issues a Fuel GET for a bounding box and passes the body through convert inside
 * a Kovenant promise. Any exception while reading or building makes convert return null instead of
 * a partial list.
 */
package com.ixtatia.mbparkingkit.onstreet

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.helper.promise
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetSpots
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetSpotIndicator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.requests.tryCancel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.then

class OnstreetService {

    /**
     * convert dereferences this with !!, so a null here ends in the catch block and a null result.
     */
    var context: Context? = null
    /**
     * Only parseOnstreetData changes this. onstreetSpots converts with whatever value was last
     * set, starting from "gmap".
     */
    var productFlavor = "gmap"
    /**
     * Kept so that the next onstreetSpots call can cancel a request that is still running.
     */
    var currentRequest: Request? = null

    private fun convert(jsonData: ByteArray): MutableList<OnstreetData>? {
        val mapper = jacksonObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_DEFAULT)
        return try {
            // Malformed JSON throws here and lands in the catch block below.
            val onstreetSpots = mapper.readValue<OnstreetSpots>(jsonData)
            val arrayList = arrayListOf<OnstreetData>()
            // A null spaces list gives an empty result, not null.
            onstreetSpots.onstreetSpots?.forEach {
                // China flavors draw with AMap, all others with Google Maps
                if (!productFlavor.contains("China") && !productFlavor.contains("china")) {
                    // joint type 2 = round joints
                    val polylineLow =
                        PolylineOptions().geodesic(true).startCap(
                            RoundCap()
                        ).endCap(RoundCap()).jointType(2)
                    val polylineHigh =
                        PolylineOptions().geodesic(true).startCap(
                            RoundCap()
                        ).endCap(RoundCap()).jointType(2)
                    // HIGH and MID each get their own color. LOW, UNKNOWN, a missing realtime
                    // block and a missing indicator all fall to the low color.
                    polylineLow.color(
                        when {
                            it.realtime?.indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_HIGH -> {
                                ContextCompat.getColor(context!!, R.color.onstreetSpotHighColor)
                            }
                            it.realtime?.indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_MID -> {
                                ContextCompat.getColor(context!!, R.color.onstreetSpotMidColor)
                            }
                            it.realtime?.indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_LOW || it.realtime?.indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_UNKNOWN -> {
                                ContextCompat.getColor(context!!, R.color.onstreetSpotLowColor)
                            }
                            else -> {
                                ContextCompat.getColor(context!!, R.color.onstreetSpotLowColor)
                            }
                        }
                    )
                    // Nothing here sets polylineLow's width, so the outline is the default width
                    // plus 15.
                    polylineHigh.width(polylineLow.width + 15)
                        .color(
                            ContextCompat.getColor(context!!, R.color.onstreetPolylineStrokeColor)
                        )

                    val latLangArray = mutableListOf<LatLng>()
                    // A null geometry throws and aborts the whole conversion. A null or empty
                    // point list only leaves both lines without points.
                    if (it.geometry!!.polyline != null && it.geometry!!.polyline!!.isNotEmpty()) {
                        it.geometry!!.polyline!!.forEach { (lat, lng) ->
                            latLangArray.add(LatLng(lat, lng))
                        }
                    }
                    // Both lines get the same points, so they differ only in width and color.
                    polylineLow.addAll(latLangArray)
                    polylineHigh.addAll(latLangArray)

                    // The Google types go into polylineLow and polylineHigh, while the other
                    // branch fills lowPolylineOptions and highPolylineOptions instead.
                    arrayList.add(
                        OnstreetData(
                            onstreetSpot = it,
                            polylineLow = polylineLow, polylineHigh = polylineHigh
                        )
                    )
                } else {
                    // These options get only color, width and points, with no geodesic flag, caps
                    // or joint type.
                    val polylineLow = com.amap.api.maps.model.PolylineOptions()
                    val polylineHigh = com.amap.api.maps.model.PolylineOptions()
                    polylineLow.color(
                        when {
                            it.realtime?.indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_HIGH -> {
                                ContextCompat.getColor(context!!, R.color.onstreetSpotHighColor)
                            }
                            it.realtime?.indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_MID -> {
                                ContextCompat.getColor(context!!, R.color.onstreetSpotMidColor)
                            }
                            it.realtime?.indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_LOW || it.realtime?.indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_UNKNOWN -> {
                                ContextCompat.getColor(context!!, R.color.onstreetSpotLowColor)
                            }
                            else -> {
                                ContextCompat.getColor(context!!, R.color.onstreetSpotLowColor)
                            }
                        }
                    )
                    polylineHigh.width(polylineLow.width + 15)
                        .color(
                            ContextCompat.getColor(context!!, R.color.onstreetPolylineStrokeColor)
                        )

                    val latLangArray = mutableListOf<com.amap.api.maps.model.LatLng>()
                    // Here a null point list also throws, so a single space without points makes
                    // convert return null.
                    it.geometry!!.polyline!!.forEach { (lat, lng) ->
                        latLangArray.add(com.amap.api.maps.model.LatLng(lat, lng))
                    }
                    polylineLow.addAll(latLangArray)
                    polylineHigh.addAll(latLangArray)

                    arrayList.add(
                        OnstreetData(
                            onstreetSpot = it,
                            lowPolylineOptions = polylineLow, highPolylineOptions = polylineHigh
                        )
                    )
                }
            }
            return arrayList
        } catch (e: Exception) {
            // Every exception is printed and swallowed, so callers see only null and never the
            // error.
            e.printStackTrace()
            null
        }
    }

    fun parseOnstreetData(
        context: Context,
        jsonData: ByteArray, productFlavor: String
    ): MutableList<OnstreetData>? {
        // Stored in fields because convert reads them instead of taking parameters.
        this.context = context
        this.productFlavor = productFlavor
        return convert(jsonData)
    }

    fun onstreetSpots(
        context: Context,
        vin: String,
        locale: String,
        topLefLat: Double,
        topLeftLng: Double,
        bottomRightLat: Double,
        bottomRightLng: Double
    ): Promise<MutableList<OnstreetData>?, Exception> {
        // Only the context is updated, and productFlavor keeps its last value.
        this.context = context
        // The corners and the locale are appended as plain text. For example, corners (48.1, 11.5)
        // and (48.0, 11.6) with locale en_US give
        // ?lat_tl=48.1&lng_tl=11.5&lat_br=48.0&lng_br=11.6&locale=en_US.
        val url =
            ("https://parking-adapter.example/oaa/v1/spaces/" + "?lat_tl=" + topLefLat + "&lng_tl=" + topLeftLng + "&lat_br=" + bottomRightLat + "&lng_br=" + bottomRightLng + "&locale=" + locale)
        println(url)
        // Tries to cancel the previous request before this one replaces it in currentRequest.
        currentRequest?.tryCancel()
        currentRequest = Fuel.get(url)
        // The third element of the triple, a byte array, goes through convert. A parse failure
        // resolves the promise with null rather than rejecting it.
        return currentRequest!!.promise()
            .then { (_, _, data) ->
                convert(data)
            }
    }
}
