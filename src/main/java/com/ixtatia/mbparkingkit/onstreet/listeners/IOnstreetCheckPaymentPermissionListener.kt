/*
 * Callbacks for checking whether the user may pay for on-street parking.
 */
package com.ixtatia.mbparkingkit.onstreet.listeners

import com.ixtatia.mbparkingkit.onstreet.model.OnStreetPermission
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData

interface IOnstreetCheckPaymentPermissionListener {
    /**
     * Returns the result together with the payment data it was checked for.
     */
    fun onPaymentPermissionResult(permission: OnStreetPermission, onstreetPaymentData: OnstreetPaymentData)
    fun onPaymentPermissionError(message: String)
    fun onPaymentCompleted()
}
