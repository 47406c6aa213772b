package com.ixtatia.mbparkingkit.offstreet.model

/**
 * Answer of the booking service when the user may book: the provider with its terms link, and how
 * many days ahead (restrictionDays, 0 = no limit) a booking may start.
 */
data class CheckBookingPrerequisites(val provider: String?,
                                     val linkToC: String?,
                                     val restrictionDays: Int?,
                                     val restrictionText: String?)
