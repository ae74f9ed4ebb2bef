/*
 * Wraps an article's string identifier in a typed inline value class.
 */
package org.torrolia.flagship.feature.notifications

@JvmInline
value class ArticleId(val value: String)
