/*
 * Shows one deadline in a dialog, with subclasses supplying which deadline through deadlineItem.
 * onCreateView inflates the binding, and onViewCreated then fills the title, date, about text and
 * optional more-info link. Add to Calendar logs an analytics event and starts the deadline's
 * calendar intent. Edit shows a placeholder toast for members and sends every other session state
 * to the membership gate. A coroutine then reads push-notification preferences and may replace the
 * default reminder text.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.databinding.FragmentDetailShrmDeadlineBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.toCalendarEventIntent
import org.torrolia.flagship.util.launchUrlClickListener
import org.torrolia.flagship.util.navigate

abstract class DetailShrmDeadlineFragment : DialogFragment() {
  private lateinit var binding: FragmentDetailShrmDeadlineBinding
  /**
   * Read once in onViewCreated, so a subclass must be able to supply it by then.
   */
  abstract val deadlineItem: DeadlineItem

  private val analytics by inject<Analytics>()
  private val sessionState by inject<LiveData<SessionState>>()
  private val repo by inject<Repository>()


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentDetailShrmDeadlineBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolBar.setNavigationOnClickListener {
      findNavController().navigateUp()
    }

    val deadline = deadlineItem

    binding.shrmTitle.text = deadline.title
    binding.shrmStartDate.text = deadline.formattedDate
    binding.shrmAbout.text = deadline.about

    // The about text is still assigned first, so null, empty or whitespace-only values just hide
    // both views.
    if (deadline.about.isNullOrBlank()) {
      binding.shrmAboutLabel.visibility = View.GONE
      binding.shrmAbout.visibility = View.GONE
    }

    val url = deadline.url
    url?.let { url ->
      binding.deadlineMoreInfo.setOnClickListener(launchUrlClickListener(this, url))
    }
    // A non-null url that fails URLUtil.isValidUrl keeps its listener but stays hidden, and a null
    // url is hidden too.
    binding.deadlineMoreInfo.visibility = if (URLUtil.isValidUrl(url)) View.VISIBLE else View.GONE

    binding.apply {
      // Stays "none" unless the preferences read below report upcomingDeadlines.
      shrmReminderText.text = "none"

      shrmAddToCalendar.setOnClickListener {
        analytics.onAddDeadlineToCalendar()
        startActivity(deadline.toCalendarEventIntent())
      }
      shrmEdit.setOnClickListener {
        // Any value other than MEMBER, including null before the LiveData has one, takes the gate
        // path.
        when (sessionState.value) {
          SessionState.MEMBER -> {
            Toast.makeText(view.context, "TODO:", Toast.LENGTH_SHORT).show()
          }
          else -> {
            analytics.onShowMembershipGate("add_deadline_reminders")
            val desc = getString(R.string.deadlines_become_member_description)
            navigate(
              MobileNavigationDirections.globalMemberGate(
                desc,
                "details_add_deadline"
              )
            )
          }
        }
      }
    }

    // A null preferences result or upcomingDeadlines being false leaves the reminder text
    // unchanged.
    lifecycleScope.launch {
      repo.getPushNotificationsPrefs()
        ?.run {
          if (upcomingDeadlines) binding.shrmReminderText.setText(R.string.on_due_date)
        }
    }
  }
}
