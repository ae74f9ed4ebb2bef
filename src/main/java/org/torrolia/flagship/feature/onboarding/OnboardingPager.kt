/*
 * Supplies the three onboarding pages to a ViewPager2: the intro at position 0, topic selection at
 * 1, and push notification setup for any other position. FragmentStateAdapter creates each page
 * fresh when it is needed.
 */
package org.torrolia.flagship.feature.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.torrolia.flagship.feature.onboarding.notifications.PushNotificationsFragment
import org.torrolia.flagship.feature.onboarding.topics.SelectTopicsFragment

class OnboardingPager(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle)  {
    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IntroFragment()
            1 -> SelectTopicsFragment()
            else -> PushNotificationsFragment()
        }
    }
}
