/*
 * Shows a looping carousel of three intro cards and keeps a dot indicator in step with it. The
 * adapter reports 600 positions and maps each one onto the card list modulo 3. The pager opens in
 * the middle so the user can swipe either way. The indicator is bound to a hidden second pager
 * whose adapter holds one empty fragment per card, which gives it its usual dot look. A coroutine
 * that runs only while the fragment is resumed advances the carousel every 3400 ms. It is
 * cancelled on pause and when the continue button passes control to the onboarding view model
 * shared across the navigation graph.
 */
package org.torrolia.flagship.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.CardviewIntroBinding
import org.torrolia.flagship.databinding.FragmentIntroBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.util.lifecycleActivity
import org.torrolia.flagship.util.smoothScrollNext

/**
 * Looping carousel fragment that provides a general overview of the features
 */
class IntroFragment : BaseFragment() {

    private lateinit var binding: FragmentIntroBinding

    private val analytics by inject<Analytics>()

    private val model: OnboardViewModel by navGraphViewModels(R.id.onboardingGraph)

    /**
     * Holds the running auto-scroll loop so that onPause and the continue button can cancel it.
     * startAutoScroll checks it so that no second loop starts.
     */
    private var autoScroll: Job? = null

    data class Card(@StringRes val title: Int, @StringRes val description: Int, @DrawableRes val icon: Int)

    /**
     * Lazy because resources need an attached fragment. The value is first read when a slide runs,
     * which only happens while the fragment is resumed.
     */
    private val animationDuration by lazy {
        resources.getInteger(R.integer.slide_anim_duration).toLong()
    }

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CardviewIntroBinding.bind(view)

        internal fun bind(card: Card) {
            binding.title.setText(card.title)
            binding.description.setText(card.description)
            binding.introIcon.setImageResource(card.icon)
        }
    }

    class IntroAdapter(private val cards: ArrayList<Card>) : RecyclerView.Adapter<CardViewHolder>() {
        /**
         * A fixed count rather than a true loop, so the carousel has ends. Starting at 300 leaves
         * 300 pages on the left and 299 on the right.
         */
        override fun getItemCount() = 600
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.cardview_intro, parent, false)
            return CardViewHolder(layout)
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            // The index wraps over three cards, so the list must hold at least three. For example,
            // position 301 gives 301 % 3 = 1, the alerts card.
            val card = cards[position % 3]
            holder.bind(card)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) =
        FragmentIntroBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.introViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val cards = arrayListOf(
            Card(
                R.string.personalized_news,
                R.string.intro_news_description,
                R.drawable.intro_icon_customize_news
            ),
            Card(R.string.alerts_n_deadlines, R.string.intro_alerts_description, R.drawable.intro_icon_alerts),
            Card(
                R.string.bookmarks_n_notes,
                R.string.intro_bookmarks_notes_description,
                R.drawable.intro_icon_bookmarks
            )
        )

        IntroAdapter(cards).apply {
            binding.introViewPager.adapter = this
            binding.continueButton.setOnClickListener {
                autoScroll?.cancel()
                model.onNextStep()
            }
            // 600 / 2 = 300 and 300 % 3 = 0, so the first card shows first. Passing false jumps
            // there without an animation.
            binding.introViewPager.setCurrentItem(this.itemCount / 2, false)
        }
        binding.introViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps the carousel position onto a dot. For example, 302 % 3 = 2 lights the third
                // dot, the same card the adapter bound.
                binding.indicator.animatePageSelected(position % cards.size)
            }
        })
        // Make no-op adapter to use default indicator look and feel
        val noOpAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return cards.size
            }

            override fun createFragment(position: Int): Fragment {
                return Fragment()
            }
        }
        binding.noOpViewPager.adapter = noOpAdapter
        binding.indicator.setViewPager(binding.noOpViewPager)
        // Lets the indicator redraw its dots if the hidden adapter's item count changes.
        noOpAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        startAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated has already started the loop. The check inside startAutoScroll makes this
        // call a no-op while that loop is still active, and restarts scrolling after onPause
        // cancelled it.
        startAutoScroll()
        lifecycleActivity?.let {
            analytics.setScreen(it, "onboarding_info_carousel")
        }
    }

    private fun startAutoScroll() {
        // `!= true` covers both a null job (never started) and a job that was cancelled or has
        // finished.
        if (autoScroll?.isActive != true) {
            // launchWhenResumed suspends the block whenever the lifecycle drops below RESUMED, so
            // no slide runs while the fragment is paused or stopped.
            autoScroll = lifecycleScope.launchWhenResumed {
                while (isActive) {
                    delay(3400L)
                    animateToNextCard()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        autoScroll?.cancel()
    }

    private suspend fun animateToNextCard() {
        binding.introViewPager.also {
            // While a fake drag is in progress, that tick's slide is skipped and the next one is
            // tried after the following delay.
            if (!it.isFakeDragging) {
                // Touch is blocked while the slide runs so a swipe cannot fight the programmatic
                // scroll. It is turned back on once the animation's duration has passed, or when the
                // loop is cancelled during it.
                it.isUserInputEnabled = false
                try {
                    it.smoothScrollNext(animationDuration)
                    delay(animationDuration)
                } finally {
                    it.isUserInputEnabled = true
                }
            }
        }
    }
}
