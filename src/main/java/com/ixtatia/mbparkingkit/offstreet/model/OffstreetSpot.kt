package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One off-street parking facility (garage or lot). Only the id is required; the JSON keys follow
 * the app's legacy parking model ("details" fills parkingDetails).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OffstreetSpot(@JsonProperty("id") val spotId: String,
                         @JsonProperty("name") val name: String?,
                         @JsonProperty("brand") val brand: String?,
                         @JsonProperty("position") val position: ParkingPosition?,
                         @JsonProperty("details") val parkingDetails: ParkingDetails?,
                         @JsonProperty("lastUpdateTs") val lastUpdateTs: String?,
                         @JsonProperty("autoEnabled") val autoEnabled: Boolean = false,
                         @JsonProperty("bookingapi") val bookingapi: BookingApi?,
                         @JsonProperty("providerData") val providerData: ProviderData?
) : Serializable

/**
 * Booking providers of a spot; a spot with at least one provider can be booked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingApi(@JsonProperty("providers") val providers: List<BookingProvider>?) : Serializable

/**
 * cancellationNotice is the number of minutes before arrival up to which a booking can be
 * cancelled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingProvider(@JsonProperty("name") val name: String?,
                           @JsonProperty("cancellationNotice") val cancellationNotice: String?) : Serializable
