/*
 * Sync stages that BookmarkManager posts, then resets to IDLE once observed.
 */
package org.torrolia.flagship.feature.news

enum class BookmarkSync { IDLE, SYNCING, ERROR, DONE }
