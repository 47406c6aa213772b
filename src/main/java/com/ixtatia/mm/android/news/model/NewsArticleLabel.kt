package com.ixtatia.mm.android.news.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A label of an article; the slug "menewsfeed-top" marks top news.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NewsArticleLabel(
        @JsonProperty("slug") var slug: String? = null,
        @JsonProperty("title") var title: String? = null) : Serializable
