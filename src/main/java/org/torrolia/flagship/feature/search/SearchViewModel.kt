/*
 * Drives a search screen that switches between autosuggest and paged search, publishing each
 * outcome as a fresh SearchState through LiveData. search() sends a query to the current mode, and
 * only one query job runs at a time, so calls made while one is active are dropped unless the
 * query changed. Paging state (page, isLastPage, currentQuery) is shared by both modes and reset
 * by changeMode. Tapping a result resolves an article id on its own separate job.
 */
package org.torrolia.flagship.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.util.HtmlParser
import timber.log.Timber

class SearchViewModel(
    val repo: Repository
) : ViewModel() {
    private var job: Job? = null
    private var loadArticleJob: Job? = null
    private val mutableSearchState: MutableLiveData<SearchState> = MutableLiveData(SearchState())
    val searchState: LiveData<SearchState> = mutableSearchState
    /**
     * Set when a search page comes back empty, or after any autosuggest success, since suggestions
     * are not paged.
     */
    var isLastPage = false
        private set
    private var page = 1

    private var currentQuery = ""

    private var mode: Mode = Mode.Autosuggest

    /**
     * A different query cancels the running job so the new one can start; the same query while a
     * job is active is dropped by the launch guards.
     */
    fun search(query: String) {
        if (query != currentQuery) {
            job?.cancel()
        }

        if (query.isEmpty()) {
            job?.cancel()
            return
        }

        when (mode) {
            Mode.Autosuggest -> launchAutosuggest(query)
            Mode.Search -> launchSearch(query)
        }
    }

    private fun launchSearch(query: String) {
        if (job?.isActive != true) {
            job = viewModelScope.launch {
                // A repeated query loads the next page, a new query starts over
                if (query != currentQuery) {
                    page = 1
                    isLastPage = false
                } else {
                    page++
                }
                currentQuery = query

                val result = repo.search(query, page)

                if (result is Result.Success) {
                    val newPage = result.value.records.pages.map {
                        val image = if (it.rollupImage.isNullOrEmpty()) it.image else it.rollupImage
                        SearchItem.Result(it.title, it.url, image, it.body, it.itemDate)
                    }
                    if (newPage.isEmpty()) {
                        isLastPage = true
                    }

                    // Page 1 replaces the list through items; later pages go in additionalItems
                    // with isFirstLoad false so the screen can append them.
                    if (page == 1) {
                        emit(SearchState(items = newPage))
                    } else {
                        emit(SearchState(additionalItems = newPage, isFirstLoad = false))
                    }
                } else if (result is Result.Error) {
                    // Errors on later pages emit nothing, so the list already shown stays as it
                    // is.
                    if (page == 1) {
                        emit(SearchState(hasError = result.reason))
                    }
                    // The next call with this query asks for the failed page again.
                    page--
                }
            }
        }
    }

    private fun launchAutosuggest(query: String) {
        if (job?.isActive != true) {
            job = viewModelScope.launch {
                currentQuery = query
                val result = repo.autosuggest(query)
                if (result is Result.Success) {
                    isLastPage = true
                    emit(SearchState(items = result.value.records.pages.map {
                        SearchItem.Autosuggestion(
                            it.title,
                            it.url
                        )
                    }))
                } else if (result is Result.Error) {
                    emit(SearchState(hasError = result.reason))
                }
            }
        }
    }

    fun onSearchResultTapped(url: String) {
        loadArticleJob?.cancel()
        loadArticleJob = viewModelScope.launch {
            val articleId = try {
                val html = repo.loadArticleId(url)
                HtmlParser.getMetaContent(html)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            if (articleId == null) {
                emit(SearchState(urlToOpen = url))
            } else {
                emit(SearchState(articleId = articleId))
            }
        }
    }

    fun onAutosuggestResultTapped() {
        searchMode()
    }

    fun clear() {
        // Replaces the whole state, so items and any pending articleId or urlToOpen are dropped.
        emit(SearchState(hideEmptyState = true))
    }

    /**
     * Counts only the query job; article loading does not count.
     */
    val isLoading: Boolean
        get() = job?.isActive == true

    fun searchMode() {
        changeMode(Mode.Search)
    }

    fun autosuggestMode() {
        changeMode(Mode.Autosuggest)
    }

    private fun changeMode(mode: Mode) {
        if (this.mode == mode) return

        this.mode = mode
        // Zero, not one: autosuggest already stored the query as currentQuery, so the first search
        // with that same query takes the page++ branch; for example, tapping suggestion "cats" and
        // then searching "cats" gives page 0+1 = 1.
        page = 0
        isLastPage = false
    }

    /**
     * viewModelScope runs on the main thread, which setting value requires.
     */
    private fun emit(state: SearchState) {
        mutableSearchState.value = state
    }

    enum class Mode {
        Autosuggest, Search
    }
}
