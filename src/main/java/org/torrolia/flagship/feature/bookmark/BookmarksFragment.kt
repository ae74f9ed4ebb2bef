/*
 * Shows the signed-in user's saved articles in a filterable grid, or a sign-in or membership
 * prompt for other session states. The injected session LiveData picks which page of a view
 * flipper is shown; for members it starts the nav-graph model and then observes its bookmark
 * state. Each state emission can carry loaded items, a filter update, a refresh flag or an error,
 * and each is applied to the adapter and the surrounding widgets. Any change to the activity-wide
 * bookmark set other than NoChange triggers a refresh, and loaded items are pushed back to the
 * activity model through syncWith.
 */
package org.torrolia.flagship.feature.bookmark

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import kotlin.math.abs
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentBookmarksBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.feature.news.BookmarkChange
import org.torrolia.flagship.feature.toReadArticle
import org.torrolia.flagship.util.ConditionalDivider
import org.torrolia.flagship.util.UrlManager
import org.torrolia.flagship.util.lifecycleActivity
import org.torrolia.flagship.util.navigate

class BookmarksFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the bookmark set, its change stream and deep links are shared
     * with the other screens.
     */
    private val appModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Scoped to the bookmarksGraph navigation graph, so loaded bookmarks and the filter outlive
     * this view while the graph stays on the back stack.
     */
    private val model: BookmarksViewModel by navGraphViewModels(R.id.bookmarksGraph) {
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }

    private lateinit var binding: FragmentBookmarksBinding
    /**
     * Read both by observing it and through .value in click handlers, so a handler sees whatever
     * state holds at the moment of the click.
     */
    private val sessionState: LiveData<SessionState> by inject()
    private val analytics: Analytics by inject()
    private val urlManager: UrlManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookmarksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner shows only on the model's first load and is hidden again by bindBookmarks
        // once items arrive.
        binding.progressLayoutBookmarks.root.isVisible = model.isLoadingFirstTime()

        val listener = object : BookmarkListener {
            override fun onBookmarkClick(item: BookmarkItem) {
                navigate(BookmarksFragmentDirections.bookmarksToReadArticle(item.toReadArticle()))
            }

            override fun onOverflowClick(item: BookmarkItem, anchor: View) {
                showAnchoredPopupMenu(anchor, item)
            }
        }

        // Seeding the adapter with the model's previous bookmarks and current filter lets the grid
        // reappear filled when the view is recreated, before any new state arrives.
        val adapter = BookmarksAdapter(model.getPrevBookmarks(), Glide.with(this), listener, model.filter)
        // Only full-data notifications reach this override; range notifications such as item
        // inserts don't refresh the filter empty-state message.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                val showEmpty = !adapter.hasFilteredItems()
                binding.filterEmptyState.isVisible = showEmpty
            }
        })

        binding.bookmarksRecyclerView.layoutManager = GridLayoutManager(view.context, resources.getInteger(R.integer.bookmark_columns ))
        // The divider is skipped only for the last adapter position, which is read at decoration
        // time so it follows list size changes.
        val divider = ConditionalDivider(requireContext()) {  it != adapter.itemCount - 1 }
        binding.bookmarksRecyclerView.adapter = adapter
        binding.bookmarksRecyclerView.setHasFixedSize(true)
        binding.bookmarksRecyclerView.addItemDecoration(divider)

        binding.menuFilter.setOnClickListener { onFilterItemClicked() }

        // The clear button shows only while the filter rejects something; clearing applies a
        // default BookmarkFilter, whose update reaches the adapter through bookmarksState.
        binding.clearFiltersButton.isVisible = !model.filter.isAllPass
        binding.clearFiltersButton.setOnClickListener {
            binding.clearFiltersButton.isVisible = false
            model.updateFilter(BookmarkFilter())
        }

        setupAppBar()
        setupNonmemberOptions()
        binding.refreshLayout.setOnRefreshListener { model.refreshBookmarks() }

        sessionState.observe(viewLifecycleOwner) {
            when (it) {
                // Anonymous, expired and registered sessions all share the prompt page; every
                // other state, including null, loads the list.
                SessionState.ANONYMOUS,
                SessionState.MEMBER_EXPIRED,
                SessionState.REGISTERED -> setView(VIEW_ANONYMOUS_OR_NON_MEMBER)
                else -> {
                    // Initialize this first
                    model.onViewCreated(appModel.bookmarks)
                    // The list page is shown before any state is observed, so the no-bookmarks
                    // page appears only after an empty load.
                    setView(VIEW_BOOKMARKS_LIST)
                    bindBookmarkStateObserver()
                }
            }
        }

        // A deep link aimed at the bookmark tab scrolls the grid to the top and is then consumed
        // so the same link isn't handled again.
        appModel.deepLink.observe(viewLifecycleOwner) { destination ->
            if (destination != null
                && destination.tabDirection == resources.getString(R.string.bookmark)
            ) {
                binding.bookmarksRecyclerView.layoutManager?.scrollToPosition(0)
                appModel.onDynamicLinkConsumed()
            }
        }
    }

    private fun setView(page: Int) {
        binding.bookmarksViewFlipper.displayedChild = page
    }

    private fun onFilterItemClicked() {
        // Only members open the filter sheet; anonymous and registered users go to the member
        // gate, and expired members get no response.
        when (sessionState.value) {
            SessionState.MEMBER -> FilterBookmarksFragment().show(childFragmentManager)
            SessionState.ANONYMOUS,
            SessionState.REGISTERED -> {
                val description = getString(R.string.bookmarks_member_gate_description)
                navigate(BookmarksFragmentDirections.bookmarksToMemberGate(description, "bookmarks"))
            }
            else -> Unit
        }
    }

    private fun bindBookmarkStateObserver() {
        model.bookmarksState.observe(viewLifecycleOwner) {
            // This only ever turns the indicator on; bindBookmarks turns it off when items load.
            if (it.isRefreshInProgress) binding.refreshLayout.isRefreshing = true
            it.loadedBookmarks?.let(::bindBookmarks)
            it.updateFilter?.let { update ->
                (binding.bookmarksRecyclerView.adapter as? BookmarksAdapter)?.updateFilter(update)
                binding.clearFiltersButton.isVisible = !model.filter.isAllPass
            }
            // The error stays until dismissed or retried, and retrying runs the same refresh as a
            // pull-down.
            it.displayGenericError?.let { message ->
                Snackbar.make(binding.refreshLayout, message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.try_again) { model.refreshBookmarks() }
                    .show()
                setView(VIEW_BOOKMARKS_LIST)
            }
        }

        appModel.bookmarks.change.observe(viewLifecycleOwner) {
            if (it !is BookmarkChange.NoChange) {
                model.refreshBookmarks()
            }
        }
    }

    /**
     * An empty list switches to the no-bookmarks page, and the adapter still receives it so its
     * filtered state matches.
     */
    private fun bindBookmarks(items: ArrayList<BookmarkItem>) {
        appModel.syncWith(items)
        (binding.bookmarksRecyclerView.adapter as? BookmarksAdapter)?.updateBookmarks(items)
        binding.refreshLayout.isRefreshing = false
        if (items.isEmpty()) {
            setView(VIEW_NO_BOOKMARKS)
        }

        if (binding.progressLayoutBookmarks.root.isVisible) {
            binding.progressLayoutBookmarks.root.isVisible = false
        }
    }

    /**
     * PopupMenu is used only to inflate the menu; MenuPopupHelper shows it so icons can be forced
     * and the BookmarkPopupMenu style applied.
     */
    fun showAnchoredPopupMenu(anchor: View, bookmark: BookmarkItem) {
        val context = anchor.context
        val popup = PopupMenu(context, anchor, Gravity.END)

        val style = R.style.BookmarkPopupMenu

        // The menu depends on whether a note is attached to the bookmark
        val resource = if (bookmark.notes.isNullOrBlank()) {
            R.menu.bookmarks_new_popup_menu
        } else {
            R.menu.bookmarks_edit_popup_menu
        }

        popup.menuInflater.inflate(resource, popup.menu)

        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.addBookmarkNote -> {
                    showAddNoteUi(bookmark)
                }
                R.id.removeBookmarkNote -> {
                    deleteBookmarkNote(bookmark)
                }
                R.id.removeBookmark -> {
                    removeBookmark(bookmark)
                }
                R.id.shareBookmarkArticle -> {
                    shareBookmark(bookmark)
                }
            }
            // Every click is reported as handled, including ids not matched above.
            true
        }

        val menuHelper = MenuPopupHelper(context, popup.menu as MenuBuilder, anchor, true, 0, style)
        menuHelper.gravity = Gravity.END
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }

    private fun deleteBookmarkNote(bookmark: BookmarkItem) {
        // The note is cleared by saving an empty string through the same call used to add notes.
        model.addNote(bookmark, "")
    }

    private fun showAddNoteUi(bookmark: BookmarkItem) {
        when {
            // The analytics event depends on whether the note exists yet; the same sheet is opened
            // for both cases.
            bookmark.notes.isNullOrBlank() -> analytics.onAddBookmarkNote()
            else -> analytics.onEditBookmarkNote()
        }
        AddNoteBottomSheet.with(bookmark).show(childFragmentManager)
    }

    private fun removeBookmark(bookmark: BookmarkItem) {
        analytics.onDeleteBookmarkFromBookmarksList()
        model.deleteBookmark(bookmark)
    }

    private fun shareBookmark(bookmark: BookmarkItem) {
        analytics.onShareArticleFromBookmarks()
        // If no activity is attached, nothing is shared and no chooser opens, though the share
        // event has already been logged.
        lifecycleActivity?.let {
            ShareCompat.IntentBuilder(it)
                .setType("text/plain")
                .setChooserTitle(bookmark.title)
                .setText(bookmark.shareUrl)
                .startChooser()
        }
    }

    private fun setupNonmemberOptions() {
        // Sign-in is the default primary action; the expired and registered branches below replace
        // it with actionListener.
        binding.primaryActionButton.setOnClickListener {
            navigate(BookmarksFragmentDirections.bookmarksToSignIn("bookmarks_tab"))
        }

        // Expired members are sent to renewal; everyone else is logged and sent to the join page.
        val actionListener = View.OnClickListener {
            if (sessionState.value == SessionState.MEMBER_EXPIRED) {
                urlManager.launchRenewMemberUrl(this)
            } else {
                analytics.onJoinShrmFromBookmarks()
                urlManager.launchJoinShrmUrl(this)
            }
        }

        binding.secondaryActionButton.setOnClickListener(actionListener)

        // These branches read the session state once, when the view is set up, so the labels don't
        // follow later state changes.
        if (sessionState.value == SessionState.MEMBER_EXPIRED) {
            binding.membershipInstruction.text = getString(R.string.renew_your_membership)
            binding.primaryActionButton.setText(R.string.renew_now)
            binding.primaryActionButton.isVisible = true
            binding.primaryActionButton.setOnClickListener(actionListener)
            binding.secondaryActionButton.isVisible = false
        }
        if (sessionState.value == SessionState.REGISTERED) {
            binding.membershipInstruction.text = getString(R.string.become_a_member_to_save_an_article)
            binding.primaryActionButton.setText(R.string.become_a_member)
            binding.primaryActionButton.isVisible = true
            binding.primaryActionButton.setOnClickListener(actionListener)
            binding.secondaryActionButton.isVisible = false
        }
    }

    /**
     * The toolbar filter item stands in for the in-content filter button while the app bar is
     * collapsed.
     */
    private fun setupAppBar() {
        binding.bookmarksToolbar.inflateMenu(R.menu.bookmarks_menu)
        val filterItem = binding.bookmarksToolbar.menu.findItem(R.id.bookmarkFilters)
        filterItem.isVisible = false
        filterItem.setOnMenuItemClickListener {
            onFilterItemClicked()
            true
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val absoluteOffset = abs(verticalOffset)
            // With a scroll range of 200 px, an offset of -200 shows the item, 0 hides it, and
            // -100 leaves it as it was, so the item flips only at the two extremes.
            if (absoluteOffset == binding.appBarLayout.totalScrollRange) {
                filterItem.isVisible = true
            } else if (verticalOffset == 0) {
                filterItem.isVisible = false
            }
        })
    }

    /**
     * These are child indexes into bookmarksViewFlipper and must follow the order of its children
     * in the layout.
     */
    companion object {
        const val VIEW_BOOKMARKS_LIST = 0
        const val VIEW_ANONYMOUS_OR_NON_MEMBER = 1
        const val VIEW_NO_BOOKMARKS = 2

    }
}
