/*
 * Shows one news article in a reader screen. After the slide animation delay, it asks
 * ReadArticleViewModel to load the article. It then binds the published metadata (title, date and
 * author, topics, header image) and the published HTML, which goes into a WebView whose link
 * clicks are routed through openUrlInApp. The last bound article is kept in a field that the share
 * and bookmark toolbar actions read. Bookmark toggling goes through the activity-scoped
 * AppViewModel's BookmarkManager and is gated on the injected session state.
 */
package org.torrolia.flagship.feature.news.reader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.core.app.ShareCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentReadArticleBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.feature.news.BookmarkChange
import org.torrolia.flagship.feature.news.BookmarkManager
import org.torrolia.flagship.util.BookmarkButton
import org.torrolia.flagship.util.lifecycleActivity
import org.torrolia.flagship.util.navigate
import org.torrolia.flagship.util.openUrlInApp

class ReadArticleFragment : BaseFragment() {

    // Shared with the hosting activity.
    private val appModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Lazy, so the activity-scoped view model is only resolved on first use, after the fragment is
     * attached.
     */
    private val bookmarks: BookmarkManager by lazy { appModel.bookmarks }
    private val analytics: Analytics by inject<Analytics>()

    private val model: ReadArticleViewModel by viewModels {
        // The factory takes its dependencies from the fragment's Koin scope, so this view model is
        // owned by the fragment rather than the activity.
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }
    private val sessionState: LiveData<SessionState> by inject<LiveData<SessionState>>()
    private val args: ReadArticleFragmentArgs by navArgs()
    private val glide: RequestManager by lazy { Glide.with(this) }
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentReadArticleBinding

    // Last bound article, used by the share and bookmark actions.
    private var article: ReadArticleItem? = null
    /**
     * Holds the most recent retry snackbar created by the snackBar observer.
     */
    private var snackbar: Snackbar? = null

    /**
     * Stays null when the bookmark menu item has no action view, so every use goes through a safe
     * call.
     */
    var bookmarkButton: BookmarkButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        this.binding = FragmentReadArticleBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Raise the reader above the content behind it
        ViewCompat.setElevation(view, 100f)

        // Embedded in CarouselReaderFragment: hide this app bar.
        if (parentFragment is CarouselReaderFragment) {
            binding.appBarLayout.isVisible = false
        }

        // Inflate the actions menu for the article
        binding.toolBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.toolBar.inflateMenu(R.menu.carousel_reader_menu)

        // Configure the actions for the menu itself
        binding.toolBar.menu.findItem(R.id.shareArticle).apply {
            this.setOnMenuItemClickListener {
                this@ReadArticleFragment.article?.let {
                    showShareMenu(it)
                }
                true
            }
        }
        val actionView: View? = binding.toolBar.menu.findItem(R.id.bookmarkArticle).actionView
        bookmarkButton = actionView?.findViewById(R.id.bookmarkButton)
        bookmarkButton?.setOnClickListener {
            // Does nothing until bindArticle has stored an article, because the id comes from that
            // field.
            article?.articleId?.let {articleId ->
                if (sessionState.value != SessionState.MEMBER) {
                    val updatedContentDescription = getString(R.string.bookmarks_member_gate_description)
                    val action = ReadArticleFragmentDirections.readArticleToMemberGate(updatedContentDescription, "bookmark_article")
                    this@ReadArticleFragment.navigate(action)
                    bookmarkButton?.contentDescription = "false"
                } else {
                    // The analytics event is chosen from the state before the toggle: an unmarked
                    // article logs a bookmark event and a marked one logs a delete event.
                    if (!bookmarks.isMarked(articleId)) {
                        analytics.onBookmarkFromReadArticle()
                    } else {
                        analytics.onDeleteBookmarkFromArticleView()
                    }
                    bookmarks.onToggleMark(articleId)
                    bookmarkButton?.contentDescription = "true"
                }

                // Runs for both members and non-members and shows whatever isMarked reports after
                // the branch above.
                bookmarkButton?.onBookmarked(bookmarks.isMarked(articleId))
            }
        }
        // The id from the navigation argument's article wins; siteArticleId is used only when that
        // is null, and the !! throws if both are null.
        val articleId = args.article?.articleId ?: args.siteArticleId!!

        // Bind the article whenever the view model publishes one.
        model.article.observe(viewLifecycleOwner) {
            it?.let { article ->
                bindArticle(article)
            }
        }

        // Update the article if the viewModel is updated with new html.
        model.htmlContent.observe(viewLifecycleOwner) {
            it?.let {
                bindHtml(it)
            }
        }

