package org.torrolia.flagship.feature.bookmark

/**
 * Every field has a default, so BookmarksState() is a blank state; null bookmarks differs from an
 * empty list.
 */
data class BookmarksState (
    val bookmarks: ArrayList<BookmarkItem>? = null,
    val isFirstLoad: Boolean = false,
    val hasError: String? = null,
    val isUpdatingBookmarks: Boolean = false,
    val hasAddNoteTask: AddNoteTask? = null,
    val isFilterUpdate: BookmarkFilter? = null
)
