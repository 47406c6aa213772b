/*
 * Callbacks of the off-street booking flow for errors, duration and price updates, and booking or
 * cancellation results.
 */
package com.ixtatia.mbparkingkit.offstreet.listeners

import com.ixtatia.mbparkingkit.offstreet.model.CancelBooking
import com.ixtatia.mbparkingkit.offstreet.model.CreateBooking
import com.ixtatia.mbparkingkit.offstreet.model.CreateQuote

interface IOffstreetBookingListener {
    fun onError(error: String)
    fun updateDuration(duration: String)
    fun updatePrice(price: CreateQuote)
    fun createBooking(createBooking: CreateBooking, cancellationNotice: String, iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener)
    /**
     * cancelBooking may be null, so receivers must handle that case.
     */
    fun cancelBooking(cancelBooking: CancelBooking?, iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener)
}
