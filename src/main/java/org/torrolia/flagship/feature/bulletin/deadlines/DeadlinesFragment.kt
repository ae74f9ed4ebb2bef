/*
 * Shows the user's deadlines as a paged list with swipe-to-refresh, retry, empty and error states,
 * all driven by a view model shared across the reminders navigation graph. onViewCreated wires the
 * listeners and passes session changes into the model. It then observes model.state to switch the
 * progress, list, empty, refresh and error views, and finally calls model.onViewCreated(). Adding
 * and filtering first pass a membership check against the injected session state. Every navigation
 * goes through withCheck, and the toolbar menu items only appear once the app bar is fully
 * collapsed.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentDeadlinesBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.bulletin.NotificationsReminderBottomSheet
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.util.navigate

class DeadlinesFragment : BaseFragment() {

    /**
     * Scoped to the reminders graph, so the same instance is kept while the user moves to detail
     * or add screens inside that graph and comes back. The factory takes its dependencies from the
     * Koin scope.
     */
    private val model: DeadlinesViewModel by navGraphViewModels(R.id.remindersGraph) {
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }

    /**
     * Scoped to the activity, so deep-link and notification-reminder state is shared with the host
     * activity rather than owned by this fragment.
     */
    private val appModel: AppViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private val analytics: Analytics by inject()
    private lateinit var binding: FragmentDeadlinesBinding
    /**
     * onMemberGate reads this LiveData's current value directly, so before the first emission the
     * value is null and the user counts as a non-member.
     */
    private val sessionState: LiveData<SessionState> by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        binding = FragmentDeadlinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        binding.apply {
            // Clears the error view before reloading, so a refresh after a failure does not leave
            // the old error shown over the new results.
            refreshLayout.setOnRefreshListener {
                errorLayout.isVisible = false
                model.refreshDeadlines()
            }
            addDeadline.setOnClickListener { addDeadline() }

            // The adapter is built once for each view and updated in place later by bindDeadlines
            // and setEmptyState. Those calls cast it back to DeadlinesAdapter.
            deadlinesRecyclerView.adapter = DeadlinesAdapter(
                items = model.getPagedDeadlines(),
                onItemClick = buildOnListItemClick()
            )

            menuFilter.setOnClickListener { filterDeadline() }
            menuAdd.setOnClickListener { addDeadline() }
        }

        setupAppBar()

        sessionState.observe(viewLifecycleOwner) {
            model.setSessionState(it)
        }
        // Swipe-to-refresh is allowed once the first load has started (the progress layout covers
        // that load), and is re-checked on every state change.
        binding.refreshLayout.isEnabled = !model.isFirstLoad
        binding.retryButton.setOnClickListener {
            binding.errorLayout.isVisible = false
            model.loadDeadlines()
        }

        // Each flag on the state is handled on its own. If isUpdatingDeadline is true and
        // deadlines is non-null, the spinner is turned on and then off again in the same pass.
        model.state.observe(
            viewLifecycleOwner,
            Observer { state ->

                binding.refreshLayout.isEnabled = !model.isFirstLoad

                if (state.isUpdatingDeadline) {
                    binding.refreshLayout.isRefreshing = true
                }

                // A null list means no result yet, so the progress view stays up. An empty list
                // shows the empty message, and a non-empty one is handed to the adapter.
                state.deadlines?.let { deadlines ->
                    if (binding.progressLayout.root.isVisible) {
                        binding.progressLayout.root.isVisible = false
                    }
                    if (deadlines.isEmpty()) setEmptyState() else bindDeadlines(deadlines)
                    binding.refreshLayout.isRefreshing = false
                }

                // Any non-null hasError shows the error layout without hiding the list. The retry
                // button hides it again before reloading.
                if (state.hasError != null) {
                    binding.refreshLayout.isRefreshing = false
                    binding.errorLayout.isVisible = true
                }
            }
        )

        model.onViewCreated()
        // The reminder sheet is shown once per view creation, whenever the activity-level model
        // says it is needed.
        if (appModel.isNotificationsReminderNeeded()) NotificationsReminderBottomSheet().show(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            analytics.setScreen(
                activity = it,
                screenName = "deadlines"
            )
        }
        appModel.deepLink.observe(viewLifecycleOwner) {
            it?.let {
                // Only deep links aimed at the bulletin tab are consumed here. Other links are
                // left in appModel for whichever screen handles them.
                if (it.tabDirection == resources.getString(R.string.bulletin)) {
                    // Scroll back to the top when the deep link targets this tab
                    binding.deadlinesRecyclerView.layoutManager?.scrollToPosition(0)
                    appModel.onDynamicLinkConsumed()
                }
            }
        }
    }

    private fun setEmptyState() {
        (binding.deadlinesRecyclerView.adapter as? DeadlinesAdapter)?.removeAllDeadlines()
        binding.deadlinesEmptyMessage.isVisible = true
    }

    private fun bindDeadlines(deadlines: ArrayList<Any>) {
        binding.deadlinesEmptyMessage.isVisible = false
        (binding.deadlinesRecyclerView.adapter as? DeadlinesAdapter)?.updateDeadlines(deadlines)
    }

    private fun buildOnListItemClick(): ((DeadlineItem) -> Unit) {
        return {
            navigateToDetailScreen(it)
        }
    }

    private fun showFilterOptions() {
        val sheet = FilterDeadlinesBottomSheet()
        sheet.show(childFragmentManager)
    }

    private fun navigateToDetailScreen(item: DeadlineItem) {
        // Picks one of four routes. For example, a custom item on a phone goes to
        // deadlinesToDetailsCustom, and a non-custom item on a tablet goes to
        // deadlinesToDetailsShrmTablet.
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val isCustom = item.isCustomDeadline
        withCheck {
            navigate(
                when {
                    isCustom -> {
                        if (isTablet) DeadlinesFragmentDirections
                            .deadlinesToDetailsTabletCustom(item) else DeadlinesFragmentDirections
                            .deadlinesToDetailsCustom(item)
                    }
                    else -> {
                        if (isTablet) DeadlinesFragmentDirections
                            .deadlinesToDetailsShrmTablet(item) else DeadlinesFragmentDirections
                            .deadlinesToDetailsShrm(item)
                    }
                }
            )
        }
    }

    /**
     * gateLabel only reaches analytics. The member-gate screen always gets the same message string
     * and the literal "add_deadline".
     */
    private fun onMemberGate(
        gateLabel: String,
        memberAction: () -> Unit
    ) {
        // Only the exact MEMBER value runs the action. Any other state, including null, leads to
        // the gate.
        if (sessionState.value == SessionState.MEMBER) {
            memberAction()
        } else {
            analytics.onShowMembershipGate(gateLabel)
            val message = getString(R.string.deadlines_become_member_description)
            withCheck {
                navigate(
                    DeadlinesFragmentDirections
                        .deadlinesToMemberGate(message, "add_deadline")
                )
            }
        }
    }

    private fun setupAppBar() {
        binding.apply {
            deadlinesToolbar.inflateMenu(R.menu.deadlines_menu)
            val filterMenuItem = deadlinesToolbar.menu.findItem(R.id.filters)
            val addMenuItem = deadlinesToolbar.menu.findItem(R.id.addDeadline)
            // Both items start hidden and are only shown once the app bar collapses, as handled
            // below.
            filterMenuItem.isVisible = false
            addMenuItem.isVisible = false
            deadlinesToolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.filters -> filterDeadline()
                    R.id.addDeadline -> addDeadline()
                }
                true
            }
            // offset runs from 0 (expanded) to -totalScrollRange (collapsed). With a range of 200,
            // an offset of -200 shows the items and 0 hides them. Something in between, like -100,
            // leaves them as they were.
            appBarLayout.addOnOffsetChangedListener { _, offset ->
                val absOffset = Math.abs(offset)
                if (absOffset == appBarLayout.totalScrollRange) {
                    filterMenuItem.isVisible = true
                    addMenuItem.isVisible = true
                } else if (offset == 0) {

                    filterMenuItem.isVisible = false
                    addMenuItem.isVisible = false
                }
            }
        }
    }

    private fun addDeadline() {
        onMemberGate("add_deadline") {
            withCheck { navigate(R.id.deadlinesToCustomAdd) }
        }
    }

    private fun filterDeadline() {
        onMemberGate("filter_deadlines") {
            showFilterOptions()
        }
    }

    /**
     * Navigation runs only while the current destination is the reminders screen. If an earlier
     * tap has already navigated away, or there is no destination, later calls do nothing, which
     * stops the same action being pushed twice.
     */
    private fun withCheck(navigateTo: () -> Unit) {
        findNavController().currentDestination?.let {
            if (it.id == R.id.reminders) {
                navigateTo()
            }
        }
    }
}
