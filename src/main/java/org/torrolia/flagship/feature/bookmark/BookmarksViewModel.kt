/*
 * Holds the state of the bookmarks screen. It loads, refreshes, deletes and annotates bookmarks
 * through Repository, and publishes each outcome as a new BookmarksState on LiveData. Each
 * operation runs in viewModelScope under its own Job, and a second call while that Job is active
 * returns early. Refresh cancels a pending load, and a load is skipped while a refresh runs. The
 * operations share prevBookmarks as the cached list and prevTopics as the topic set taken from it;
 * these feed getTopics and the pruning of the filter.
 */
package org.torrolia.flagship.feature.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.news.BookmarkManager
import org.torrolia.flagship.feature.news.topics.TopicItem

class BookmarksViewModel(val repo: Repository) : ViewModel() {

    /**
     * Every emit replaces the whole state, so any field not passed to a new BookmarksState takes
     * its default value rather than carrying over from the previous state.
     */
    private val mutableBookmarksState = MutableLiveData(BookmarksState())
    val bookmarksState: LiveData<BookmarksState> = mutableBookmarksState

    /**
     * The cache is created empty when the first load starts. getPrevBookmarks hands out copies, so
     * a state already emitted does not change when this list is mutated.
     */
    private var prevBookmarks: ArrayList<BookmarkItem>? = null
    var filter : BookmarkFilter = BookmarkFilter()
    /**
     * Distinct topic names in the cache, cleared and rebuilt by every findAllTopics call.
     */
    private var prevTopics = hashSetOf<String>()

    private var bookmarkJob: Job? = null
    private var deleteJob: Job? = null
    private var refreshJob: Job? = null
    private var addNoteJob: Job? = null

    /**
     * Offset grows by limit after each non-empty load and goes back to 0 when a refresh succeeds;
     * for example, two loads give 100, then a refresh gives 0.
     */
    private var offset: Int = 0
    private val limit: Int = 50

    private var isFirstLoad = true

    private fun loadBookmarks() {

        if (bookmarkJob?.isActive == true) return

        //if refresh is in progress, there is no need to load bookmarks again
        if (refreshJob?.isActive == true) return

        bookmarkJob = viewModelScope.launch {
            if (prevBookmarks == null) prevBookmarks = arrayListOf()
            when(val result = repo.getBookmarks(0)) {
                is Result.Success -> {
                    isFirstLoad = false
                    val newBookmarks = result.value
                    prevBookmarks?.addAll(newBookmarks)
                    findAllTopics(newBookmarks)
                    // Emits a copy of the cache, so a later addAll or remove does not alter what
                    // observers already received.
                    emit(BookmarksState(loadedBookmarks = getPrevBookmarks()))
                    if (newBookmarks.isNotEmpty()) {
                        updateOffset()
                    }
                }
                is Result.Error -> {
                    emit(
                        BookmarksState(
                            loadedBookmarks = getPrevBookmarks(),
                            displayGenericError = result.reason
                        )
                    )
                }
            }
        }
    }

    fun getPrevBookmarks() : ArrayList<BookmarkItem> {
        // A null cache yields an empty list instead of null.
        return ArrayList(prevBookmarks ?: arrayListOf())
    }

     fun refreshBookmarks() {

        // Cancels any running load before the refresh check, so a load cannot finish alongside the
        // refresh.
        bookmarkJob?.cancel()

        //if refresh is active, dont trigger it again.
        if (refreshJob?.isActive == true) return

        refreshJob = viewModelScope.launch {
            emit(
                BookmarksState(
                    isRefreshInProgress = true
                )
            )
            // On success the cache is cleared and refilled with the first page, and the topics are
            // rebuilt from that page.
            when(val result = repo.getBookmarks(0, limit)) {
                is Result.Success -> {
                    val bookmarks = result.value
                    offset = 0
                    isFirstLoad = false
                    prevBookmarks?.clear()
                    prevBookmarks?.addAll(bookmarks)
                    findAllTopics(bookmarks)
                    emit(BookmarksState(loadedBookmarks = getPrevBookmarks()))
                }
                is Result.Error -> {
                    emit(
                        BookmarksState(
                            loadedBookmarks = getPrevBookmarks(),
                            displayGenericError = "Unable to refresh bookmarks."
                        )
                    )
                }
            }

        }
    }

     /**
      * Splits each topic string on commas with no trimming, so "a,b" adds a and b, and "a, b" adds
      * "a" and " b". A null topic adds nothing, and duplicates collapse in the set.
      */
     private fun findAllTopics(bookmarks : List<BookmarkItem>) {
         prevTopics.clear()
        bookmarks.forEach { bookmark ->
            val topics = bookmark.topic?.split(",")
            topics?.forEach { topic ->
                prevTopics.add(topic)
            }
        }
    }

