/*
 * Shows the onboarding step where the user picks news topics to follow, switching a view flipper
 * between loading, list and error-retry screens. Topic data and follow state live in an
 * OnboardViewModel scoped to the onboarding nav graph, while the activity-scoped AppViewModel
 * receives the final selection. A session observer starts a topic sync whenever the session is not
 * anonymous. After a 1200 ms delay once started, the fragment begins observing the model's state
 * and requests topics. Each state update with topics rebuilds the adapter and refreshes the
 * follow-count bottom sheet, which stays hidden while nothing is followed.
 */
package org.torrolia.flagship.feature.onboarding.topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentSelectTopicsBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.news.topics.TopicItem
import org.torrolia.flagship.feature.onboarding.OnboardViewModel
import org.torrolia.flagship.feature.onboarding.OnboardingFragmentDirections
import org.torrolia.flagship.util.lifecycleActivity
import org.torrolia.flagship.util.navigate

class SelectTopicsFragment : BaseFragment() {

    /**
     * Scoped to the onboarding graph's back stack entry, so the same instance is shared by the
     * screens inside that graph.
     */
    private val model: OnboardViewModel by navGraphViewModels(R.id.onboardingGraph)
    private val appModel: AppViewModel by viewModels({ requireActivity() })
    private val sessionState by inject<LiveData<SessionState>>()
    private val analytics by inject<Analytics>()
    private lateinit var binding: FragmentSelectTopicsBinding
    private lateinit var retryButton: View
    private lateinit var topicCountButton: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        binding = FragmentSelectTopicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retryButton = binding.root.findViewById(R.id.retryButton)
        topicCountButton = binding.root.findViewById(R.id.topicCountButton)

        // Fires for the value already held when observation begins and on every later change. Any
        // non-anonymous state, such as after returning from sign-in, shows the spinner, hides the
        // sign-in button and syncs topics.
        sessionState.observe(viewLifecycleOwner) { state ->
            if (state == SessionState.ANONYMOUS) return@observe
            showView(VIEW_LOADING)
            binding.signInButton.visibility = View.GONE
            model.syncTopics(requireContext())
        }

        retryButton.setOnClickListener { model.getTopics(requireContext()) }

        binding.signInButton.setOnClickListener {
            val dest = OnboardingFragmentDirections.onboardingToSignIn(
                "onboarding_follow_topics"
            )
            navigate(dest)
        }

        topicCountButton.setOnClickListener {
            // The non-null assertion throws if the model returns null. The bottom sheet holding
            // this button is only expanded by setTopicsFollowCountUi when the count is nonzero.
            val followedTopics = model.findFollowedTopics()!!
            appModel.saveTopicsAndSync(requireContext(), followedTopics, fromOnboarding = true)
            // The selection is handed to the app model before the onboarding model is told this
            // step is done.
            model.onDoneFollowingTopics()
        }

        binding.topicsRecyclerView.apply {
            isNestedScrollingEnabled = false
            // The column count comes from an integer resource, so it can differ by configuration.
            layoutManager = GridLayoutManager(
                view.context,
                resources.getInteger(R.integer.select_topic_columns)
            )
        }

        // Wait briefly before binding the topic list and the follow-count bottom sheet
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends while the view is below STARTED. If the view is destroyed
            // before 1200 ms pass, the topic observer is never attached and no fetch is made.
            delay(1200)
            bindTopicStateObserver()
            setTopicsFollowCountUi(model.followedTopicsCount())
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleActivity?.let {
            analytics.setScreen(it, "onboarding_follow_topics")
        }
    }

    private fun bindTopicStateObserver() {
        // Every emission that carries a topic list replaces the adapter and schedules the prompt
        // and snackbar coroutines again.
        model.state.observe(viewLifecycleOwner) { state ->
            state.hasTopicState?.topics?.let { topicList ->
                showView(VIEW_LIST)
                // Each toggle recounts followed topics through the model and redraws the bottom
                // sheet.
                binding.topicsRecyclerView.adapter =
                    TopicsAdapter(topicList) {
                        // onToggle
                        setTopicsFollowCountUi(model.followedTopicsCount())
                    }

                setTopicsFollowCountUi(model.followedTopicsCount())

                // Show sign-in prompt to an anonymous user after 500ms
                if (!model.userSkippedSignIn && sessionState.value == SessionState.ANONYMOUS) {
                    // Runs in the fragment's lifecycleScope rather than the view's. The activity
                    // check skips the dialog when the activity is gone or finishing.
                    lifecycleScope.launch {
                        delay(500)
                        if (lifecycleActivity != null && lifecycleActivity?.isFinishing != true) {
                            SignInPromptFragment().show(childFragmentManager)
                        }
                    }
                }

                // delay before checking if user has any topics followed
                lifecycleScope.launch {
                    delay(300)
                    showTopicsRestoredMessageIfSignedIn(topicList)
                }
            }

            // This check is independent of the list branch above, so a state with both topics and
            // an error ends on the retry screen.
            if (state.hasTopicState?.hasError == true) showView(VIEW_ERROR_RETRY)

            if (
                state.hasTopicState?.isUserSkipSignIn == true &&
                sessionState.value == SessionState.ANONYMOUS
            ) {
                binding.signInButton.visibility = View.VISIBLE
            }
        }

        // Requested right after the observer is attached; the retry button calls the same method.
        model.getTopics(requireContext())
    }

    private fun showTopicsRestoredMessageIfSignedIn(topicList: List<TopicItem>) {
        // Shown only to signed-in users with at least one followed topic, and anchored to the
        // bottom sheet so it appears above it.
        if (sessionState.value != SessionState.ANONYMOUS &&
            topicList.any { it.isFollowed }
        ) {
            Snackbar.make(
                topicCountButton,
                R.string.your_news_topics_restored,
                Snackbar.LENGTH_LONG
            ).also {
                it.anchorView = binding.topicCountBottomSheet
                it.show()
            }
        }
    }

    /**
     * screenIndex is one of the companion constants, used directly as the flipper's child index.
     */
    private fun showView(screenIndex: Int) {
        if (binding.topicsViewFlipper.displayedChild != screenIndex) {
            binding.topicsViewFlipper.displayedChild = screenIndex
        }
    }

    private fun setTopicsFollowCountUi(count: Int) {
        val bottomSheet = BottomSheetBehavior.from(binding.topicCountBottomSheet)
        // For example, a count of 0 shows the intro title and hides the sheet and spacer. A count
        // of 3 formats the plural text with 3 and expands the sheet.
        if (count == 0) {
            binding.topicsTitle.text = getString(R.string.select_topics_info_title)
            // Hide bottom sheet when no topics are followed
            bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
            binding.spacer.visibility = View.GONE
        } else {
            binding.topicsTitle.text = getString(R.string.confirm_topics_message)
            topicCountButton.text = resources.getQuantityString(
                R.plurals.follow_topics,
                count,
                count
            )
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            binding.spacer.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Child positions in topicsViewFlipper, passed to showView.
         */
        const val VIEW_LOADING = 0
        const val VIEW_LIST = 1
        const val VIEW_ERROR_RETRY = 2
    }
}
