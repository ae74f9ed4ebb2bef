package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

/**
 * A data class to represent a site article.
 *
 * @property content the article content
 * @property title the title for the article
 * @property imageUrl a url to the featured article image
 * @property date the date the article was published
 * @property author the name of the author
 */
data class SiteArticle(
    @Json(name = "Title")
    val title: String?,
    @Json(name = "Content")
    val content: String?,
    @Json(name = "Date")
    val date: String?,
    @Json(name = "ImageUrl")
    val imageUrl: String?,
    @Json(name = "RollupImageUrl")
    val rollupImageUrl: String?,
    @Json(name = "Url")
    val url: String?,
    @Json(name = "UniqueId")
    val uniqueId: String?,
    @Json(name = "Author")
    val author: String?
)
