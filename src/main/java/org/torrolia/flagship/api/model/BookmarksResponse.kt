/*
 * One page of bookmarks, read from the data key, plus pagination.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class BookmarksResponse(
    @Json(name = "data") var bookmarks: List<Bookmark>?,
    var pagination: Pagination?
)
