/*
 * Postal address of a transaction's parking space; any part may be null.
 */
package com.ixtatia.mbparkingkit.transactions

data class ParkingSpaceAddress(val street: String?,
                               val buildingNo: String?,
                               val zipCode: String?,
                               val city: String?,
                               val country: String?)
