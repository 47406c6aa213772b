/*
 * A Jackson-mapped news article that picks an image URL from its images by width, splits detail
 * media into link and video lists by type, and flags top news by label slug.
 */
package com.ixtatia.mm.android.news.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class NewsArticle(
        @JsonProperty("id") var id: String? = null,
        @JsonProperty("title") var title: String? = null,
        @JsonProperty("details") var details: NewsArticleDetails? = null,
        @JsonProperty("shortdesc") var shortdesc: String? = null,
        @JsonProperty("tags") var tags: List<String>? = null,
        @JsonProperty("images") var images: List<NewsArticleImage>? = null,
        @JsonProperty("labels") var labels: List<NewsArticleLabel>? = null) : Serializable {

    fun getImageUrl(): String? {
        // An empty list gives null, while a missing list gives an empty string.
        if (images != null && images!!.isEmpty()) {
            return null
        }

        val imageList = images ?: return ""

        // Prefers the image whose width is closest to 1000
        return imageList.reduce { current, next ->
            val currentSize = current.width
            val nextSize = next.width
            // Traced with widths 1200, 800, 1100: 1200 is over 1000, so the smaller 800 wins; 1100
            // is over 1000 and is not taken, which leaves 800. With 600 and 900, 900 wins because
            // it is 100 from 1000 against 400.
            if (currentSize > 1000 && nextSize < currentSize) {
                next
            } else if (nextSize <= 1000 && ((Math.abs(currentSize - 1000)) > (Math.abs(nextSize - 1000)))) {
                next
            } else {
                current
            }
        }.url
    }

    fun getLinks(): List<NewsArticleMedia> {
        val links = mutableListOf<NewsArticleMedia>()

        // The type match is case-sensitive, and null details or media give an empty list.
        details?.media
                ?.filter { it.type.equals(LINK) }
                ?.forEach { links.add(it) }

        return links
    }

    fun getVideos(): List<NewsArticleMedia> {
        val videos = mutableListOf<NewsArticleMedia>()

        details?.media
                ?.filter { it.type.equals(VIDEO) }
                ?.forEach { videos.add(it) }

        return videos
    }

    /**
     * The slug comparison ignores case, and null labels or slugs count as not top news.
     */
    fun isTopNews(): Boolean = labels?.any { it.slug?.equals(FILTER_TOP_NEWS, ignoreCase = true) ?: false } ?: false

    companion object {
        const val LINK = "link"
        const val VIDEO = "video"

        const val FILTER_TOP_NEWS = "menewsfeed-top"
    }
}
