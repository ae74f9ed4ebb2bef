/*
 * Holds one saved bookmark, with the JSON key bookmarkLink mapped to shareUrl, and reads id,
 * title, thumbnail and topic from the nested article.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json
import org.threeten.bp.Instant

data class Bookmark(
    var article: Article?,
    @Json(name = "bookmarkLink") var shareUrl: String?,
    var bookmarkId: Long,
    var notes: String?,
    var dateAdded: Instant?
) {
    /**
     * Gives null when no article is attached.
     */
    fun getArticleId(): String? {
        return article?.articleId
    }

    val title: String?
        get() = article?.title

    fun getThumbnailUrl(): String? {
        return article?.thumbnailImage
    }

    fun getTopic(): String? {
        return article?.topic
    }
}
