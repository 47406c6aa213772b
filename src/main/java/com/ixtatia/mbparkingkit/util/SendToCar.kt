package com.ixtatia.mbparkingkit.util

/**
 * A parking address to send to the vehicle's navigation. The app reads the title as name, the
 * zip code as postal code and the house number as street number.
 */
class SendToCar(@get:JvmName("getName") val markerTitle: String?,
                val coordinates: Coordinates,
                val street: String,
                @get:JvmName("getPostalCode") val zipCode: String,
                val city: String,
                @get:JvmName("getStreetNumer") val houseNo: String)
