package com.ixtatia.mbparkingkit.onstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Price lines of a zone (the first is the headline) and the single hourly price.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnstreetPriceSchema(@JsonProperty("text") val text: List<String>?,
                               @JsonProperty("price_per_hour") val price_per_hour: String?) : Serializable
