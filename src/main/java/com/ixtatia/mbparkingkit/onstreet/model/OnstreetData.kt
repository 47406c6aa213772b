package com.ixtatia.mbparkingkit.onstreet.model

import com.google.android.gms.maps.model.PolylineOptions

/**
 * A parsed zone with the polylines that draw it: polylineLow (occupancy colour) and the wider
 * polylineHigh (stroke) on Google Maps, or lowPolylineOptions / highPolylineOptions on AMap.
 */
data class OnstreetData(val onstreetSpot: OnstreetSpot,
                        val polylineLow: PolylineOptions? = null,
                        val polylineHigh: PolylineOptions? = null,
                        val lowPolylineOptions: com.amap.api.maps.model.PolylineOptions? = null,
                        val highPolylineOptions: com.amap.api.maps.model.PolylineOptions? = null) {

    /** The Google Maps line in the occupancy colour. */
    val gmapPolylineOptions: PolylineOptions?
        get() = polylineLow

    /** The wider Google Maps line drawn beneath it as the stroke. */
    val gmapPolylineOptionsStroke: PolylineOptions?
        get() = polylineHigh
}
