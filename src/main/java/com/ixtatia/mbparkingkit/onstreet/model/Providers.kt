package com.ixtatia.mbparkingkit.onstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One payment provider of an on-street zone.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Providers(@JsonProperty("name") val name: String?) : Serializable
