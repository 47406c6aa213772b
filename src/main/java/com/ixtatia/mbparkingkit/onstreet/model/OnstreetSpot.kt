package com.ixtatia.mbparkingkit.onstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One on-street parking zone: its street segment (geometry), address, capacity, live occupancy,
 * opening hours, restrictions, prices and payment options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnstreetSpot(@JsonProperty("id") val spotId: String,
                        @JsonProperty("street") val street: String?,
                        @JsonProperty("city") val city: String?,
                        @JsonProperty("postcode") val postcode: String?,
                        @JsonProperty("country") val country: String?,
                        @JsonProperty("totalcapacity") val totalcapacity: Int?,
                        @JsonProperty("realtime") val realtime: OnstreetRealtime?,
                        @JsonProperty("openinghours") val openinghours: List<String>?,
                        @JsonProperty("restrictions") val restrictions: List<String>?,
                        @JsonProperty("payment") val payment: OnstreetPayment?,
                        @JsonProperty("priceschema") val priceschema: OnstreetPriceSchema?,
                        @JsonProperty("paymentapi") val paymentapi: OnstreetPaymentApi?,
                        @JsonProperty("geometry") val geometry: OnstreetGeometry?
) : Serializable

/**
 * Live occupancy: free places, the time of the last probe and the occupancy level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnstreetRealtime(@JsonProperty("freecapacity") val freecapacity: Int?,
                            @JsonProperty("probetime") val probetime: String?,
                            @JsonProperty("indicator") val indicator: OnstreetSpotIndicator?) : Serializable

/**
 * The street segment: its centre (map position, send to car) and the points of its polyline.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnstreetGeometry(@JsonProperty("centerCoordinate") val centerCoordinate: OnstreetCoordinates?,
                            @JsonProperty("polyline") val polyline: List<OnstreetCoordinates>?) : Serializable

/**
 * Payment providers of a zone; a zone with a provider can be paid from the app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnstreetPaymentApi(@JsonProperty("providers") val providers: List<Providers>?) : Serializable
