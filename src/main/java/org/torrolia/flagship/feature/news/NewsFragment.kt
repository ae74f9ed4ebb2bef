/*
 * Shows the news screen as a tab strip and a pager with one feed page per followed topic, led by a
 * combined "Latest" page. onViewCreated loads the topics on the IO dispatcher, builds the pager
 * adapter from them and then links the tabs to the pager. As the app bar scrolls, its offset
 * scales the tab padding, pager elevation and pager top margin, and each page's fully expanded or
 * collapsed state is stored in appBarState. When the user switches pages, that stored state is
 * restored, so each page keeps its own app bar position.
 */
package org.torrolia.flagship.feature.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.Flags
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.databinding.FragmentNewsBinding
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.news.feed.NewsFeedFragment
import org.torrolia.flagship.feature.news.topics.TopicItem
import org.torrolia.flagship.util.RateAppManager
import org.torrolia.flagship.util.lifecycleActivity
import org.torrolia.flagship.util.navigate
import timber.log.Timber
import kotlin.math.abs

class NewsFragment : BaseFragment() {

    private val appModel: AppViewModel by viewModels({ requireActivity() })
    private val repo: Repository by inject()
    private val rateAppManager: RateAppManager by inject()
    /**
     * Holds one EXPANDED_APP_BAR or COLLAPSED_APP_BAR entry per pager page, indexed by page
     * position; it stays null until the topics have loaded.
     */
    private var appBarState: ArrayList<Int>? = null

    private lateinit var binding: FragmentNewsBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appModel.bookmarks.restartSyncIfFailed()

        binding.newsSettings.setOnClickListener {
            navigate(R.id.newsFeedToManageTopics)
        }

        val showSearch = Flags.isSearchEnabled
        binding.newsSearch.visibility = if (showSearch) View.VISIBLE else View.GONE
        binding.newsSearch.setOnClickListener {
            navigate(R.id.globalToSearch)
        }

        // Topics are loaded off the main thread, then the pager and tabs are set up
        viewLifecycleOwner.lifecycleScope.launch {
            binding.newsViewPager.apply {
                adapter =
                    withContext(Dispatchers.IO) {
                        getPagerAdapter(getOrderedTabTopics())
                    }
            }

            // The list is rebuilt when it is missing or its size no longer matches the page count.
            // For example, 3 saved entries against 4 pages resets it to four EXPANDED entries; a
            // null adapter gives one entry.
            if (appBarState == null || binding.newsViewPager.adapter?.count != appBarState?.size) {
                appBarState = ArrayList()
                repeat(binding.newsViewPager.adapter?.count ?: 1) {
                    appBarState?.add(EXPANDED_APP_BAR)
                }
            }

            binding.newsTabs.setupWithViewPager(binding.newsViewPager)
        }

        val layoutParams = binding.newsViewPager.layoutParams as? ViewGroup.MarginLayoutParams
        // The margin and padding are read once so that scaling always starts from the laid-out
        // values. pagerLayoutParams is then changed in place.
        val margin = layoutParams?.topMargin ?: 0
        // These are the same params object the pager uses, so the offset listener below changes
        // the pager's margin in place.
        val pagerLayoutParams = binding.newsViewPager.layoutParams as ViewGroup.MarginLayoutParams
        val tabsBottomPadding: Int = binding.newsTabs.paddingBottom

        binding.newsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Only reselecting the current tab is reported to appModel, under the news tab
                // name.
                appModel.onTabDestinationSelected(resources.getString(R.string.news))
            }
        })
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val alphaRatio = 1 - abs(verticalOffset.toFloat() / binding.appBarLayout.totalScrollRange)
            binding.newsTabs.setPadding(0, 0, 0, (tabsBottomPadding * alphaRatio).toInt())
            ViewCompat.setElevation(binding.newsViewPager, alphaRatio)
            pagerLayoutParams.topMargin = (margin * alphaRatio).toInt()

            // State is saved only at the two extremes; offsets in between leave the page's entry
            // unchanged.
            if (verticalOffset == 0) {
                saveAppBarState(EXPANDED_APP_BAR)
            }
            if (abs(verticalOffset.toFloat()) >= binding.appBarLayout.totalScrollRange)
                saveAppBarState(COLLAPSED_APP_BAR)
        })

        binding.newsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The app bar is animated only when the new page's saved state differs from the
                // last state reached, which avoids a redundant setExpanded call.
                appBarState?.get(position)?.let { currentAppBarState ->
                    if (currentAppBarState != lastAppBarState) {
                        binding.appBarLayout.setExpanded(currentAppBarState == EXPANDED_APP_BAR, true)
                    }
                }
            }
        })

        lifecycleActivity?.let {
            rateAppManager.possiblyShowRateDialog(it)
        }

        appModel.deepLink.observe(viewLifecycleOwner) {
            // A deep link aimed at the news tab always reopens the app bar fully.
            if (it?.tabDirection == resources.getString(R.string.news))
                binding.appBarLayout.setExpanded(true, true)
        }
    }

    /**
     * The state most recently reached on any page, compared in onPageSelected.
     */
    private var lastAppBarState = EXPANDED_APP_BAR

    private fun saveAppBarState(state: Int) {
        lastAppBarState = state

        try {
            // The size check keeps the write inside the list while appBarState is still shorter
            // than the pages, such as before topics load.
            if ((appBarState?.size ?: 0) > binding.newsViewPager.currentItem)
                appBarState?.set(binding.newsViewPager.currentItem, state)
        } catch (e: Exception) {
            Timber.i(e.localizedMessage)
        }
    }

    companion object {
        const val EXPANDED_APP_BAR = 0
        const val COLLAPSED_APP_BAR = 1
    }

    // Make sure there is nobody still updating the topics db
    suspend fun getOrderedTabTopics(): ArrayList<TopicItem> {
        // Polls every 50 ms until appModel finishes saving topics, with no time limit, so the list
        // is not read mid-write.
        while (appModel.isSavingTopics)
            delay(50)

        val following = repo.getFollowedTopics(requireContext(), isNews = true).sortedBy { it.readOrder }
        val topics = arrayListOf<TopicItem>()
        try {
            // With zero followed topics there are no pages. With one, there is a single "Latest"
            // page built from that topic. With n topics there are n+1 pages: for ids a, b and c, a
            // "Latest" page with topicId "a,b,c" comes first, then a, b and c in readOrder.
            if (following.isEmpty()) {
                // nothing
            } else if (following.size == 1) {
                topics.add(following[0].copy(name = "Latest", isLatest = true))
            } else if (following.size > 1) {
                // The "Latest" tab carries the ids of all followed topics
                val topicIdsPlaceholder = following.joinToString(",") { it.topicId }
                topics.add(following[0].copy(name = "Latest", topicId = topicIdsPlaceholder, isLatest = true))
                topics.addAll(following)
            }
        } catch (e: Exception) {
            Timber.i(e.localizedMessage)
        }

        return topics
    }

    fun getPagerAdapter(topics: List<TopicItem>): FragmentPagerAdapter {
        // Only the visible page's fragment is moved to the resumed state. FragmentPagerAdapter
        // finds existing page fragments by getItemId, so a topic with the same hashCode reuses its
        // fragment instead of calling getItem again.
        return object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = topics.size

            override fun getItemId(position: Int): Long = topics[position].hashCode().toLong()

            override fun getPageTitle(position: Int) = topics.get(position).name

            override fun getItem(position: Int) = NewsFeedFragment.newInstance(topics[position])
        }
    }
}
