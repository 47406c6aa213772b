package com.ixtatia.mm.android.news.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A link or video of an article's details; type is NewsArticle.LINK or NewsArticle.VIDEO.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NewsArticleMedia(
        @JsonProperty("title") var title: String? = null,
        @JsonProperty("link") var link: String? = null,
        @JsonProperty("type") var type: String? = null) : Serializable
