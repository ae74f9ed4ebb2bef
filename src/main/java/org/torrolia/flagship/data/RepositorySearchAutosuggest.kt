/*
 * Requests autosuggest results for a query from the search API.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.SearchResponse

internal suspend fun Repository.searchAutosuggest(query: String): SearchResponse =
    apis.searchApi.autosuggest(query, 1, 10)
