package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Attribution of the data source, shown as "<providedByLabel> <provider>" under the details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProviderData(@JsonProperty("providedByLabel") val providedByLabel: String?,
                        @JsonProperty("provider") val provider: String?) : Serializable
