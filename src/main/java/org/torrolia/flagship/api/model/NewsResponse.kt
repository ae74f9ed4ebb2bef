/*
 * Reads the JSON key data into content, next to pagination.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class NewsResponse(
    @Json(name = "data")
    val content: NewsDataWrapper,
    var pagination: Pagination
)
{    val articles:List<Article> get() = content.articles ?: mutableListOf()
    /**
     * Like articles, this yields an empty list when the list is null.
     */
    val featuredArticles:List<FeaturedArticle> get() = content.featured ?: mutableListOf()
}
