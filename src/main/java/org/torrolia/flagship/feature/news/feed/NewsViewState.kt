/*
 * Immutable news feed screen state; all flags default off, retryState to null.
 */
package org.torrolia.flagship.feature.news.feed

data class NewsViewState(
    val showProgressView: Boolean = false,
    val retryState: RetryViewState? = null,
    val showArticlesView: Boolean = false
)
