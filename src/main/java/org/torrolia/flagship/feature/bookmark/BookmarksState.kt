/*
 * Immutable bookmarks screen state whose fields all default to null or false, so BookmarksState()
 * holds no bookmarks, error or pending task.
 */
package org.torrolia.flagship.feature.bookmark

data class BookmarksState (
    val loadedBookmarks: ArrayList<BookmarkItem>? = null,
    val isFirstLoad: Boolean = false,
    val displayGenericError: String? = null,
    val isRefreshInProgress: Boolean = false,
    val addNoteTask: AddNoteTask? = null,
    val updateFilter: BookmarkFilter? = null
)
