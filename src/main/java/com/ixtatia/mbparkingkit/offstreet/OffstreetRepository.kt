/*
 * Turns raw off-street JSON into a list of spots through OffstreetService.
 */
package com.ixtatia.mbparkingkit.offstreet

import android.content.Context
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetSpot
import com.ixtatia.mm.android.util.AppResources

class OffstreetRepository(private val offstreetService: OffstreetService = OffstreetService()) {

    /**
     * Parses raw off-street JSON; null when it does not map.
     */
    fun fetchOffstreetSpots(context: Context, jsonData: ByteArray): List<OffstreetSpot>? {
        // AppResources is set up before parsing because the off-street models read their strings
        // through it.
        AppResources.iniAppResources(context)
        return offstreetService.parseOffsreetData(context, jsonData)
    }
}
