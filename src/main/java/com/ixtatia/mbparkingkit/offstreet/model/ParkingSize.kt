package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Clearance limits in metres. The formatted values are null when the limit is unknown; 2.006
 * gives "2.01 m".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingSize(@JsonProperty("maxHeight") val maxHeight: Double?,
                       @JsonProperty("maxWidth") val maxWidth: Double?) : Serializable {

    val formattedHeight: String?
        get() = maxHeight?.let { Math.round(it * 100) / 100.0 }?.let { "$it m" }

    val formattedWidth: String?
        get() = maxWidth?.let { Math.round(it * 100) / 100.0 }?.let { "$it m" }
}
