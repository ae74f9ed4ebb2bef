/*
 * Immutable screen state: the topic list, a loading flag and error text.
 */
package org.torrolia.flagship.feature.news.topics

data class ManageTopicsState(
    val topics: ArrayList<Any>? = null,
    val isLoadingTopics: Boolean = false,
    val onError: String? = null)
