/*
 * Maps the configuration's short service keys to nullable addresses. The getter and setter
 * annotations bind Jackson to those keys whatever the property names are. Every property defaults
 * to null, so a key missing from the JSON leaves that address null.
 */
package com.ixtatia.mm.android.configuration.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The base addresses of the backend services, by the short name the remote configuration uses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Services(
    @get:JsonProperty("cgs") @set:JsonProperty("cgs") var cgs: String? = null,
    @get:JsonProperty("sas") @set:JsonProperty("sas") var sas: String? = null,
    @get:JsonProperty("ses") @set:JsonProperty("ses") var ses: String? = null,
    @get:JsonProperty("poi") @set:JsonProperty("poi") var poi: String? = null,
    @get:JsonProperty("fts") @set:JsonProperty("fts") var fts: String? = null,
    @get:JsonProperty("vhs") @set:JsonProperty("vhs") var vhs: String? = null,
    @get:JsonProperty("dvs") @set:JsonProperty("dvs") var dvs: String? = null,
    @get:JsonProperty("bff") @set:JsonProperty("bff") var bff: String? = null,
    @get:JsonProperty("usr") @set:JsonProperty("usr") var usr: String? = null,
    @get:JsonProperty("mas") @set:JsonProperty("mas") var mas: String? = null
) {
    /**
     * The fallback is the all-defaults instance, with ten null addresses, built anew on each call.
     */
    companion object {
        /** Without a configuration no service address is known. */
        fun servicesFromFallbackValues(): Services = Services()
    }
}
