/*
 * Shows the article feed for one news topic in a RecyclerView, with a retry panel and a progress
 * overlay around it. A NewsFeedViewModel is built from Koin-provided objects, the activity-scoped
 * AppViewModel's bookmarks and the topic stored in the fragment's arguments. The fragment observes
 * three streams from the model: view state drives the retry panel and progress overlay, one-shot
 * actions drive navigation, snackbars and URLs, and the article list feeds the adapter. Scrolling
 * asks the model for more pages. For the latest feed only, scrolling also starts and stops a
 * FeaturedAutoScroller, as do onResume, onPause and leaving the newsFeed destination.
 */
package org.torrolia.flagship.feature.news.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.databinding.FragmentNewsFeedBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.feature.news.NewsFragmentDirections
import org.torrolia.flagship.feature.news.reader.CarouselReaderFragment
import org.torrolia.flagship.feature.news.topics.TopicItem
import org.torrolia.flagship.util.ConditionalDivider
import org.torrolia.flagship.util.UrlManager
import org.torrolia.flagship.util.lifecycleActivity
import org.torrolia.flagship.util.openUrlInApp

class NewsFeedFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key for the topic; the fragment must be created through newInstance, because the
         * topic getter force-unwraps this argument.
         */
        private const val KEY_NEWS_TOPIC: String = "The followed news topic"

        fun newInstance(topic: TopicItem): NewsFeedFragment = NewsFeedFragment().apply {
            arguments = bundleOf(KEY_NEWS_TOPIC to topic)
        }
    }

    private lateinit var binding: FragmentNewsFeedBinding

    /**
     * The factory runs lazily on first access of model, so the arguments and the host activity
     * must already be in place: topic reads the arguments and appModel is scoped to the activity.
     */
    internal val model by viewModels<NewsFeedViewModel>(
        ownerProducer = { this },
        factoryProducer = {
            val repository = getKoinScope().get<Repository>()

            val sessionManager: SessionManager = getKoinScope().get<SessionManager>()
            val bookmarkManager = appModel.bookmarks
            val analytics: Analytics = getKoinScope().get<Analytics>()

            NewsFeedFactory(
                repository,
                topic,
                sessionManager,
                bookmarkManager,
                analytics
            )
        }
    )
    /**
     * Stays null unless the topic is the latest feed; every use goes through a safe call, so other
     * feeds skip auto-scrolling.
     */
    var autoScroller: FeaturedAutoScroller? = null
    private val appModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })
    private val urlManager: UrlManager by inject()

    /**
     * Read from the arguments on each access; it throws NullPointerException if the argument is
     * absent.
     */
    private val topic: TopicItem
        get() = arguments?.getParcelable(KEY_NEWS_TOPIC)!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View = FragmentNewsFeedBinding.inflate(inflater, container, false).also { binding = it }.root

    // Stops auto-scrolling as soon as navigation leaves the feed destination, without waiting
    // for onPause. Added with the view and removed with it.
    private val destinationListener = NavController.OnDestinationChangedListener { _, dest, _ ->
        if (dest.id != R.id.newsFeed) {
            autoScroller?.stopAutoScroll()
        }
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // Registered with the view and removed in onDestroyView, so one listener exists per view
        // instance.
        findNavController().addOnDestinationChangedListener(destinationListener)

        model.viewState.observe(viewLifecycleOwner) { state -> bindViewState(state) }

        binding.feedTryAgainButton.setOnClickListener { model.loadNewsFeed() }


        // Must run before the singleAction observer is set up, because that lambda captures
        // feedAdapter for articleChangeIndex updates.
        val feedAdapter = setUpRecyclerView(view, topic.isLatest)

        // The when takes only the first true branch, so an action that sets several fields acts on
        // one of them. For example, showMemberGateView wins over a snackBarMessage in the same
        // action.
        model.singleAction.observe(viewLifecycleOwner) {
            when {
                it.showMemberGateView -> showMemberGate()
                it.showJoinUrl -> urlManager.launchJoinShrmUrl(this)
                it.showRenewUrl -> urlManager.launchRenewMemberUrl(this)
                it.readArticle != null -> {
                    // Ignored if the controller has already left newsFeed, for example when a
                    // second tap arrives after the first one navigated.
                    findNavController().navigateSafe(R.id.newsFeed, it.readArticle)
                }
                it.snackBarMessage != null -> Snackbar.make(view, it.snackBarMessage, Snackbar.LENGTH_LONG).show()
                it.articleChangeIndex != null -> feedAdapter.notifyItemChanged(it.articleChangeIndex)
                it.openArticleCarouselById != null -> {
                    showArticleCarousel(it.openArticleCarouselById)
                }
                it.signInDirections != null -> showSignIn(it.signInDirections)
                it.articleUrl != null -> {
                    context?.let { context ->
                        openUrlInApp(it.articleUrl, context)
                    }
                }
            }
        }

        model.articles.observe(viewLifecycleOwner) { feedAdapter.updateArticles(it) }
    }

    private fun showSignIn(directionsTo: NavDirections) {
        findNavController().navigateSafe(R.id.newsFeed, directionsTo)
    }

    private fun setUpRecyclerView(view: View, isLatestFeed: Boolean): NewsArticleAdapter {
        val linearLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        // Only the latest feed gets a scroller, tied to the fragment's lifecycleScope.
        autoScroller = if (isLatestFeed) {
            FeaturedAutoScroller(lifecycleScope, view.context)
        } else null
        val feedAdapter =
            NewsArticleAdapter(model.getFeedArticles(), Glide.with(this), autoScroller, model)
        binding.feedRecyclerView.adapter = feedAdapter
        binding.feedRecyclerView.layoutManager = linearLayoutManager
        binding.feedRecyclerView.setHasFixedSize(true)
        binding.feedRecyclerView.itemAnimator = null

        binding.feedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Posting runs toggleLoading after the current scroll callback returns, outside
                // RecyclerView's scroll pass.
                binding.feedRecyclerView.post {
                    feedAdapter.toggleLoading(model.isLoadingNewsFeed)
                }
            }
        })

        // A divider is drawn under every item except the one at position 0.
        ConditionalDivider(
            view.context
        ) { position -> position != 0 }.apply { addEndMargin = true }
            .also { binding.feedRecyclerView.addItemDecoration(it) }

        // isLoading and isLastPage are read live from the model, so no further page is requested
        // while one is in flight or after the last page.
        binding.feedRecyclerView.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() = model.loadNewsFeed()
            override val isLoading: Boolean
                get() = model.isLoadingNewsFeed
            override val isLastPage: Boolean
                get() = model.isLastPage
        })

        if (isLatestFeed) {
            // Runs on every scroll: when item 0 is the first visible position the scroller starts,
            // and any other position stops it. Scrolling down so position 1 is first stops it;
            // scrolling back to the top restarts it.
            binding.feedRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    @Suppress("MoveVariableDeclarationIntoWhen")
                    val firstItemVisible = linearLayoutManager.findFirstVisibleItemPosition()
                    when (firstItemVisible) {
                        0 -> {
                            autoScroller?.startAutoScroll()
                        }
                        else -> {
                            autoScroller?.stopAutoScroll()
                        }
                    }
                }
            })
        }

        return feedAdapter
    }

    /**
     * Only allows [NavController] to navigate to a different destination if the current
     * destination is the one given by [from].
     */
    fun NavController.navigateSafe(@IdRes from: Int, directionsTo: NavDirections) {
        // If currentDestination is null, nothing is navigated.
        if (currentDestination?.id == from) navigate(directionsTo)
    }

    /**
     * Branches are checked in order, so showArticlesView takes priority over retryState, and
     * retryState over showProgressView. A state with none of the flags set changes nothing.
     */
    private fun bindViewState(state: NewsViewState) {
        when {
            state.showArticlesView -> {
                if (binding.feedRetryState.visibility == View.VISIBLE) {
                    binding.feedRetryState.visibility = View.GONE
                }
                hideProgressBar()
            }
            state.retryState != null -> {
                if (binding.feedRetryState.visibility == View.GONE) {
                    binding.feedRetryState.visibility = View.VISIBLE
                }
                // The retry panel is made visible before its message text is set.
                binding.feedErrorText.setText(state.retryState.message)
                hideProgressBar()
            }
            state.showProgressView -> {
                binding.feedRetryState.visibility = View.GONE
                showProgressBar()
            }
        }
    }

    private fun showMemberGate() {
        val gateTitle: String = getString(R.string.bookmarks_member_gate_description)
        findNavController().navigateSafe(
            R.id.newsFeed,
            NewsFragmentDirections.newsFeedToMemberGate(
                gateTitle,
                "bookmark_news_feed"
            )
        )
    }

    private var lastOpenedArticleId: String = ""
    /**
     * Drops a repeat request for the same article within 3000 ms of opening it, so duplicate
     * actions do not stack two carousel dialogs. A different id opens at once.
     */
    private fun showArticleCarousel(articleId: String) {
        if (lastOpenedArticleId != articleId) {
            // An empty string means no article was opened recently.
            lastOpenedArticleId = articleId
            val carouselFragment = CarouselReaderFragment.create(articleId)
            carouselFragment.show(childFragmentManager, CarouselReaderFragment.TAG)

            lifecycleScope.launch {
                delay(3000)
                lastOpenedArticleId = ""
            }
        }
    }

    private fun hideProgressBar() {
        // The fade-out runs only from VISIBLE, and visibility becomes GONE when the 400 ms
        // animation ends, so the layout stays until the fade completes.
        if (binding.progressLayout.visibility == View.VISIBLE) {
            binding.progressLayout.animate()
                .setDuration(400)
                .alpha(0f)
                .withEndAction {
                    binding.progressLayout.visibility = View.GONE
                }
        }
    }

    private fun showProgressBar() {
        if (binding.progressLayout.visibility == View.GONE) {
            // VISIBLE is set in the start action, so the rise of alpha from its faded value of 0
            // is seen.
            binding.progressLayout.animate()
                .setDuration(400)
                .alpha(1f)
                .withStartAction {
                    binding.progressLayout.visibility = View.VISIBLE
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts auto-scrolling on return, whatever the current scroll position.
        autoScroller?.startAutoScroll()
        // The model supplies a function, which runs with the activity only while one is attached.
        lifecycleActivity?.let { model.getOnResumeAction()(it) }
        appModel.deepLink.observe(viewLifecycleOwner) { directions ->
            val shouldUseDeepLink = directions?.tabDirection == resources.getString(R.string.news)
            if (shouldUseDeepLink) {
                binding.feedRecyclerView.layoutManager?.scrollToPosition(0)
                appModel.onDynamicLinkConsumed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-scrolling whenever the fragment leaves the foreground, pairing with the
        // restart in onResume.
        autoScroller?.stopAutoScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onViewCreated, so it stops calling into a scroller whose
        // view is gone.
        findNavController().removeOnDestinationChangedListener(destinationListener)
    }
}