        // Show messages from the view model with a retry action.
        model.snackBar.observe(viewLifecycleOwner) {
            it?.let {
                // The snackbar stays up indefinitely until the user acts on it or it is replaced.
                val snackbar = Snackbar.make(view, it, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(R.string.try_again) {
                    // Retry repeats the same load call as the initial one, with the same arguments
                    // and id.
                    model.loadArticle(args.article, articleId)
                }
                snackbar.show()
                this.snackbar = snackbar
                // Reports to the view model that this message has been shown.
                model.onSnackBarShown()
            }
        }

        // After the slide animation has settled, we can load the article
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends while the fragment is below STARTED, and the delay lasts
            // slide_anim_duration milliseconds, so the load begins only after the slide has had
            // time to finish.
            delay(resources.getInteger(R.integer.slide_anim_duration).toLong())
            model.loadArticle(args.article, articleId)
        }
    }

    private fun bindHtml(html: String) {
        // The settings are applied on every HTML publication, before the content is loaded.
        binding.readArticleWebView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = false
            setLoadWithOverviewMode(true)
            mediaPlaybackRequiresUserGesture = false
            databaseEnabled = true
            domStorageEnabled = true
            // Renders text at 110 percent of its default size.
            textZoom = 110
            // Needed for onCreateWindow in setLinkEnabledWebClient to be called at all.
            setSupportMultipleWindows(true)
            setGeolocationEnabled(true)
        }

        // Relative URLs in the HTML resolve against this base, and no history URL is given.
        binding.readArticleWebView.loadDataWithBaseURL("https://articles.example", html, "text/html", "utf-8", null)
        // Fades the WebView to full opacity over 500 ms.
        binding.readArticleWebView.animate().alpha(1f).setDuration(500)
        hideProgressBarIfVisible()
    }

    private fun bindArticle(article: ReadArticleItem) {
        // Keep the article for the share and bookmark actions.
        this.article = article
        val articleId = article.articleId

        setLinkEnabledWebClient()

        // Refresh the bookmark button when the bookmarks change.
        bookmarks.change.observe(viewLifecycleOwner) {change ->
            if (change is BookmarkChange.Error) {
                Snackbar.make(this.binding.readArticleTitle, change.reason, Snackbar.LENGTH_LONG).show()
            }
            bookmarkButton?.setNoAnimBookmarkState(bookmarks.isMarked(articleId))

        }

        this.binding.readArticleTitle.text = article.title

        // Bind the author mby
        val date = article.date
        val author = article.author
        // With date D and author A this gives "D  |  A", with two spaces on each side of the bar.
        // Without an author it gives just D.
        this.binding.readArticleDateAuthor.text = when {
            author != null -> "$date  |  $author"
            else -> date
        }

        // Bind the tags mby
        bindTopics(article.topic)

        // Load the article header.
        loadHeader(article.headerUrl)

        analytics.onViewArticle(article)
    }

    private fun setLinkEnabledWebClient() {
        // Turn off vertical  scroll
        binding.readArticleWebView.also {
            it.isVerticalScrollBarEnabled = false
            it.webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    dialog: Boolean,
                    userGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // The target of the click that opened the window comes from the hit test's
                    // extra, not from resultMsg.
                    val hitTestResult = view.hitTestResult
                    val data = hitTestResult.extra
                    val context = view.context
                    val url = it.url
                    if (url != null && url.contains("file://")) {
                        return true
                    }
                    // Strings matching WEB_URL open in the app; any other value goes to an
                    // external ACTION_VIEW intent, and no value opens nothing.
                    if (Patterns.WEB_URL.matcher(data ?: "").matches()) {
                        openUrlInApp(data!!, context)
                    } else if (data != null) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
                    }
                    // Returning false means the WebView never creates a new window; the link has
                    // already been handed off above.
                    return false
                }
            }
            it.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    webView: WebView,
                    url: String
                ): Boolean {
                    return if (url.contains("file://")) { // Never follow file:// links
                        true
                    } else {
                        val context = requireContext()
                        openUrlInApp(url, context)
                        true
                    }
                }
            }
        }
    }

    private fun bindTopics(topics: String?) {
        // Null or blank topics hide the layout.
        if (topics.isNullOrBlank()) {
            binding.topicsLayout.isVisible = false
        } else {
            val inflater = LayoutInflater.from(binding.readArticleTitle.context)
            // Remove any existing child views.
            this.binding.topicsLayout.removeAllViews()

            // Splits on commas without trimming, so "a, b" gives the buttons "a" and " b".
            topics.split(",").forEach { topic ->
                (inflater.inflate(R.layout.outline_button_topic, binding.topicsLayout, false) as Button).also { button ->
                    button.text = topic
                    this.binding.topicsLayout.addView(button)
                }
            }
        }
    }

    private fun loadHeader(url: String?) {

        // A null URL hides the header image view instead of loading it.
        if (url == null) {
            binding.readArticleHeader.isVisible = false
            return
        }
        // The center-cropped image cross-fades in, and colorLoader is shown both while loading and
        // on failure.
        glide.load(url)
            .transform(CenterCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.color.colorLoader)
            .error(R.color.colorLoader)
            .into(binding.readArticleHeader)
    }

    private fun hideProgressBarIfVisible() {
        // The fade runs only while the progress overlay is visible. It lasts 500 ms, and the
        // overlay is then set to GONE.
        if (binding.progressLayout.root.visibility == View.VISIBLE) {
            binding.progressLayout.root.animate().alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    binding.progressLayout.root.isVisible = false
                }
            })
        }
    }

    private fun showShareMenu(article: ReadArticleItem) {
        // Two analytics events are logged for every share, before the chooser opens.
        analytics.onShareArticleFromReadArticle()
        analytics.onNotificationShare(article)

        // With no activity, no chooser is shown. Otherwise the plain-text share carries shareUrl,
        // and the chooser is titled with the article title.
        lifecycleActivity?.let { activity ->
            ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setChooserTitle(article.title)
                .setText(article.shareUrl)
                .startChooser()
        }
    }
}
