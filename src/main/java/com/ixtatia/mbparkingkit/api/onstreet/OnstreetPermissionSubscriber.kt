package com.ixtatia.mbparkingkit.api.onstreet

import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetCheckPaymentPermissionListener
import com.ixtatia.mbparkingkit.onstreet.model.OnStreetPermission
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData
import rx.functions.Action1

/**
 * Hands the permission answer, with the zone it was asked for, to the listener.
 */
class OnstreetPermissionSubscriber(private val listener: IOnstreetCheckPaymentPermissionListener,
                                   private val onstreetPaymentData: OnstreetPaymentData) : Action1<OnStreetPermission> {

    override fun call(permission: OnStreetPermission) {
        listener.onPaymentPermissionResult(permission, onstreetPaymentData)
    }
}
