package com.ixtatia.mbparkingkit.onstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Payment options of a zone; text maps each payment method to its display label.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnstreetPayment(@JsonProperty("text") val text: Map<String, String>?,
                           @JsonProperty("mercedes_pay_active") val mercedes_pay_active: Boolean?,
                           @JsonProperty("payable_online") val payable_online: Boolean?) : Serializable
