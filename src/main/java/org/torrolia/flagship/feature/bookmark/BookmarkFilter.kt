/*
 * Bookmark filter by date and topics; isAllPass when neither is set.
 */
package org.torrolia.flagship.feature.bookmark

import java.util.HashSet

data class BookmarkFilter(var dateFilter : Long = 0L, val topicsFilter : HashSet<String> = HashSet()) {
    val isAllPass get() = dateFilter == 0L && topicsFilter.isEmpty()
}
