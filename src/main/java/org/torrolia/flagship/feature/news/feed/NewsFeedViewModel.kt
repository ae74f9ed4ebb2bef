/*
 * Drives one topic's news feed screen. It pages articles through an ArticleFeedManager and
 * publishes three streams: screen state on viewState, list contents on articles, and one-shot
 * navigation or message events on singleAction. Loading starts in init and runs again whenever the
 * session becomes MEMBER. Non-members get only the first page, with a member gate item appended to
 * non-empty lists. The two forever observers registered in init are removed in onCleared, so they
 * must stay paired.
 */
package org.torrolia.flagship.feature.news.feed

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.torrolia.flagship.R
import org.torrolia.flagship.api.model.Article
import org.torrolia.flagship.api.model.FeaturedArticle
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.toReadArticle
import org.torrolia.flagship.feature.news.BookmarkChange
import org.torrolia.flagship.feature.news.BookmarkManager
import org.torrolia.flagship.feature.news.NewsFragmentDirections
import org.torrolia.flagship.feature.news.topics.TopicItem
import org.torrolia.flagship.util.SingleLiveEvent

class NewsFeedViewModel(
	repo: Repository,
	private val topic: TopicItem,
	private val sessionManager: SessionManager,
	private val bookmarkManager: BookmarkManager,
	val analytics: Analytics
) : ViewModel(), ArticleClickListener {
	/**
	 * Holds the paging state (first load, last page, loaded articles) that loadNewsFeed and the
	 * list getters all read.
	 */
	private val feedManager: ArticleFeedManager = ArticleFeedManager(topic, repo)

	val isLastPage: Boolean get() = feedManager.isLastPage()
	/**
	 * Tracks the current load so that at most one runs at a time; isLoadingNewsFeed also reads it.
	 */
	private var feedJob: Job? = null

	/**
	 * Starts with progress shown, so the screen has a state before the first load posts one.
	 */
	val viewState: LiveData<NewsViewState> = MutableLiveData(
		NewsViewState(
			showProgressView = true
		)
	)

	// Used to control UI navigation (shown and used once from a LiveData)
	val singleAction: LiveData<NewsSingleAction> = SingleLiveEvent()

	val articles: LiveData<ArticlesUpdate> = MutableLiveData()
	/**
	 * Create an observer that watches the [BookmarkManager.change] LiveData object.
	 */
	private val bookmarksObserver = Observer<BookmarkChange> {
		// Changes with an empty id are ignored, and so are ids not found in the decorated list
		// (index -1), so no event is posted for them.
		if (it.articleId.isNotEmpty()) {
			getArticleIndex(it.articleId).takeIf { it != -1 }?.let { index ->
				postSingleActionEvent(
					NewsSingleAction(
						articleChangeIndex = index,
					)
				)
				// An Error change posts a second event after the row-change event, so the UI both
				// refreshes the row and shows the reason.
				when (it) {
					is BookmarkChange.Error -> {
						postSingleActionEvent(NewsSingleAction(snackBarMessage = it.reason))
					}
					else -> {}
				}
			}
		}
	}
	private val sessionObserver: Observer<SessionState> = Observer {
		when (it) {
			SessionState.MEMBER -> {
				(articles as MutableLiveData<ArticlesUpdate>).value = ArticlesUpdate(showMemberGate = false)
				loadNewsFeed()
			}
			else -> {}
		}
	}

	init {
		bookmarkManager.change.observeForever(bookmarksObserver)
		sessionManager.sessionState.observeForever(sessionObserver)
		loadNewsFeed()
	}

	private fun emitClear(state: ArticlesUpdate) {
		// Emits the given update first, then an update carrying only the current gate flag, in
		// that order.
		listOf(state, ArticlesUpdate(showMemberGate = sessionManager.isNotMember())).forEach {
			(articles as MutableLiveData<ArticlesUpdate>).value = it
		}
	}

	fun loadNewsFeed() {
		// Returns while a load is active, so repeated scroll triggers don't start parallel page
		// requests.
		if (feedJob?.isActive == true) {
			return
		}
		feedJob = viewModelScope.launch {
			// Progress is shown only before the first page arrives; later pages load behind the
			// existing list.
			if (feedManager.isFirstLoad()) {
				emitViewState(NewsViewState(showProgressView = true))
			}
			// A non-member can load only the first page; after that this returns with no request,
			// so a guest scrolling to the end gets nothing more.
			if (sessionManager.isNotMember() && !feedManager.isFirstLoad()) {
				return@launch
			}
			when (val result = feedManager.loadMoreArticles()) {
				is Result.Success -> {
					// Checked after loading, so an empty first page shows the no-articles retry
					// state instead of an empty list.
					if (feedManager.isEmptyTopic()) {
						emitViewState(NewsViewState(retryState = RetryViewState(
							message = R.string.no_articles_found)))
					} else {
						// Both lists in the result pair are gated the same way;
						// addGatingIfNotMember changes and returns the same list object.
						emitClear(ArticlesUpdate(result.value.first.addGatingIfNotMember(),
							result.value.second.addGatingIfNotMember(),
							sessionManager.isNotMember()))
						(viewState as MutableLiveData<NewsViewState>).postValue(NewsViewState(showArticlesView = true))
					}
				}
				is Result.Error -> {
					// Errors after the first page post nothing, so the list already shown stays.
					if (feedManager.isFirstLoad()) {
						emitViewState(NewsViewState(retryState = RetryViewState(
							message = R.string.error_loading_articles)))
					}
				}
			}
		}
	}

	private fun emitViewState(newsViewState: NewsViewState) {
		(viewState as MutableLiveData<NewsViewState>).postValue(newsViewState)
	}

	fun getCarouselArticles() = feedManager.getUndecoratedArticles().let {
		// If the gate item is already present, the list is returned as it is.
		if (it.contains(Article.MemberGateArticle)) it else it.addGatingIfNotMember()
	}

	fun getFeedArticles(): ArrayList<Any> {
		return feedManager.getDecoratedArticles().addGatingIfNotMember()
	}

	/**
	 * If the user is not a member, add a [Article.MemberGateArticle] to the end of the list.
	 * An empty list gives a new empty list.
	 */
	private fun <T> ArrayList<T>.addGatingIfNotMember(): ArrayList<T> {
		// Returns a new empty list, so an empty feed never shows a lone gate item.
		if (this.isEmpty()) return arrayListOf()
		if (sessionManager.isNotMember()) {
			// Keeps a single gate item: add runs only when find returns null.
			this.find {
				// look for the member gate article. if it's not there, add it.
				it == Article.MemberGateArticle
			} ?: this.add(Article.MemberGateArticle as T)
		}
		return this
	}

	val isLoadingNewsFeed: Boolean get() = feedJob?.isActive == true

	/**
	 * Get the index of the decorated article with provided [articleId].
	 * @return the index or -1 when no article with the provided [articleId] is found.
	 */
	private fun getArticleIndex(articleId: String) = feedManager.getDecoratedArticleIndex(articleId)

	/**
	 * Post the event as a single action, so it is only handled one time.
	 */
	private fun postSingleActionEvent(event: NewsSingleAction) {
		(singleAction as SingleLiveEvent<NewsSingleAction>).postValue(event)
	}

	fun onShowMemberGate() {
		postSingleActionEvent(
			NewsSingleAction(
				showMemberGateView = true
			)
		)
	}

	// Article Click Listener
	override fun bookmarkArticle(article: Article) {
		// Non-members are logged in analytics and shown the member gate instead of toggling the
		// bookmark.
		if (sessionManager.isMember()) {
			analytics.onBookmarkFromNewsFeed()
			bookmarkManager.onToggleMark(article.articleId!!)
		} else {
			analytics.onShowMembershipGate("bookmark_article")
			onShowMemberGate()
		}
	}

	override fun hasBookmark(article: Article): Boolean {
		return bookmarkManager.isMarked(article.articleId!!)
	}

	override fun articleClick(article: Article) {
		postSingleActionEvent(
			NewsSingleAction(
				openArticleCarouselById = article.articleId!!,
			)
		)
	}

	override fun featuredArticleClick(article: FeaturedArticle) {
		val url = article.url
		val featuredArticle = article.article?.toReadArticle()
		// A featured article with an embedded article opens in the reader; otherwise its url is
		// opened; with neither, nothing is posted.
		when {
			featuredArticle != null -> {
				postSingleActionEvent(NewsSingleAction(
					readArticle = NewsFragmentDirections.newsFeedToReadArticle(featuredArticle))
				)
			}
			url != null -> {
				postSingleActionEvent(NewsSingleAction(
					articleUrl = url)
				)
			}
			else -> {}
		}
	}

	// News Feed View State Actions
	override fun onSignInClick() {
		val directions = NewsFragmentDirections.newsFeedToSignIn(getNewsFeedName())
		postSingleActionEvent(NewsSingleAction(signInDirections = directions))
	}

	override fun onOpenBecomeMemberLink() {
		// Expired members are sent to renew; everyone else is logged under the feed name and sent
		// to join.
		if (sessionManager.isExpiredMember()) {
			postSingleActionEvent(NewsSingleAction(showRenewUrl = true))
		} else {
			analytics.onJoinShrmFromArticleMemberGate(getNewsFeedName())
			postSingleActionEvent(NewsSingleAction(showJoinUrl = true))
		}
	}


	@StringRes
	override fun getBecomeMemberText(): Int {
		return if (sessionManager.isExpiredMember()) R.string.renew_now
		else R.string.become_a_member
	}

	override fun isSignInRequired(): Boolean {
		// True unless the session is an expired member or registered only.
		return !(sessionManager.isExpiredMember() || sessionManager.isOnlyRegistered())
	}

	override fun onCleared() {
		super.onCleared()
		// observeForever has no lifecycle owner, so without these removals the managers would keep
		// this ViewModel referenced after it is cleared.
		bookmarkManager.change.removeObserver(bookmarksObserver)
		sessionManager.sessionState.removeObserver(sessionObserver)
	}

	/**
	 * Returns a lambda instead of running it, so the caller can log the gate screen against its
	 * own activity.
	 */
	fun getOnResumeAction() = { activity: FragmentActivity ->
		analytics.setScreen(activity, "news_feed_member_gate")
	}

	private fun getNewsFeedName(): String {
		val feedName = if (topic.isLatest) {
			"latest"
		} else {
			topic.name
		}
		// For example, a topic named "Employee Relations" gives "newsfeed_employee_relations", and
		// the latest topic gives "newsfeed_latest".
		return "newsfeed_${feedName.replace(" ", "_").lowercase()}"
	}
}
