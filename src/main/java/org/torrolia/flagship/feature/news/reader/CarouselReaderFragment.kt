/*
 * Shows a bottom sheet that pages horizontally through the article list held by the parent
 * fragment's NewsFeedViewModel, with one child page per article. The list is copied from the view
 * model once, when the view is created. It then grows in place as new pages arrive through
 * model.articles, and each change is reported to the ViewPager2 adapter so pages stay matched to
 * indices. A page-change callback asks for the next page near the end of the list and syncs the
 * toolbar bookmark button with BookmarkManager, whose change stream also refreshes that button.
 * Share and bookmark actions act on the article at the pager's current item, and users who are not
 * members get the member gate instead.
 */
package org.torrolia.flagship.feature.news.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.torrolia.flagship.R
import org.torrolia.flagship.api.model.Article
import org.torrolia.flagship.databinding.FragmentCarouselReaderBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.news.BookmarkChange
import org.torrolia.flagship.feature.news.BookmarkManager
import org.torrolia.flagship.feature.news.feed.ArticlesUpdate
import org.torrolia.flagship.feature.news.feed.NewsFeedViewModel
import org.torrolia.flagship.feature.toReadArticle
import org.torrolia.flagship.util.BookmarkButton
import org.torrolia.flagship.util.FullExpandBottomSheet
import org.torrolia.flagship.util.lifecycleActivity

class CarouselReaderFragment : FullExpandBottomSheet() {

