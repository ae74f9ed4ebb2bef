/*
 * Holds the topic screen's state: loading, the loaded topics, an error flag, and whether sign-in
 * was skipped.
 */
package org.torrolia.flagship.feature.onboarding

import org.torrolia.flagship.feature.news.topics.TopicItem

data class TopicState(
    val isLoading: Boolean = false,
    val topics: List<TopicItem>? = null,
    val isUserSkipSignIn: Boolean = false,
    val hasError: Boolean = false
)
