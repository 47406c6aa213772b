package com.ixtatia.mm.android.news.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One picture of an article in one width; NewsArticle picks the width closest to 1000.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NewsArticleImage(
        @JsonProperty("width") var width: Int = 0,
        @JsonProperty("url") var url: String? = null) : Serializable
