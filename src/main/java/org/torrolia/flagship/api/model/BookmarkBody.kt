/*
 * Request body naming the article to bookmark, with optional notes.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class BookmarkBody(
    @Json(name = "articleId") val articleId: String,
    @Json(name = "notes") val notes: String?
)
