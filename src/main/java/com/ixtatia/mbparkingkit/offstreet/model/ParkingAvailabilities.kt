package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Occupancy of a facility. "freeSpacesAvailable" fills free and "special" fills specialSpaces.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingAvailabilities(@JsonProperty("freeSpaces") val freeSpaces: Int?,
                                 @JsonProperty("freeSpacesAvailable") val free: Boolean?,
                                 @JsonProperty("special") val specialSpaces: List<ParkingSpecialSpaces>?,
                                 @JsonProperty("totalSpaces") val totalSpaces: Int?,
                                 @JsonProperty("trend") val trend: String?,
                                 @JsonProperty("vacancyLevel") val vacancyLevel: String?
) : Serializable

/**
 * Counts for one category of special spaces (handicapped, women, family, electric).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingSpecialSpaces(@JsonProperty("freeSpaces") val freeSpaces: Int?,
                                @JsonProperty("totalSpaces") val totalSpaces: Int?,
                                @JsonProperty("type") val type: String) : Serializable
