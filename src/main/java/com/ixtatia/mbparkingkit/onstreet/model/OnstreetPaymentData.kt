package com.ixtatia.mbparkingkit.onstreet.model

/**
 * What the start/stop parking dialog shows for a zone or an on-street transaction.
 * currentDuration is in minutes.
 */
data class OnstreetPaymentData(val street: String?,
                               val city: String?,
                               val postcode: String?,
                               val country: String?,
                               val openingHours: String?,
                               val prices: String?,
                               val restrictions: String?,
                               val currentDuration: Int?,
                               val spotId: String?,
                               val transaction_type: String?,
                               val arrivingTime: String?,
                               val departingTime: String?)
