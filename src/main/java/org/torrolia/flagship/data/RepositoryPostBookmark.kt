/*
 * Creates a bookmark on an article with an optional note and returns the bookmark from the
 * server's data field.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.Bookmark
import org.torrolia.flagship.api.model.BookmarkBody

internal suspend fun Repository.postBookmark(articleId: String, note: String?): Bookmark {
    val request = BookmarkBody(
        articleId = articleId,
        notes = note
    )
    return apis.shrm.createBookmark(request).data
}
