/*
 * Shows the onboarding sign-in prompt as a bottom sheet that opens fully expanded. Skip, cancel,
 * join and sign-in each set userSkippedSignIn on the OnboardViewModel shared across the onboarding
 * navigation graph. Sign-in also dismisses the sheet and then navigates to the sign-in screen with
 * origin "onboarding_prompt". Join leaves the sheet open and hands off to UrlManager.
 */
package org.torrolia.flagship.feature.onboarding.topics

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.BottomsheetSignInPromptBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.onboarding.OnboardViewModel
import org.torrolia.flagship.feature.onboarding.OnboardingFragmentDirections
import org.torrolia.flagship.util.UrlManager

class SignInPromptFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to onboardingGraph, so this is the same instance that other fragments using that
     * graph scope get.
     */
    private val model: OnboardViewModel by navGraphViewModels(R.id.onboardingGraph)
    private lateinit var binding: BottomsheetSignInPromptBinding
    private val fragmentTag = "SignInPromptFragment"
    private val analytics: Analytics by inject()
    private val urlManager: UrlManager by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view can only be looked up once the dialog is shown, so expansion waits for
        // the show listener. The !! assumes the Material bottom-sheet container id is present.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            BottomSheetBehavior.from(bottomSheet!!).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetSignInPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * This runs for a back press or an outside tap but not for dismiss(), so skipPrompt sets the
     * flag itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        model.userSkippedSignIn = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.skipButton.setOnClickListener { skipPrompt() }
        binding.becomeMemberButton.setOnClickListener {
            analytics.onJoinShrmFromOnboardingOverlay()
            model.userSkippedSignIn = true
            urlManager.launchJoinShrmUrl(this)
        }
        binding.signInButton.setOnClickListener {
            skipPrompt()
            findNavController().navigate(
                OnboardingFragmentDirections.onboardingToSignIn("onboarding_prompt")
            )
        }
    }

    private fun skipPrompt() {
        model.userSkippedSignIn = true
        dismiss()
    }

    /**
     * The tag check stops a second copy from stacking when one is already added. runCatching
     * swallows any exception thrown by show, so a failed attempt leaves no prompt and raises no
     * error.
     */
    fun show(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            runCatching {
                show(fragmentManager, fragmentTag)
            }
        }
    }
}
