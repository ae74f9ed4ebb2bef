/*
 * Fetches bookmarks, optionally paged by limit and offset, as display items.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.feature.bookmark.BookmarkItem
import org.torrolia.flagship.feature.toItem

internal suspend fun Repository.fetchBookmarks(limit: Int?, offset: Int?): List<BookmarkItem> {
    val siteBookmarks = apis.shrm.getBookmarks(limit, offset).bookmarks
    // Bookmarks lacking an article are dropped, and a null bookmark list becomes an empty list.
    return siteBookmarks?.filter { it.article != null }?.map { it.toItem() } ?: mutableListOf()
}
