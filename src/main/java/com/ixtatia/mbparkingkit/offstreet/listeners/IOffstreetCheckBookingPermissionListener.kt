/*
 * Callbacks for the booking prerequisites check and for the end of a booking.
 */
package com.ixtatia.mbparkingkit.offstreet.listeners

import com.ixtatia.mbparkingkit.offstreet.model.CheckBookingPrerequisites
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData

interface IOffstreetCheckBookingPermissionListener {
    /**
     * Delivers the booking data together with the prerequisites answer for it.
     */
    fun onCheckBookingPrerequisitesSuccess(offstreetBookingData: OffstreetBookingData, checkBookingPrerequisites: CheckBookingPrerequisites)
    fun onCheckBookingPermissionError(message: String)
    fun onBookingCompleted()
}
