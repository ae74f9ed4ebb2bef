/*
 * Shows the alerts tab, where a view flipper switches between the alerts list, a non-member gate,
 * an empty state and a first-load error. The session-state LiveData chooses the branch. Non-member
 * states bind a gate with sign-in, join or renew buttons, while the member state observes the
 * graph-scoped AlertsViewModel, whose state drives the refresh spinner, snackbars and the list.
 * The list adapter is built once, with a pagination listener that asks the view model for more
 * pages, and later states only push items into it. Item clicks save the scroll position, mark the
 * alert read and route to a URL, a deadline, an article or a snackbar.
 */
package org.torrolia.flagship.feature.bulletin.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentAlertsBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.bulletin.NotificationsReminderBottomSheet
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.feature.news.feed.PaginationScrollListener
import org.torrolia.flagship.feature.toItem
import org.torrolia.flagship.feature.toReadArticle
import org.torrolia.flagship.util.UrlManager
import org.torrolia.flagship.util.lifecycleActivity
import org.torrolia.flagship.util.navigate
import org.torrolia.flagship.util.openUrlInApp

class AlertsFragment : BaseFragment() {

    /**
     * Shared with the host activity, so the notification-reminder check and deep links are read
     * from activity-wide state.
     */
    private val appModel: AppViewModel by viewModels({ requireActivity() })

    /**
     * Scoped to the alertsGraph navigation graph, so loaded alerts and paging flags survive moving
     * to a detail screen in that graph and back. The factory takes its dependencies from the Koin
     * scope.
     */
    private val model: AlertsViewModel by navGraphViewModels(R.id.alertsGraph) {
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }

    private val sessionState: LiveData<SessionState> by inject()

    private val analytics: Analytics by inject()

    private val urlManager: UrlManager by inject()

    /**
     * Assigned in onCreateView; every method that touches views relies on that having run.
     */
    private lateinit var binding: FragmentAlertsBinding

    // First visible list position, restored when the adapter is rebuilt
    private var lastSeenPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // The spinner started here is stopped later by the state observer, through setAlerts, the
        // empty-list branch or onHasError.
        binding.refreshLayout.setOnRefreshListener { model.refreshAlerts() }
        // The retry button sits in an included layout, so it is found by id on the root. Showing
        // the list before reloading removes the error view at once.
        binding.root.findViewById<View>(R.id.retryButton)!!.setOnClickListener {
            setView(VIEW_ALERTS_LIST)
            model.getAlerts()
        }
        binding.menuFilter.setOnClickListener {
            showFilters()
        }
        binding.menuRead.setOnClickListener { showMarkAllAsReadAlertDialog() }

        setupAppBar()
        if (appModel.isNotificationsReminderNeeded()) NotificationsReminderBottomSheet().show(childFragmentManager)

