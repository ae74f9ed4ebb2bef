/*
 * Wraps a single bookmark read from the JSON key data.
 */
package org.torrolia.flagship.api.model

data class BookmarkResponse(val data: Bookmark)
