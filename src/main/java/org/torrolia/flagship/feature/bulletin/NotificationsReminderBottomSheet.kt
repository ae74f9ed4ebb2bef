/*
 * Shows a bottom sheet asking the user to turn on push notifications. The notify-me button sends a
 * full opt-in to the activity-scoped AppViewModel, and the not-now button only writes a
 * preference; both then dismiss the sheet.
 */
package org.torrolia.flagship.feature.bulletin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import org.koin.android.ext.android.inject
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.databinding.BottomsheetNotificationsReminderBinding
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.util.FullExpandBottomSheet

class NotificationsReminderBottomSheet : FullExpandBottomSheet() {

  private lateinit var binding: BottomsheetNotificationsReminderBinding
  private val prefs by inject<Prefs>()
  /**
   * The view model is scoped to the activity, so this sheet shares its instance with the activity
   * and any other fragment that uses the same owner.
   */
  private val appModel: AppViewModel by viewModels({ requireActivity() })

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The lateinit binding is only set here, so touching it before onCreateView throws.
    binding = BottomsheetNotificationsReminderBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.reminderNotifyMeButton.setOnClickListener {
      // Allows notifications, badges and sound, with all three kinds on.
      appModel.onSetPushNotifications(true, true, true, true, true, true)
      dismiss()
    }

    binding.reminderNotNowButton.setOnClickListener {
      prefs.setSkippedOnboardNotifications(false)
      dismiss()
    }
  }

  fun show(fragmentManager: FragmentManager) {
    // The fixed tag lets callers find this sheet again through the FragmentManager.
    show(fragmentManager, "NotificationsBottomSheet")
  }
}
