/*
 * Holds the most recent list of on-street parking data and fills it from OnstreetService in one of
 * two ways: by parsing bytes the caller already has, or by a bounding-box query whose success
 * callback stores the result. onstreetSpotForId reads only this cached list, so it returns null
 * until one of the fills has produced a list.
 */
package com.ixtatia.mbparkingkit.onstreet

import android.content.Context
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData
import com.ixtatia.mm.android.util.AppResources
import nl.komponents.kovenant.Promise
import java.util.Locale

class OnstreetRepository(private val onstreetService: OnstreetService) {

    var onstreetSpotsData: MutableList<OnstreetData>? = null

    fun fetchOnstreetSpots(
        context: Context,
        jsonData: ByteArray,
        productFlavor: String
    ): MutableList<OnstreetData>? {
        AppResources.iniAppResources(context)
        // If parsing fails, the service returns null, and that null replaces any earlier list.
        onstreetSpotsData = onstreetService.parseOnstreetData(context, jsonData, productFlavor)
        return onstreetSpotsData
    }

    fun onstreetSpotForId(spotId: String): List<OnstreetData>? {
        // Matching is by substring, so a spot is kept when its spotId occurs inside the argument.
        // For example, "12,34" matches spots "12" and "34". Each match is returned through copy().
        return onstreetSpotsData?.filter { spotId.contains(it.onstreetSpot.spotId) }?.map { it.copy() }
    }

    fun onstreetSpots(
        context: Context,
        vin: String,
        topLeftLat: Double,
        topLeftLng: Double,
        bottomRightLat: Double,
        bottomRightLng: Double
    ): Promise<MutableList<OnstreetData>?, Exception> {
        val locale = Locale.getDefault().toString()
        return onstreetService.onstreetSpots(
            context,
            vin,
            locale,
            topLeftLat,
            topLeftLng,
            bottomRightLat,
            bottomRightLng
        ).success {
            // Only a successful promise replaces the cache, and a failed request leaves the old
            // list in place.
            onstreetSpotsData = it
        }
    }
}
