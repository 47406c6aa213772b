/*
 * Jackson-mapped sundown payload with an optional active flag, a market and a store URL; unknown
 * JSON fields are ignored.
 */
package com.ixtatia.mm.android.sundown

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SundownResponse (
    @JsonProperty("active")
    var active: Boolean?,

    @JsonProperty("market")
    var market: String,

    @JsonProperty("storeUrl")
    var storeUrl: String
)
