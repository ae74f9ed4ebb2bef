/*
 * Calls the search API with the query, the page and a fixed 20.
 */
package org.torrolia.flagship.data

class SearchPage(private val repository: Repository, private val query: String, private val page: Int) {
  suspend operator fun invoke() = repository.apis.getSearchApi().search(query, page, 20)
}
