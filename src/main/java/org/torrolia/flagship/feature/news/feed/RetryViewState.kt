/*
 * Carries an Int message for the feed's retry view.
 */
package org.torrolia.flagship.feature.news.feed

data class RetryViewState(val message: Int)
