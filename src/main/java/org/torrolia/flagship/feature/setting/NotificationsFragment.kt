/*
 * Holds the settings screen where the user turns the push-notification categories and their
 * delivery options on or off. Each row click goes to its switch, and the allow switch shows or
 * hides the sound and badge rows. After the view is created, stored preferences are read from the
 * repository into the switches, and isLoaded is then set. Each later pause sends the six switch
 * states to analytics and the shared view model, and writes the allow, sound and badge states to
 * Prefs.
 */
package org.torrolia.flagship.feature.setting

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.databinding.FragmentNotificationsBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.util.invert

class NotificationsFragment : BaseFragment() {

    /**
     * Scoped to the activity through requireActivity(), so this fragment uses the same model
     * instance as other fragments in that activity.
     */
    private val appModel: AppViewModel by viewModels({ requireActivity() })
    private val repo: Repository by inject()
    private val analytics: Analytics by inject()
    private val prefs: Prefs by inject()
    private lateinit var binding: FragmentNotificationsBinding
    /**
     * Stays false until the stored preferences are applied, so a pause before then skips saving
     * and doesn't overwrite them with the layout's defaults.
     */
    private var isLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Tapping anywhere on a row calls invert on that row's switch instead of requiring a tap
        // on the switch itself.
        binding.breakingNewsRoot.setOnClickListener {
            binding.breakingNewsSwitch.invert()
        }
        binding.deadlinesRoot.setOnClickListener {
            binding.deadlinesSwitch.invert()
        }
        binding.articlesRoot.setOnClickListener {
            binding.articlesSwitch.invert()
        }
        binding.allowNotifications.setOnClickListener {
            binding.allowNotificationsSwitch.invert()
        }
        binding.badges.setOnClickListener { binding.badgessSwitch.invert() }
        binding.sound.setOnClickListener { binding.soundSwitch.invert() }

        binding.allowNotificationsSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked){
                binding.sound.visibility = View.VISIBLE
                binding.badges.visibility = View.VISIBLE
            } else {
                binding.sound.visibility = View.GONE
                binding.badges.visibility = View.GONE
            }
        }
        Log.d("Main", " " + prefs.getAppState())
        // Load the stored push preferences into the switches
        isLoaded = false
        // Starts only once the fragment is resumed. If the repository returns null, the switches
        // keep their layout values, yet isLoaded still becomes true, so the next pause saves those
        // values.
        lifecycleScope.launchWhenResumed {
            repo.getPushNotificationsPrefs()?.let {
                binding.breakingNewsSwitch.isChecked = it.breakingNews
                binding.deadlinesSwitch.isChecked = it.upcomingDeadlines
                binding.articlesSwitch.isChecked = it.newRecommendedTitles
                binding.allowNotificationsSwitch.isChecked = it.allowNotifications
                binding.badgessSwitch.isChecked = it.badges
                binding.soundSwitch.isChecked = it.sound
                // Sets visibility directly because the listener doesn't fire when the stored value
                // equals the switch's current state.
                if (!it.allowNotifications) {
                    binding.sound.visibility = View.GONE
                    binding.badges.visibility = View.GONE
                } else {
                    binding.sound.visibility = View.VISIBLE
                    binding.badges.visibility = View.VISIBLE
                }
            }
            isLoaded = true
        }
    }

    /**
     * Saving happens on every pause once the stored preferences have loaded, whether or not
     * anything changed, so leaving the screen commits what the switches show. Leaving before then
     * keeps the stored preferences, not the layout's defaults.
     */
    override fun onPause() {
        super.onPause()
        if (isLoaded) saveOptions()
    }

    private fun saveOptions() {
        // Analytics and the view model get the same six states in the same order: breaking news,
        // deadlines, articles, allow, badges, sound.
        analytics.onNotificationsFromSettings(
            binding.breakingNewsSwitch.isChecked,
            binding.deadlinesSwitch.isChecked,
            binding.articlesSwitch.isChecked,
            binding.allowNotificationsSwitch.isChecked,
            binding.badgessSwitch.isChecked,
            binding.soundSwitch.isChecked
        )
        appModel.onSetPushNotifications(
            binding.breakingNewsSwitch.isChecked,
            binding.deadlinesSwitch.isChecked,
            binding.articlesSwitch.isChecked,
            binding.allowNotificationsSwitch.isChecked,
            binding.badgessSwitch.isChecked,
            binding.soundSwitch.isChecked
        )
        // Of the six states, only allow, sound and badge are also written locally to Prefs.
        prefs.setAllowNotification(binding.allowNotificationsSwitch.isChecked)
        prefs.setNotificationSound(binding.soundSwitch.isChecked)
        prefs.setNotificationBadge(binding.badgessSwitch.isChecked)
    }
}
