/*
 * Runs the onboarding step where the user picks which push notification kinds to receive, using
 * three switches whose changes are recorded in the nav-graph-scoped onboarding model. After every
 * change the model's current selection decides whether the notify-me bottom sheet is hidden or
 * expanded. Both the skip and notify-me buttons finish onboarding, send the switch states plus
 * three fixed true flags to the activity-scoped app model, and turn on the allow, sound and badge
 * prefs. Once resumed, stored repository prefs are copied into the switches, which feeds any
 * changed value back through the same listener.
 */
package org.torrolia.flagship.feature.onboarding.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.databinding.FragmentPushNotificationsBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.onboarding.OnboardViewModel
import org.torrolia.flagship.util.lifecycleActivity

class PushNotificationsFragment :
    BaseFragment(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Each value is stored as a switch's tag so the single shared listener can tell which switch
     * changed.
     */
    enum class NotificationType {
        NEWS, DEADLINES, ARTICLES
    }

    /**
     * Scoped to the onboarding navigation graph, so the selection held here is shared with the
     * other destinations in that graph rather than tied to this fragment alone.
     */
    private val onboardModel by navGraphViewModels<OnboardViewModel>(R.id.onboardingGraph)
    /**
     * Scoped to the hosting activity, so it is the same instance other fragments of that activity
     * get.
     */
    private val appModel by viewModels<AppViewModel>(
        ownerProducer = { requireActivity() }
    )
    private val repo: Repository by inject()
    private val prefs: Prefs by inject()
    private val analytics: Analytics by inject()
    /**
     * Assigned in onCreateView; every listener below reads it, so none may run before the view is
     * inflated.
     */
    private lateinit var binding: FragmentPushNotificationsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPushNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipping still sends the switches' current states rather than clearing them, and
        // additionally records the skip pref, unlike the notify-me path.
        binding.skipNotificationsButton.setOnClickListener {
            onboardModel.onDoneOnBoarding()
            analytics.onOnboardingSkipNotifications()
            appModel.onSetPushNotifications(
                binding.breakingNewsSwitch.isChecked,
                binding.deadlinesSwitch.isChecked,
                binding.articlesSwitch.isChecked,
                true,
                true,
                true
            )
            prefs.setSkippedOnboardNotifications(true)
            prefs.setAllowNotification(true)
            prefs.setNotificationSound(true)
            prefs.setNotificationBadge(true)
        }
        // Tapping a title or description toggles its switch, which then reaches onCheckedChanged
        // like a direct tap.
        binding.breakingNewsTitle.setOnClickListener { binding.breakingNewsSwitch.toggle() }
        binding.breakingNewsDescription.setOnClickListener { binding.breakingNewsSwitch.toggle() }
        binding.deadlinesTitle.setOnClickListener { binding.deadlinesSwitch.toggle() }
        binding.deadlinesDescription.setOnClickListener { binding.deadlinesSwitch.toggle() }
        binding.articlesTitle.setOnClickListener { binding.articlesSwitch.toggle() }
        binding.articlesDescription.setOnClickListener { binding.articlesSwitch.toggle() }
        // Each switch carries its notification type as tag, read back in onCheckedChanged
        binding.breakingNewsSwitch.tag = NotificationType.NEWS
        binding.breakingNewsSwitch.setOnCheckedChangeListener(this)
        binding.deadlinesSwitch.tag = NotificationType.DEADLINES
        binding.deadlinesSwitch.setOnCheckedChangeListener(this)
        binding.articlesSwitch.tag = NotificationType.ARTICLES
        binding.articlesSwitch.setOnCheckedChangeListener(this)

        // Initial sheet state comes from the model; a null selection leaves the sheet in its
        // layout-defined state.
        setNotifyMeUi(onboardModel.getSelectedNotifications())
        binding.root.findViewById<View>(R.id.notifyMeButton).setOnClickListener {
            onboardModel.onDoneOnBoarding()
            analytics.onNotificationsFromOnboarding(
                binding.breakingNewsSwitch.isChecked,
                binding.deadlinesSwitch.isChecked,
                binding.articlesSwitch.isChecked,
                true,
                true,
                true
            )
            appModel.onSetPushNotifications(
                binding.breakingNewsSwitch.isChecked,
                binding.deadlinesSwitch.isChecked,
                binding.articlesSwitch.isChecked,
                true,
                true,
                true
            )
            prefs.setAllowNotification(true)
            prefs.setNotificationSound(true)
            prefs.setNotificationBadge(true)
        }
        // Restore the stored push notification preferences into the switches
        lifecycleScope.launchWhenResumed {
            // Runs once the fragment is resumed; null prefs leave the switches as they are.
            // Assigning isChecked calls onCheckedChanged only when the value actually changes, so
            // only differing switches update the model.
            val pushNotificationsPrefs = repo.getPushNotificationsPrefs()
            if (pushNotificationsPrefs != null) {
                binding.breakingNewsSwitch.isChecked = pushNotificationsPrefs.breakingNews
                binding.deadlinesSwitch.isChecked = pushNotificationsPrefs.upcomingDeadlines
                binding.articlesSwitch.isChecked = pushNotificationsPrefs.newRecommendedTitles
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If no activity is attached, the screen name is not reported.
        lifecycleActivity?.let {
            analytics.setScreen(it, "onboarding_alerts_notifications")
        }
    }

    /**
     * Null leaves the sheet untouched; an empty list hides it; any selection expands it. For
     * example, checking only NEWS gives [NEWS] and expands the sheet, then unchecking it gives an
     * empty list and hides it.
     */
    private fun setNotifyMeUi(notifications: List<NotificationType>?) {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.notifyMeBottomSheet)
        if (notifications != null) {
            if (notifications.isEmpty()) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null) {
            onboardModel.onNotificationChecked(
                buttonView.tag as NotificationType,
                isChecked
            )
        }
        // Runs even when buttonView is null, so the sheet always reflects the model's latest
        // selection.
        setNotifyMeUi(onboardModel.getSelectedNotifications())
    }

}
