package com.ixtatia.mm.android.news.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A news topic of the user's news filter; only articles of selected topics are fetched.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NewsTopic(
        @JsonProperty("id") var id: String? = null,
        @JsonProperty("title") var title: String? = null,
        @JsonProperty("selected") var selected: Boolean = false) : Serializable
