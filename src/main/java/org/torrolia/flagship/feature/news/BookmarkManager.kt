/*
 * Tracks which articles are bookmarked, mirroring the server through a Repository and reporting
 * results through LiveData. onToggleMark works out the current bookmark ID from the bookmarks and
 * removals tables. It then launches a delayed create or remove job in viewModelScope, stored per
 * article in bookmarkJobs or removeJobs. Each job emits an early Success once its delay ends, runs
 * the request so that cancellation cannot interrupt it, and then updates the tables from the
 * reply. startBookmarksSync fills bookmarks from the server, and clear cancels every job and
 * empties the tables.
 */
package org.torrolia.flagship.feature.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Hashtable
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.bookmark.BookmarkItem
import timber.log.Timber

/**
 * Keeps bookmark state per article in memory. Each toggle waits bufferTime before calling the
 * server, so a second tap within that window cancels it. A second tap while the request is out
 * lets it finish, then toggles back.
 */
class BookmarkManager(
    private val viewModelScope: CoroutineScope,
    private val repo: Repository,
    private val prefs: Prefs
) {
    var isSynced = false
        private set
    private var syncJob: Job? = null
    /**
     * Bookmark IDs already deleted, per article; an ID listed here hides the same ID in bookmarks.
     */
    private var removals = Hashtable<String, HashSet<Long>>()
    private var removeJobs = Hashtable<String, Job>()
    /**
     * Maps article ID to server bookmark ID; filled by sync and create replies and emptied on
     * removal.
     */
    private var bookmarks = Hashtable<String, Long>()
    private var bookmarkJobs = Hashtable<String, Job>()
    private val bufferTime = 500L
    private val changeLiveData = MutableLiveData<BookmarkChange>(BookmarkChange.NoChange)
    val change: LiveData<BookmarkChange> = changeLiveData
    private var syncLiveData = MutableLiveData(BookmarkSync.IDLE)
    val sync: LiveData<BookmarkSync> = syncLiveData

    fun startBookmarksSync() {
        syncBookmarks()
    }

    fun restartSyncIfFailed() {
        if (!isSynced) syncBookmarks()
    }

    fun isLoadingBookmarks() = syncJob?.isActive == true

    fun onSyncObserved() {
        syncLiveData.setValue(BookmarkSync.IDLE)
    }

    /**
     * While a sync is running, further calls do nothing. Replies are merged in with put, so
     * entries missing from the reply remain.
     */
    private fun syncBookmarks() {
        if (syncJob?.isActive == true) return

        syncJob = viewModelScope.launch {
            syncLiveData.postValue(BookmarkSync.SYNCING)
            val result = repo.getBookmarks(0)
            if (result is Result.Success) {
                isSynced = true
                result.value.forEach { item ->
                    bookmarks.put(item.articleId, item.bookmarkId)
                }
                syncLiveData.postValue(BookmarkSync.DONE)
            } else if (result is Result.Error) {
                syncLiveData.postValue(BookmarkSync.ERROR)
            }
        }
    }

    /**
     * Sets the event and then NoChange, so each change is delivered once and a new observer only
     * sees NoChange. setValue must run on the main thread.
     */
    private fun emit(state: BookmarkChange) {
        listOf(state, BookmarkChange.NoChange).forEach {
            changeLiveData.setValue(it)
        }
    }

    fun onToggleMark(articleId: String) {
        prefs.addOneToBookmarksCount()
        val bookmarkId = getBookmarkId(articleId)
        if (bookmarkId == null) {
            bookmarkOrCancel(articleId)
        } else {
            removeBookmarkOrCancel(articleId, bookmarkId)
        }
    }

    /**
     * With bookmarks[a]=7 and removals[a]={7} this returns null (unmarked); a later create that
     * stores 9 makes it return 9.
     */
    private fun getBookmarkId(articleId: String): Long? {
        val originalId = bookmarks.get(articleId)
        val removeIds = removals.get(articleId)
        return if (removeIds != null && originalId in removeIds) {
            null
        } else {
            originalId
        }
    }

    private fun bookmarkOrCancel(articleId: String) {
        // An active job is cancelled and dropped. During the 500 ms delay this stops it before any
        // request; during the request, the job finishes and then reverses itself.
        if (bookmarkJobs[articleId]?.isActive == true) {
            bookmarkJobs[articleId]?.cancel()
            bookmarkJobs.remove(articleId)
        } else {
            bookmarkByArticleId(articleId)
        }
    }

    private fun bookmarkByArticleId(articleId: String) {
        bookmarkJobs[articleId] = viewModelScope.launch {
            delay(bufferTime)
            emit(BookmarkChange.Success(articleId))
            // NonCancellable lets the server call complete even after a later tap cancels the job,
            // so its reply is still recorded.
            val apiResponse = withContext(NonCancellable) { repo.createBookmark(articleId) }
            bookmarkJobs.remove(articleId)
            if (apiResponse is Result.Success) {
                bookmarks.put(articleId, apiResponse.value.bookmarkId)
                // Example: a tap at 0 ms and a second at 600 ms, so the new bookmark is queued for
                // removal.
                if (!isActive) removeBookmarkOrCancel(articleId, apiResponse.value.bookmarkId)
            } else if (apiResponse is Result.Error) {
                when (apiResponse.httpCode) {
                    405 -> emit(BookmarkChange.Error(articleId, R.string.bookmark_reached_max))
                    // A 409 reply starts a full sync instead of emitting an error.
                    409 -> startBookmarksSync()
                    else -> {
                        emit(BookmarkChange.Error(articleId, R.string.bookmark_unable_reason))
                        Timber.i(apiResponse.throwable)
                    }
                }
            }
        }
    }

    private fun removeBookmarkOrCancel(
        articleId: String,
        latestBookmarkId: Long
    ) {
        if (removeJobs[articleId]?.isActive == true) {
            removeJobs[articleId]?.cancel()
            removeJobs.remove(articleId)
        } else {
            removeJobs[articleId] = viewModelScope.launch {
                removeByIds(latestBookmarkId, articleId)
            }
        }
    }

    private suspend fun removeByIds(
        latestBookmarkId: Long,
        articleId: String
    ) {
        delay(bufferTime)
        emit(BookmarkChange.Success(articleId))
        val result = withContext(NonCancellable) { repo.removeBookmark(latestBookmarkId) }
        if (result is Result.Success) {
            // The ID is removed from bookmarks and also recorded in removals, which lets
            // anyRemoved spot lists that still contain it.
            bookmarks.remove(articleId)
            removeJobs.remove(articleId)
            val found = removals[articleId]
            if (found == null) {
                removals.put(articleId, hashSetOf(latestBookmarkId))
            } else {
                found.add(latestBookmarkId)
            }
            // If cancelled during the request, the removal is reversed by bookmarking the article
            // again.
            if (!currentCoroutineContext().isActive) bookmarkOrCancel(articleId)
        } else if (result is Result.Error) {
            removeJobs.remove(articleId)
            val throwable = result.throwable
            Timber.i(throwable)
            // A CancellationException from the repository shows no error.
            if (throwable !is CancellationException) {
                emit(BookmarkChange.Error(articleId, R.string.unable_to_remove_bookmark))
            }
        }
    }

    /**
     * Pending jobs take priority: a queued removal reads as unmarked and a queued create as marked
     * before the server replies.
     */
    fun isMarked(articleId: String): Boolean {
        if (removeJobs[articleId] != null) return false
        if (bookmarkJobs[articleId] != null) return true
        val original = bookmarks.get(articleId)
        if (original != null) {
            val found = removals.get(articleId)
            val isDeleted = found?.contains(original) == true
            if (!isDeleted) return true
        }
        return getBookmarkId(articleId) != null
    }

    /**
     * Replaces the bookmarks table completely but keeps removals, so IDs deleted earlier stay
     * hidden.
     */
    fun syncWith(newBookmarks: List<BookmarkItem>) {
        bookmarks.clear()
        newBookmarks.forEach { bookmarks[it.articleId] = it.bookmarkId }
    }

    /**
     * True when any item carries a bookmark ID this manager has already removed; an empty list
     * gives false.
     */
    fun anyRemoved(
        newBookmarks: ArrayList<BookmarkItem>
    ) = newBookmarks.any {
        val remove = removals[it.articleId]
        remove != null && it.bookmarkId in remove
    }

    /**
     * Resetting isSynced means a later restartSyncIfFailed will fetch again.
     */
    fun clear() {
        try {
            removeJobs.values.forEach { it.cancel() }
            bookmarkJobs.values.forEach { it.cancel() }
            removeJobs.clear()
            bookmarkJobs.clear()
            removals.clear()
            bookmarks.clear()
            isSynced = false
        } catch (e: Throwable) {
            // Failures while clearing are ignored
        }
    }
}