        // Each emission rebinds the UI. The three non-member states share one gate whose content
        // depends on the exact state, and any other state leaves the current view untouched.
        sessionState.observe(viewLifecycleOwner) {
            when (it) {
                SessionState.ANONYMOUS ,
                SessionState.MEMBER_EXPIRED ,
                SessionState.REGISTERED -> {
                    bindNoMembershipUi()
                }
                SessionState.MEMBER -> {
                    bindMemberUi()
                    // Runs after bindMemberUi, so the state observer is already registered when
                    // the view model reacts.
                    model.onMemberUiCreated()
                }
                else -> {}
            }
        }
    }


    private fun bindNoMembershipUi() {
        setView(VIEW_NON_MEMBER_GATE)
        // Sign-in is the default primary action; the REGISTERED and MEMBER_EXPIRED branches below
        // replace this listener.
        binding.primaryButton.setOnClickListener {
            navigate(
                AlertsFragmentDirections.bulletinsToSignIn(origin = "alerts_tab")
            )
        }

        // Shared by the secondary button and, for REGISTERED users, the primary button, so the
        // analytics event fires from either one.
        val becomeAMemberClickListener = View.OnClickListener {
            analytics.onJoinShrmFromAlerts()
            urlManager.launchJoinShrmUrl(this)
        }

        binding.secondaryButton.setOnClickListener(becomeAMemberClickListener)

        // Only ANONYMOUS keeps both actions: sign-in as primary and join as secondary. Visibility
        // is only ever set here, never reset, so layout defaults apply to any button a state
        // leaves alone.
        if (sessionState.value == SessionState.ANONYMOUS) {
            binding.primaryButton.visibility = View.VISIBLE
        }
        if (sessionState.value == SessionState.REGISTERED) {
            binding.membershipMessage.setText(R.string.alerts_registered_become_member_message)
            binding.primaryButton.setText(R.string.become_a_member)
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.setOnClickListener(becomeAMemberClickListener)

            binding.secondaryButton.visibility = View.GONE
        }

        // Expired members get the same message as registered users, but with a renew action
        // instead of join.
        if (sessionState.value == SessionState.MEMBER_EXPIRED) {
            binding.membershipMessage.text = this.getString(R.string.alerts_registered_become_member_message)
            binding.primaryButton.setText(R.string.renew_now)
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.setOnClickListener { urlManager.launchRenewMemberUrl(this) }

            binding.secondaryButton.visibility = View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
        lifecycleActivity?.let { analytics.setScreen(it, "alerts") }
        // A deep link aimed at the bulletin tab scrolls the list to the top and is then marked
        // consumed, so the same link is not handled twice. Links for other tabs are left
        // untouched.
        appModel.deepLink.observe(this.viewLifecycleOwner) {
            val shouldHandle = it?.tabDirection == resources.getString(R.string.bulletin)
            if (it != null && shouldHandle) {
                binding.alertsRecyclerView.layoutManager?.scrollToPosition(0)
                appModel.onDynamicLinkConsumed()
            }
        }
    }
    private fun bindMemberUi() {
        model.state.observe(viewLifecycleOwner) {
            // The first load has its own layout, so the swipe spinner is shown only for later
            // loads such as refreshes and further pages.
            if (it.isLoading && !it.isFirstLoad) {
                binding.refreshLayout.isRefreshing = true
            }
            // These checks are independent rather than exclusive. One state can flip the view and
            // also show a snackbar, and a non-null alerts list is handled after both.
            if (it.onFirstLoadError) {
                setView(VIEW_FIRST_LOAD_ERROR)
            }
            if (it.hasError != null) {
                onHasError(it.hasError)
            }
            if (it.alerts != null) {
                // An empty list shows the no-alerts view instead of an empty RecyclerView. The
                // spinner is stopped here because setAlerts is not reached.
                if (it.alerts.isEmpty()) {
                    binding.refreshLayout.isRefreshing = false
                    setView(VIEW_NO_ALERTS)
                } else {
                    setAlerts(it.alerts)
                }
            }
        }
    }

    private fun onHasError(errorText: String) {
        binding.refreshLayout.isRefreshing = false
        Snackbar.make(binding.alertsRecyclerView, errorText, Snackbar.LENGTH_LONG).show()
    }

    private fun setAlerts(items: ArrayList<Any>) {
        binding.refreshLayout.isRefreshing = false
        // A null adapter means the list is not yet set up for this view. A recreated view starts
        // with null and gets a new adapter.
        var alertsAdapter = binding.alertsRecyclerView.adapter
        if (alertsAdapter == null) {
            // The first adapter is seeded from model.getPrevLoadedAlerts(), and later states only push
            // their items into this same adapter.
            alertsAdapter = AlertsAdapter(model.getPrevLoadedAlerts(), Glide.with(this), buildOnItemClick())
            binding.alertsRecyclerView.adapter = alertsAdapter

            val linearLayoutManager = LinearLayoutManager(
                binding.alertsRecyclerView.context, RecyclerView.VERTICAL,
                false
            )
            binding.alertsRecyclerView.layoutManager = linearLayoutManager
            // Restores the position saved by the last item click, so returning from a detail
            // screen lands near the tapped alert. On first display the position is 0.
            linearLayoutManager.scrollToPosition(lastSeenPosition)

            // The listener asks for more items only when the view model reports that it is neither
            // on the last page nor already loading.
            binding.alertsRecyclerView.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
                override fun loadMoreItems() = model.getAlerts()
                override val isLastPage: Boolean get() = model.isLastLoad
                override val isLoading: Boolean get() = model.isLoadingAlerts
            })
        } else {
            (alertsAdapter as? AlertsAdapter)?.updateAlerts(items)
        }
        binding.alertsFirstLoadLayout.root.visibility = View.GONE
        setView(VIEW_ALERTS_LIST)
    }

    /**
     * Receives raw adapter items: the header rows arrive as the Int markers -2 and -1, and alerts
     * as AlertItem; anything else does nothing. The first visible position is saved before any
     * navigation, so setAlerts can restore it.
     */
    private fun buildOnItemClick(): (Any) -> Unit = {
        val linearLayoutManager = binding.alertsRecyclerView.layoutManager as? LinearLayoutManager
        lastSeenPosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
        when(it) {
            // Filter header item
            -2 -> {
                val bottomSheetFragment = FilterAlertsBottomSheet()
                bottomSheetFragment.show(childFragmentManager)
            }
            // Mark-all-as-read header item
            -1 -> {
                showMarkAllAsReadAlertDialog()
            }
            is AlertItem -> {
                // Marked read before routing, so the alert counts as read even when its target is
                // gone and only a snackbar appears.
                model.markAsRead(it)
                // Branches are tried in order. A membershipReminder always opens the URL;
                // otherwise a deadline takes precedence over an article, and the type-based
                // snackbars apply only when both are null.
                when {
                    it.type == "membershipReminder" ->
                        openUrlInApp("https://store.example/membership?leadsource=103%20APPMEM&utm_source=app&utm_medium=digital&utm_campaign=mem_retention~app~account",
                            this.requireContext())
                    it.deadline != null -> {
                        navigateToDetailScreen(it.deadline.toItem())
                    }
                    it.article != null -> {
                        navigate(
                            MobileNavigationDirections.globalReadArticle(it.article.toReadArticle())
                        )
                    }
                    it.type == "recommendedArticle" -> showSnackBar(R.string.article_no_longer_exists)
                    it.type == "deadlineReminder" -> showSnackBar(R.string.reminder_no_longer_exists)
                }
            }
        }
    }

    private fun showSnackBar(msgId: Int) {
        // view is null after the view is destroyed, and then no snackbar is shown.
        view?.let {
            Snackbar.make(it, msgId, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun navigateToDetailScreen(deadlineItem: DeadlineItem) {
        // There are four destinations, from custom versus non-custom deadline crossed with tablet
        // versus phone. For example, a custom deadline on a phone goes to
        // deadlinesToDetailsCustom.
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val navDirection =
            if (deadlineItem.isCustomDeadline) {
                if (isTablet) AlertsFragmentDirections.deadlinesToDetailsTabletCustom(deadlineItem)
                else AlertsFragmentDirections.deadlinesToDetailsCustom(deadlineItem)
            } else {
                if (isTablet) AlertsFragmentDirections.deadlinesToDetailsShrmTablet(deadlineItem)
                else AlertsFragmentDirections.deadlinesToDetailsShrm(deadlineItem)
            }
        navigate(navDirection)
    }

    private fun showMarkAllAsReadAlertDialog() {
        MaterialAlertDialogBuilder(binding.alertsRecyclerView.context)
            .setTitle("Mark All As Read?")
            .setMessage("Any unread alerts will be marked as read.")
            .setPositiveButton("Mark As Read") { _, _ ->
                model.markAllAsRead()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }.show()
    }

    private fun setView(childView: Int) {
        // The index must match the order of the children in alertsViewFlipper, as the VIEW_
        // constants record.
        if (binding.alertsViewFlipper.displayedChild != childView) {
            binding.alertsViewFlipper.displayedChild = childView
        }
    }

    private fun setupAppBar() {
        val appBarLayout = binding.appBarLayout
        with(binding.alertsToolbar) {
            inflateMenu(R.menu.alerts_menu)
            // Both items start hidden; the offset listener below shows them once the bar fully
            // collapses.
            val filterMenu = menu.findItem(R.id.filters)
            val markRead = menu.findItem(R.id.markRead)
            filterMenu.setVisible(false)
            markRead.setVisible(false)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.filters -> showFilters()
                    R.id.markRead -> showMarkAllAsReadAlertDialog()
                }
                // Returning true reports every menu click as handled, including ids not matched
                // above.
                true
            }

            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val absOffset = Math.abs(verticalOffset)
                if (absOffset == appBarLayout.totalScrollRange) {
                    filterMenu.setVisible(true)
                    markRead.setVisible(true)
                } else if (verticalOffset == 0) {
                    filterMenu.setVisible(false)
                    markRead.setVisible(false)
                }
            })
        }
    }

    private fun showFilters() {
        // Opens the same sheet as the filter header row, creating a new instance on each call.
        val bottomSheetFragment = FilterAlertsBottomSheet()
        bottomSheetFragment.show(childFragmentManager)
    }

    companion object {
        /**
         * Child indices of alertsViewFlipper, in layout order.
         */
        const val VIEW_ALERTS_LIST = 0
        const val VIEW_NON_MEMBER_GATE = 1
        const val VIEW_NO_ALERTS = 2
        const val VIEW_FIRST_LOAD_ERROR = 3
    }
}
