/*
 * Wraps an article URL string in its own type.
 */
package org.torrolia.flagship.feature.notifications

@JvmInline
value class ArticleUrl(val value: String)
