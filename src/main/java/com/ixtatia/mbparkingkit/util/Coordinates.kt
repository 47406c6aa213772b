/*
 * A plain latitude and longitude pair, such as the send-to-car position.
 */
package com.ixtatia.mbparkingkit.util

data class Coordinates(val latitude: Double, val longitude: Double)
