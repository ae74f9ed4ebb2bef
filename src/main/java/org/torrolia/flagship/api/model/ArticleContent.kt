package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

// HTML body of an article, read from the "content" field
data class ArticleContent(
    @Json(name = "content") val htmlContent: String?
)
