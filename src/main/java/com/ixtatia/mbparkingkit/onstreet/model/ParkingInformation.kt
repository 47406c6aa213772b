package com.ixtatia.mbparkingkit.onstreet.model

/**
 * A started or stopped on-street parking transaction, times in UTC ("yyyy-MM-dd'T'HH:mm:ss'Z'").
 */
data class ParkingInformation(val startTimeUtc: String?,
                              val stopTimeUtc: String?,
                              val priceText: String?)