    private lateinit var binding: FragmentCarouselReaderBinding
    /**
     * Scoped to the activity so the sheet shares the app-wide view model, while model below is
     * scoped to the parent fragment, which must exist for requireParentFragment to succeed.
     */
    private val appModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })
    private val model: NewsFeedViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val bookmarks: BookmarkManager by lazy { appModel.bookmarks }
    private val sessionState: LiveData<SessionState> by inject()
    private val analytics: Analytics by inject()

    /**
     * Set in onViewCreated; the adapter, the page callback and both observers index into this same
     * list, so it should only change together with a matching adapter notification.
     */
    lateinit var articles: ArrayList<Article>
    var pagingSize: Int = 0

    var articleIdReceived: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCarouselReaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolBar.outlineProvider = null
        binding.toolBar.setNavigationOnClickListener {
            dismiss() // Close when close button clicked
        }

        binding.toolBar.inflateMenu(R.menu.carousel_reader_menu)

        // With nothing to show, the sheet closes before any listener, adapter or observer is set
        // up.
        articles = model.getCarouselArticles()
        if (articles.isEmpty()) {
            dismiss()
            return
        }

        binding.toolBar.menu.findItem(R.id.shareArticle).setOnMenuItemClickListener {
            // A member gate placeholder has no title or link to share, so tapping share on one
            // opens the gate instead.
            val article = articles[binding.carouselViewPager.currentItem]
            if (article is Article.MemberGateArticle) {
                model.onShowMemberGate()
            } else {
                showShareMenu(article.title!!, article.url!!)
            }
            true
        }

        // Stays null if the menu item has no action view containing a BookmarkButton, and every
        // later use checks for that.
        var bookmarkButton: BookmarkButton? = null
        binding.toolBar.menu.findItem(R.id.bookmarkArticle).actionView?.findViewById<BookmarkButton>(R.id.bookmarkButton)
            ?.let { button ->
                bookmarkButton = button
                button.setOnClickListener { onBookmarkButtonClick(articles, button) }
            }

        // FragmentStateAdapter creates child fragments per position as they are needed; the
        // MemberGateArticle placeholder becomes a gate page, and any other article becomes a
        // reader page built from its converted form.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = articles.size
            override fun createFragment(position: Int): Fragment {
                return when (val article = articles[position]) {
                    Article.MemberGateArticle -> ArticleMemberGateFragment()
                    else -> ReadArticleFragment().apply {
                        arguments = ReadArticleFragmentArgs(article.toReadArticle(), null).toBundle()
                    }
                }
            }
        }

        binding.carouselViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Loads more once the selected index passes 80% of the list; with 20 articles,
                // position 17 gives 0.85 and triggers a load unless the model reports the last
                // page.
                if (position.div(articles.size.toDouble()) > 0.8 && !model.isLastPage){
                    model.loadNewsFeed()
                }

                // Articles without an id leave the bookmark button as it was.
                articles[position].articleId?.let {
                    bookmarkButton?.onBookmarked(bookmarks.isMarked(it))
                }
            }
        })
        binding.carouselViewPager.adapter = adapter
        // Keeps up to three pages on each side of the current one created, so nearby swipes don't
        // rebuild fragments.
        binding.carouselViewPager.offscreenPageLimit = 3
        binding.carouselViewPager.setPageTransformer(ZoomOutPageTransformer())

        // Jumps without animation to the article whose id came in through create(); if no article
        // matches, the pager stays on the first page.
        lifecycleScope.launch {
            val currentIndex = articles.indexOfFirst {
                it.articleId == arguments?.getString(KEY_ARTICLE_ID)
            }
            if (currentIndex != -1) {
                binding.carouselViewPager.setCurrentItem(currentIndex, false)
            }
        }

        // Error changes are shown as a toast, and any change for the article currently shown
        // updates the button without animation, whatever triggered it.
        bookmarks.change.observe(viewLifecycleOwner) { change ->
            if (change is BookmarkChange.Error) {
                Toast.makeText(context, change.reason, Toast.LENGTH_LONG).show()
            }

            if (articles[binding.carouselViewPager.currentItem].articleId == change.articleId && bookmarkButton != null) {
                bookmarkButton!!.setNoAnimBookmarkState(bookmarks.isMarked(change.articleId))
            }
        }

        // Each feed update is merged into the local list and the adapter is notified, rather than
        // the list being replaced.
        model.articles.observe(viewLifecycleOwner) {
            onLoadMoreArticles(it, adapter)
        }
    }

    private fun onLoadMoreArticles(articlesUpdated: ArticlesUpdate, adapter: FragmentStateAdapter) {
        val articlesUpdatedCarousels = articlesUpdated.carouselArticles

        // An update with no carousel page and no gate request means the gate is no longer needed,
        // so the placeholder entry is removed and its slot is reported to the adapter.
        if (articlesUpdatedCarousels == null && !articlesUpdated.showMemberGate) {
            val indexToRemove = articles.indexOf(Article.MemberGateArticle)
            if (indexToRemove != -1) {
                articles.removeAt(indexToRemove)
                adapter.notifyItemRemoved(indexToRemove)
            }
        }

        articlesUpdatedCarousels?.let {
            articles.addAll(it)
            val newSize = articles.size
            // pagingSize records the list size last reported to the adapter. The appended page is
            // reported as inserted after the pages shown: going from 10 to 20 articles inserts 10 at 10.
            if (newSize > pagingSize) {
                adapter.notifyItemRangeInserted(newSize - it.size, it.size)
                pagingSize = newSize
            }
        }
    }

    /**
     * Toggles the mark through BookmarkManager and sets the button from the manager's resulting
     * state right away; the change observer may set it again without animation.
     */
    private fun onBookmarkButtonClick(articles: ArrayList<Article>, btn: BookmarkButton) {
        // If the user is a member
        if (sessionState.value == SessionState.MEMBER) {
            val article = articles[binding.carouselViewPager.currentItem]
            val articleId = article.articleId!!
            bookmarks.onToggleMark(articleId)
            btn.onBookmarked(bookmarks.isMarked(articleId))

        // Otherwise show the member gate
        } else {
            model.onShowMemberGate()
        }
    }

    private fun showShareMenu(title: String, url: String) {
        analytics.onShareArticleFromReadArticle()

        // Sharing is skipped when the fragment is not attached to an activity.
        val activity = lifecycleActivity
        if (activity != null) {
            ShareCompat.IntentBuilder(activity).setType("text/plain").setChooserTitle(title).setText(url).startChooser()
        }
    }

    companion object {

        const val TAG = "Carousel Reader Fragment"
        /**
         * Key for the argument holding the id of the article to open first.
         */
        private const val KEY_ARTICLE_ID = "Initial Position in reader"

        /**
         * The id goes into the arguments bundle, which fragments keep across recreation, and also
         * into articleIdReceived.
         */
        fun create(articleId: String) =
            CarouselReaderFragment().apply {
                arguments = bundleOf(
                    KEY_ARTICLE_ID to articleId
                )
                articleIdReceived = articleId
            }
    }

}
