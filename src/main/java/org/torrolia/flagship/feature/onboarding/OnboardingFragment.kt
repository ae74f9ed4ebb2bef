/*
 * Hosts the onboarding pages in a vertical pager that the user cannot swipe. The pager moves only
 * in response to the view model's state: a next-step event scrolls it, and finishing navigates to
 * the news screen.
 */
package org.torrolia.flagship.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import org.koin.android.ext.android.getKoinScope
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentOnboardingBinding
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.util.navigate
import org.torrolia.flagship.util.smoothScrollUp

class OnboardingFragment : BaseFragment() {

    private lateinit var binding: FragmentOnboardingBinding

    /**
     * Scoped to the onboarding navigation graph, so the instance lives as long as that graph is on
     * the back stack, not just this fragment.
     */
    private val model: OnboardViewModel by navGraphViewModels(R.id.onboardingGraph) {
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?
    ): View = FragmentOnboardingBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        binding.onboardingViewPager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            isUserInputEnabled = false
            adapter = OnboardingPager(childFragmentManager, lifecycle)
        }

        model.state.observe(viewLifecycleOwner) { state ->
            if (state.isNextStep)
                binding.onboardingViewPager.smoothScrollUp(ONBOARD_SLIDE_DURATION)
            if (state.isDoneOnboarding)
                navigate(R.id.globalToNews)
        }

        // Starts fetching topics as soon as the view exists. The view model ignores the call while
        // a load runs or once topics are cached.
        model.getTopics(requireContext())
    }

    companion object {
        /**
         * Duration passed to smoothScrollUp for each step.
         */
        const val ONBOARD_SLIDE_DURATION = 1200L
    }
}
