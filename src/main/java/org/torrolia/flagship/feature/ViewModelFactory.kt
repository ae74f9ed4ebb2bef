/*
 * Builds each screen's view model by matching the requested class against a fixed list. Each match
 * is given the shared services it needs from one App.ViewModelFactoryDeps holder, so all view
 * models built by one factory use the same repository, session manager and other services. A class
 * not in the list ends in an IllegalStateException instead of a default instance.
 */
package org.torrolia.flagship.feature

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import org.greenrobot.eventbus.EventBus
import org.torrolia.flagship.App
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.bookmark.BookmarksViewModel
import org.torrolia.flagship.feature.bulletin.alerts.AlertsViewModel
import org.torrolia.flagship.feature.bulletin.deadlines.DeadlinesViewModel
import org.torrolia.flagship.feature.membership.AuthenticateViewModel
import org.torrolia.flagship.feature.news.reader.ReadArticleViewModel
import org.torrolia.flagship.feature.news.topics.ManageTopicsViewModel
import org.torrolia.flagship.feature.onboarding.OnboardViewModel
import org.torrolia.flagship.feature.search.SearchViewModel

class ViewModelFactory(private val deps: App.ViewModelFactoryDeps): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every dependency is read from deps on each call, before the class is matched, even when
        // the chosen view model takes only some of them.
        val repo: Repository = deps.repo
        val manager: SessionManager = deps.manager
        val eventBus: EventBus = deps.eventBus
        val analytics: Analytics = deps.analytics
        val prefs: Prefs = deps.prefs
        val workManager: WorkManager = deps.workManager
        val context: Context = deps.context
        val fbDynamicLinks: FirebaseDynamicLinks = deps.fbDynamicLinks

        // The match uses identity on the exact Class object, so a subclass of a listed view model
        // falls through to the else branch. The unchecked cast to T holds because each branch
        // builds the very class it tested.
        return when {
            modelClass === DeadlinesViewModel::class.java -> DeadlinesViewModel(repo, analytics, manager)
            modelClass === AlertsViewModel::class.java -> AlertsViewModel(repo)
            modelClass === OnboardViewModel::class.java -> OnboardViewModel(repo,manager,analytics)
            modelClass === AuthenticateViewModel::class.java -> AuthenticateViewModel(manager,analytics)
            modelClass === AppViewModel::class.java -> AppViewModel(repo,manager,prefs,analytics, workManager, fbDynamicLinks, eventBus)
            modelClass === ManageTopicsViewModel::class.java ->  ManageTopicsViewModel(repo)
            modelClass === BookmarksViewModel::class.java ->  BookmarksViewModel(repo)
            modelClass === ReadArticleViewModel::class.java ->  ReadArticleViewModel(repo, prefs, context)
            modelClass === SearchViewModel::class.java ->  SearchViewModel(repo)
            else -> {throw IllegalStateException("Put your configuration here")}
        } as T
    }
}
