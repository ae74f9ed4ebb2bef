/*
 * Shows a help screen with up navigation, two tappable support phone numbers and a button that
 * opens a help web page. onCreateView creates the binding, which must exist before onViewCreated
 * wires the toolbar, the number labels and the click handlers onto it.
 */
package org.torrolia.flagship.feature.setting

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentHelpBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.util.launchUrlClickListener
import org.torrolia.flagship.util.toPhoneNumberIntent

class HelpFragment : BaseFragment() {
  private lateinit var binding: FragmentHelpBinding

  private val analytics: Analytics by inject()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentHelpBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolBar.setNavigationOnClickListener {
      findNavController().navigateUp()
    }
    with(binding.usPhoneNumber) {
      // The color span wraps the bold span, so the digits come out bold and in the primary color,
      // while " (option 3)", appended outside both spans, stays plain: the label reads
      // "800-555-0100 (option 3)".
      text = buildSpannedString {
        inSpans(
          ForegroundColorSpan(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
          )
        ) {
          inSpans(StyleSpan(Typeface.BOLD)) {
            append("800-555-0100")
          }
        }
        append(" (option 3)")
      }
    }
    binding.usPhoneNumber.setOnClickListener {
      // runCatching swallows any exception from startActivity, for example when no app can handle
      // the dial intent, so the tap then does nothing instead of crashing; keep this number in
      // step with the displayed one.
      runCatching {
        startActivity("800-555-0100".toPhoneNumberIntent())
      }
    }
    with(binding.internationalPhoneNumber) {
      text = buildSpannedString {
        inSpans(
          ForegroundColorSpan(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
          )
        ) {
          inSpans(StyleSpan(Typeface.BOLD)) {
            append("1-703-555-0100")
          }
        }
        append(" (option 3)")
      }
    }
    binding.internationalPhoneNumber.setOnClickListener {
      runCatching {
        startActivity("1-703-555-0100".toPhoneNumberIntent())
      }
    }
    binding.askQuestionButton.setOnClickListener {
      // The event is logged before the page opens; the handler built from help_url is invoked at
      // once with the tapped view.
      analytics.onAskAQuestion()
      launchUrlClickListener(this, getString(R.string.help_url)).invoke(it)
    }
  }
}
