/*
 * Holds one snapshot of the search screen; each update replaces it wholesale, so any field not
 * passed takes these defaults.
 */
package org.torrolia.flagship.feature.search

data class SearchState(
    val items: List<SearchItem> = emptyList(),
    val additionalItems: List<SearchItem> = emptyList(),
    val hasError: String? = null,
    val isLoading: Boolean = false,
    val isFirstLoad: Boolean = true,
    val articleId: String? = null,
    val urlToOpen: String? = null,
    val hideEmptyState: Boolean = false,
)
