/*
 * Featured article entry with display details; priority falls back to -1 only when the argument is
 * omitted.
 */
package org.torrolia.flagship.api.model

import org.threeten.bp.Instant

data class FeaturedArticle(
    val article: Article?,
    val active: Boolean?,
    val dateAdded: Instant?,
    val dateUpdated: Instant?,
    val imageUrl: String?,
    val title: String?,
    val priority: Int?=-1,
    val url: String?
)
