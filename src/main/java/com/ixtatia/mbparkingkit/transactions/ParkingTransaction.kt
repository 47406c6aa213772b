package com.ixtatia.mbparkingkit.transactions

/**
 * One parking transaction of the user. applicationName is "Offstreet" for a garage booking and
 * anything else for on-street parking; transactionType (NOW, UPCOMING, PAST) is set by the screen
 * that lists it. Times are UTC ("yyyy-MM-dd'T'HH:mm:ss'Z'"), duration is in minutes.
 */
data class ParkingTransaction(val applicationName: String,
                              val parkingSpace: ParkingSpace,
                              var startTime: String?,
                              var endTime: String?,
                              val duration: Int,
                              val priceText: String?,
                              val cancelByUTCTime: String?,
                              val externalBookingId: String?,
                              val transactionStatus: String?,
                              var transactionType: String?,
                              val confirmationPDFURL: String?)

/**
 * The garage or zone of a transaction; garageId is the spot id.
 */
data class ParkingSpace(val parkingSpaceName: String,
                        val parkingSpaceAddress: ParkingSpaceAddress,
                        val garageId: String?)