    private fun updateOffset() {
        offset += limit
    }

    private fun emit(bookmarksState : BookmarksState) {
        mutableBookmarksState.value = bookmarksState
    }

    fun deleteBookmark(bookmark: BookmarkItem) {

        if (deleteJob?.isActive == true) return

        deleteJob = viewModelScope.launch {
            // Shows the refresh indicator while the removal is in flight.
            emit(BookmarksState(isRefreshInProgress = true))
            when(val result = repo.removeBookmark(bookmark.bookmarkId)) {
                is Result.Success -> {
                    // Removal matches by BookmarkItem equality, not by bookmarkId.
                    prevBookmarks?.remove(bookmark)
                    // Pruning after the removal drops any selected topic that only the deleted
                    // bookmark carried.
                    updateFilter()
                    emit(
                        BookmarksState(
                            loadedBookmarks = getPrevBookmarks(),
                            updateFilter = filter
                        )
                    )
                }
                is Result.Error -> {
                    emit(BookmarksState(displayGenericError = result.reason))
                }
            }
        }
    }

    /**
     * Gathers the stale topics first and removes them afterwards, so topicsFilter is not modified
     * while it is being filtered.
     */
    private fun updateFilter() {
        findAllTopics(getPrevBookmarks())
        val removeTopics = filter.topicsFilter.filter {
            !prevTopics.contains(it)
        }
        for (topic in removeTopics) {
            filter.topicsFilter.remove(topic)
        }

    }

    fun addNote(bookmark : BookmarkItem, newNotes : String) {

        if (addNoteJob?.isActive == true) return

        addNoteJob = viewModelScope.launch {
            try {
                //run in progress and clear previous error
                emit(
                    BookmarksState(
                        addNoteTask = AddNoteTask(isAddingNote = true)
                    )
                )

                // The yield that follows lets a cancellation from onCancelNoteUpdate stop the job
                // before the cache changes. The resulting CancellationException is an Exception,
                // so the catch block reports it as the save error.
                repo.updateBookmarkNote(bookmark, newNotes)

                //if canceled stop execution
                yield()

                // Replaces the entry by bookmarkId at the same position: an entry found at index 2
                // is removed and its copy with the new notes is reinserted at 2.
                prevBookmarks?.indexOfFirst {
                    it.bookmarkId == bookmark.bookmarkId
                }?.let { index ->

                    //remove the element and put it again with new notes
                    if (index != -1) {

                        val element = prevBookmarks?.removeAt(index)?.copy(notes = newNotes)!!
                        // Two emits follow. The first marks the note as added, and the second
                        // republishes the list with a default addNoteTask, which clears the flag
                        // again.
                        prevBookmarks?.add(index, element)
                    }
                }

                //note saved successfully
                emit(
                    BookmarksState(
                        addNoteTask = AddNoteTask(isNoteAdded = true)
                    )
                )

                //update bookmark list again
                emit(
                    BookmarksState(loadedBookmarks = getPrevBookmarks())
                )

            } catch (e: Exception) {
                //display error
                emit(
                    BookmarksState(
                        addNoteTask = AddNoteTask(error = "Unable to save note. Try again.")
                    )
                )
            }
        }
    }

    fun onCancelNoteUpdate() {
        addNoteJob?.cancel()
    }

    /**
     * Emits the filter and then a default state, so observers see updateFilter once and the next
     * state no longer carries it.
     */
    fun updateFilter(filter: BookmarkFilter) {

        this.filter = filter

        emit(
            BookmarksState(updateFilter = filter)
        )
        emit(
            BookmarksState()
        )
    }


    /**
     * Builds one TopicItem per known topic, with isFollowed set when the current filter selects
     * that topic. topicId is left empty.
     */
    fun getTopics(): ArrayList<TopicItem> {
        val newList = arrayListOf<TopicItem>()
        prevTopics.forEach { topic ->

            //define if topic is checked or not
            val isChecked = filter.topicsFilter.any {
                it == topic
            }

            newList.add(
                TopicItem(
                    name = topic,
                    topicId = "",
                    isFollowed = isChecked
                )
            )
        }
        return newList
    }

    fun onViewCreated(manager: BookmarkManager) {
        if (isFirstLoad) {
            loadBookmarks()
        }

        // On the first call the load just launched is still active, so the removal check is
        // skipped until a later call.
        if (bookmarkJob?.isActive != true) {
            //refresh only when bookmarks were removed elsewhere
            val changed = manager.anyRemoved(getPrevBookmarks())
            if (changed) {
                refreshBookmarks()
            }
        }
    }

    fun isLoadingFirstTime(): Boolean {
        // True only while no load or refresh has succeeded and the cache is empty.
        return isFirstLoad && getPrevBookmarks().isEmpty()
    }

}
