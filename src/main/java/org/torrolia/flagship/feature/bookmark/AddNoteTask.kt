package org.torrolia.flagship.feature.bookmark

/**
 * State while a note is being added to a bookmark.
 */
data class AddNoteTask(
        val isAddingNote: Boolean = false,
        val error: String? = null,
        val isNoteAdded: Boolean = false
)
