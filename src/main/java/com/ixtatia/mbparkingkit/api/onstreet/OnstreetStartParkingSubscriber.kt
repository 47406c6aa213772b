/*
 * Forwards a successful start-parking emission to the payment listener.
 */
package com.ixtatia.mbparkingkit.api.onstreet

import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetPaymentListener
import com.ixtatia.mbparkingkit.onstreet.model.ParkingInformation
import rx.functions.Action1

/**
 * Handles only emitted values, so errors need their own action on subscribe.
 */
class OnstreetStartParkingSubscriber(private val listener: IOnstreetPaymentListener) : Action1<ParkingInformation> {

    override fun call(startParking: ParkingInformation) {
        listener.onStartParkingSuccess(startParking)
    }
}
