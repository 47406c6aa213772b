package com.ixtatia.mm.android.news.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The news feed as the feed service sends it: the articles under "results", in feed order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NewsFeed(
        @JsonProperty("results") var articles: List<NewsArticle>? = null) : Serializable
