/*
 * Callbacks for loading on-street data and for starting and stopping paid parking, with one shared
 * error callback.
 */
package com.ixtatia.mbparkingkit.onstreet.listeners

import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData
import com.ixtatia.mbparkingkit.onstreet.model.ParkingInformation

interface IOnstreetPaymentListener {
    fun onGetOnstreetDataWithSpotIdSuccess(onstreetData: OnstreetData)
    fun onStartParkingSuccess(startParking: ParkingInformation)
    fun onStopParkingSuccess(stopParking: ParkingInformation)
    fun onError(message: String)
}
