/*
 * Holds device registration details that Jackson maps to and from JSON under the listed property
 * names; every field is nullable and mutable.
 */
package com.ixtatia.mm.android.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON properties are skipped on read instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RegistrationInformation(
    @JsonProperty("locale") var locale        :String?,
    @JsonProperty("rooted") var rooted        :Boolean?,
    @JsonProperty("os") var os            :String?,
    @JsonProperty("osVersion") var osVersion      :String?,
    @JsonProperty("registrationToken") var registrationToken         :String?,
    @JsonProperty("pushTags") var pushTags :Set<String>?,
    @JsonProperty("registrationPlatformIdentifier") var registrationPlatformIdentifier         :String?
)
