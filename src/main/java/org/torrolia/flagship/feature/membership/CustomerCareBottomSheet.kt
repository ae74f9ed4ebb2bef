/*
 * Shows a fully expanded bottom sheet listing a US and an international customer-care phone
 * number, and starts a phone-number intent when either one is tapped. The binding is created in
 * onCreateView and wired in onViewCreated, so it must not be used before the view exists. Tapping
 * a number logs an analytics event before dialing, while tapping its title only dials.
 */
package org.torrolia.flagship.feature.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.BottomsheetCustomerCareBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.util.FullExpandBottomSheet
import org.torrolia.flagship.util.lifecycleActivity
import org.torrolia.flagship.util.toPhoneNumberIntent

class CustomerCareBottomSheet : FullExpandBottomSheet() {
  private lateinit var binding: BottomsheetCustomerCareBinding
  private val analytics: Analytics by inject()
  private val fragmentTag: String = "CustomerCareTag"
  private val internationalNumber = "+1-555-010-0123"
  private val usNumber = "1–555–010-0199"

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = BottomsheetCustomerCareBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.usPhoneNumberTitle.setOnClickListener {
      startDialer(usNumber)
    }

    binding.usPhoneNumber.apply {
      text = usNumber
      setOnClickListener {
        analytics.onCustomerCareUsNumber()
        startDialer(usNumber)
      }
    }

    binding.internationalPhoneNumberTitle.setOnClickListener {
      startDialer(internationalNumber)
    }

    binding.internationalPhoneNumber.apply {
      // The international number is inserted into a string resource, whereas the US number is
      // shown as it is.
      text = getString(R.string.customer_care_inter_number, internationalNumber)
      setOnClickListener {
        analytics.onCustomerCareInternationalNumber()
        startDialer(internationalNumber)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Reports the screen on every resume, so returning to the sheet logs it again.
    analytics.setScreen(lifecycleActivity, "customer_care")
  }

  private fun startDialer(number: String) {
    // Any exception from building or starting the intent is discarded, so a tap that no app can
    // handle does nothing visible.
    runCatching {
      startActivity(number.toPhoneNumberIntent())
    }
  }

  fun show(fragmentManager: FragmentManager) {
    // Skips showing if a fragment with this tag is already in the manager, which prevents repeated
    // calls from stacking duplicate sheets.
    if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
      show(fragmentManager, fragmentTag)
    }
  }
}
