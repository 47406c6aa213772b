package com.ixtatia.mbparkingkit.onstreet.model

import com.fasterxml.jackson.annotation.JsonCreator

/**
 * Occupancy level of a zone: HIGH, MID or LOW chance of a free place; any other value is UNKNOWN.
 */
enum class OnstreetSpotIndicator {
    OnstreetSpotIndicator_HIGH,
    OnstreetSpotIndicator_MID,
    OnstreetSpotIndicator_LOW,
    OnstreetSpotIndicator_UNKNOWN;

    companion object {
        @JvmStatic
        @JsonCreator
        fun fromJson(value: String?): OnstreetSpotIndicator = when (value?.uppercase()) {
            "HIGH" -> OnstreetSpotIndicator_HIGH
            "MID" -> OnstreetSpotIndicator_MID
            "LOW" -> OnstreetSpotIndicator_LOW
            else -> OnstreetSpotIndicator_UNKNOWN
        }
    }
}
