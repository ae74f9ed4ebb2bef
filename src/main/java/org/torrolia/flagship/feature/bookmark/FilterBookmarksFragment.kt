/*
 * Shows a bottom sheet where the user picks a date range and a set of topics for bookmarks,
 * working on a private copy of the view model's filter. The radio buttons write a start-of-range
 * timestamp into that copy. The topic rows add or remove topic names in the copy's set. Nothing
 * reaches the shared view model until the apply button hands the copy to updateFilter and
 * dismisses the sheet. The copy is held on the fragment instance, so it survives the view being
 * rebuilt.
 */
package org.torrolia.flagship.feature.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.navGraphViewModels
import org.koin.android.ext.android.inject
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentBookmarkFiltersBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.util.FullExpandBottomSheet
import org.torrolia.flagship.util.startOfDay
import org.threeten.bp.Duration

class FilterBookmarksFragment : FullExpandBottomSheet() {
    private val analytics: Analytics by inject()
    private val model by navGraphViewModels<BookmarksViewModel>(R.id.bookmarksGraph)
    private lateinit var binding: FragmentBookmarkFiltersBinding
    private var filter: BookmarkFilter? = null

    /**
     * Checks the tag first, so repeated calls while the sheet is already showing do not add a
     * second sheet.
     */
    fun show(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            show(fragmentManager, FRAGMENT_TAG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBookmarkFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The copy is made once per fragment instance, and the topic set goes into a new HashSet,
        // so edits here leave the view model's set untouched until apply.
        if (filter == null) {
            filter = model.filter.copy(topicsFilter = HashSet(model.filter.topicsFilter))
        }

        // bind date filters
        bindDateFilterData(filter!!)
        binding.apply {

            allTimeRange.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    filter?.dateFilter = 0L
                }
            }

            todayRange.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    filter?.dateFilter = startOfDay().toEpochMilli()
                }
            }

            // Gives midnight today minus the given number of days, so pastDays(7) is seven days
            // before the start of today.
            val pastDays: (Long) -> Long = { days: Long ->
                startOfDay().toEpochMilli() - Duration.ofDays(days).toMillis()
            }

            pastWeekRange.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    filter?.dateFilter = pastDays(7L)
                }
            }

            pastMonthRange.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    filter?.dateFilter = pastDays(30L)
                }
            }

            applyButton.setOnClickListener {
                analytics.onUserAddedBookmarkFilters()
                filter?.let { model.updateFilter(it) }
                dismiss()
            }
        }

        // bind topic filters
        val topics = model.getTopics()
        // Each tap flips the topic's followed flag, adds or removes its name in the copy's set to
        // match, then updates the select-all label.
        val adapter = BookmarkTopicsAdapter(topics) {
            it.isFollowed = !it.isFollowed
            if (it.isFollowed) {
                filter?.topicsFilter?.add(it.name)
            } else {
                filter?.topicsFilter?.remove(it.name)
            }
            bindSelectButtonState()
        }
        binding.topicsRecyclerView.adapter = adapter
        binding.selectAllButton.setOnClickListener {
            // When every topic is already followed, this acts as deselect all; otherwise it
            // follows every topic.
            if (adapter.followsAllTopics()) {
                adapter.items.forEach { it.isFollowed = false }
                filter?.topicsFilter?.clear()
            } else {
                adapter.items.forEach {
                    it.isFollowed = true
                    filter?.topicsFilter?.add(it.name)
                }
            }
            // The flags changed on every item, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
            bindSelectButtonState()
        }
    }

    private fun bindDateFilterData(filter: BookmarkFilter) {
        val todayMilli = startOfDay().toEpochMilli()

        // Branch order matters because the newest range is tested first. With T as today's start,
        // a value of T minus three days fails the today test and lands on past week. A value older
        // than thirty days matches no branch and leaves every button unchecked.
        when {
            filter.dateFilter == 0L -> binding.allTimeRange.isChecked = true
            filter.dateFilter >= todayMilli -> binding.todayRange.isChecked = true
            filter.dateFilter >= todayMilli - Duration.ofDays(7L).toMillis() ->
                binding.pastWeekRange.isChecked = true
            filter.dateFilter >= todayMilli - Duration.ofDays(30L).toMillis() ->
                binding.pastMonthRange.isChecked = true
        }
    }

    private fun bindSelectButtonState() {
        // Relies on the topics adapter having been attached in onViewCreated before any click can
        // call this.
        val adapter = binding.topicsRecyclerView.adapter as BookmarkTopicsAdapter
        if (adapter.followsAllTopics()) {
            binding.selectAllButton.setText(R.string.deselect_all)
        } else {
            binding.selectAllButton.setText(R.string.select_all)
        }
    }
}

private const val FRAGMENT_TAG = "FiltersBookmark"
