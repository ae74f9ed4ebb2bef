/*
 * Builds NewsFeedViewModel from the repository, topic, session, bookmark and analytics objects the
 * factory holds.
 */
package org.torrolia.flagship.feature.news.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.feature.news.BookmarkManager
import org.torrolia.flagship.feature.news.topics.TopicItem

class NewsFeedFactory(
    private val repo: Repository,
    private val topic: TopicItem,
    private val sessionManager: SessionManager,
    private val bookmarkManager: BookmarkManager,
    private val analytics: Analytics,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast is unchecked, so callers must request
        // NewsFeedViewModel or a type it extends.
        return NewsFeedViewModel(repo, topic, sessionManager, bookmarkManager, analytics) as T
    }
}
