/*
 * Shows the settings screen by switching a ViewFlipper between progress, anonymous, signed-in and
 * error children. It wires buttons to navigation and outside URLs, and handles picking and
 * uploading a profile photo. The shared AppViewModel drives it: each non-anonymous sessionState
 * emission calls bindSessionStateUi, which starts a profile load and observes profileState. The
 * isUpdatingProfileImage flag links the photo picker to that observer. It changes what a loading
 * state and an error state show while an upload is in progress.
 */
package org.torrolia.flagship.feature.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.BuildConfig
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentSettingsBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.util.UrlManager
import org.torrolia.flagship.util.navigate
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * Implements View.OnClickListener so one onClick handles the notifications, help and version
 * views, each of which appears in both the member and non-member layouts.
 */
class SettingsFragment : BaseFragment(), View.OnClickListener {

    private val sessionState: LiveData<SessionState> by inject()

    /**
     * Scoped to the activity, so sign-out, deep link and profile state are shared with other
     * fragments of the same activity.
     */
    private val appModel: AppViewModel by viewModels({ requireActivity() })
    private val analytics: Analytics by inject()
    private val urlManager: UrlManager by inject()

    lateinit var binding: FragmentSettingsBinding
    private lateinit var retryButton: View
    private var easyImage: EasyImage? = null
    /**
     * Set when a photo is picked and cleared by bindImage or showErrorView. While set, loading
     * does not show the progress child, and an error shows a snackbar instead of the error child.
     */
    private var isUpdatingProfileImage = false

    /**
     * These values are used directly as ViewFlipper child indices, so they must match the order of
     * the flipper's children in the layout.
     */
    companion object {
        const val VIEW_PROGRESS_BAR = 0
        const val VIEW_ANONYMOUS = 1
        const val VIEW_SIGNED_IN = 2
        const val VIEW_SETTINGS_ERROR = 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        retryButton = binding.root.findViewById(R.id.retryButton)

        // Used by the profile image click to open the gallery, and again in onActivityResult to
        // read the picked files.
        easyImage = EasyImage.Builder(view.context)
            .setChooserTitle(getString(R.string.select_profile_photo))
            .setCopyImagesToPublicGalleryFolder(true)
            .allowMultiple(true)
            .build()

        // Emissions are ignored while signing out, so the view does not flip to anonymous partway
        // through. ANONYMOUS goes straight to its child, and any other state loads the profile.
        sessionState.observe(viewLifecycleOwner) {
            when {
                appModel.isSigningOut -> Unit
                it == SessionState.ANONYMOUS -> setView(VIEW_ANONYMOUS)
                else -> bindSessionStateUi(it)
            }
        }

        // A Settings reselect has nothing to scroll, but its signal is consumed so it does not
        // block the signals of later reselects.
        appModel.deepLink.observe(viewLifecycleOwner) {
            if (it?.tabDirection == getString(R.string.settings)) appModel.onDynamicLinkConsumed()
        }

        binding.signOutButton.setOnClickListener {
            appModel.signOut()
        }

        binding.notificationsNoMemButton.setOnClickListener(this)
        binding.notificationsButton.setOnClickListener(this)

        binding.helpNoMemButton.setOnClickListener(this)
        binding.helpButton.setOnClickListener(this)

        binding.signInSettingsButton.setOnClickListener {
            navigate(SettingsFragmentDirections.settingsToSignIn("settings_anonymous"))
        }

        binding.becomeMemberButton.setOnClickListener {
            urlManager.launchJoinShrmUrl(this)
        }

        // ANONYMOUS and REGISTERED log an analytics event and open the join URL. MEMBER and
        // MEMBER_EXPIRED open the renew URL instead.
        binding.profileBecomeMemberButton.setOnClickListener {
            when (sessionState.value) {
                SessionState.ANONYMOUS,
                SessionState.REGISTERED -> {
                    analytics.onJoinShrmSettingsScreen()
                    urlManager.launchJoinShrmUrl(this)
                }

                SessionState.MEMBER,
                SessionState.MEMBER_EXPIRED -> {
                    urlManager.launchRenewMemberUrl(this)
                }
                else -> Unit
            }
        }
        // The label comes from sessionState.value as it stands when the view is created. Null,
        // meaning nothing has been emitted yet, gets the become-a-member text.
        binding.profileBecomeMemberButton.setText(
            when (sessionState.value) {
                SessionState.REGISTERED,
                SessionState.ANONYMOUS,
                null -> R.string.become_a_member
                SessionState.MEMBER_EXPIRED,
                SessionState.MEMBER -> R.string.renew_now

            }
        )

        // Formatted from the build's version name and code and shown in both layouts, and tapping
        // either copy opens the debug screen.
        val versionPlaceholder = getString(R.string.version_placeholder, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)

        binding.nonMemVersion.text = versionPlaceholder
        binding.versionTextView.text = versionPlaceholder

        binding.nonMemVersion.setOnClickListener(this)
        binding.versionTextView.setOnClickListener(this)

        binding.accountDetailsButton.setOnClickListener {
            navigate(R.id.settingsToAccountDetails)
        }

        binding.membershipCertificationButton.setOnClickListener {
            navigate(R.id.settingsToCertification)
        }

        binding.profileImageView.setOnClickListener {
            easyImage?.openGallery(this)
        }
    }

    private fun bindSessionStateUi(sessionState: SessionState) {
        // The progress bar shows until the profile state arrives.
        binding.settingsViewFlipper.displayedChild = VIEW_PROGRESS_BAR

        // Member details are shown only for MEMBER and MEMBER_EXPIRED.
        binding.memberDetailGroup.isVisible = when (sessionState) {
            SessionState.ANONYMOUS,
            SessionState.REGISTERED -> false

            SessionState.MEMBER_EXPIRED,
            SessionState.MEMBER -> true
        }
        appModel.loadProfile()
        // An emission can carry a profile, an error and a loading flag together, and each is
        // checked separately. For example, after a photo pick the flag is true, so a loading
        // emission leaves the signed-in child in place. The next emission with a profile rebinds
        // the image and clears the flag.
        appModel.profileState.observe(viewLifecycleOwner) {
            it.hasProfile?.run {
                binding.memberNameTextView.text = fullName
                bindImage(profileImageUrl)
                bindMembershipInfo(this)
                setView(VIEW_SIGNED_IN)
            }

            if (it.hasError != null) {
                showErrorView()
            }

            if (it.isLoading && !isUpdatingProfileImage) {
                setView(VIEW_PROGRESS_BAR)
            }
        }
    }

    /**
     * During a photo upload, an error keeps the signed-in view, shows a snackbar and clears the
     * flag. Otherwise it shows the error child, whose retry button returns to progress and reloads
     * the profile.
     */
    private fun showErrorView() {
        if (isUpdatingProfileImage) {
            Snackbar.make(
                binding.profileImageView,
                R.string.unable_update_photo,
                Snackbar.LENGTH_SHORT
            ).show()
            isUpdatingProfileImage = false
        } else {
            setView(VIEW_SETTINGS_ERROR)
            retryButton.setOnClickListener {
                setView(VIEW_PROGRESS_BAR)
                appModel.loadProfile()
            }
        }
    }

    /**
     * Returns early if the fragment is no longer attached, since Glide needs a context. The image
     * is circle-cropped with a cross-fade, and the default profile icon shows while loading and on
     * failure.
     */
    private fun bindImage(url: String?) {
        if (context == null) return
        Glide.with(requireContext())
            .load(url)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.ic_icon_profile_default)
            .error(R.drawable.ic_icon_profile_default)
            .into(binding.profileImageView)

        // Clearing here ends the upload state once a profile with an image URL has been bound.
        isUpdatingProfileImage = false
    }

    /**
     * Leaves the ViewFlipper alone when the requested child is already displayed.
     */
    private fun setView(view: Int) {
        if (binding.settingsViewFlipper.displayedChild != view)
            binding.settingsViewFlipper.displayedChild = view
    }

    private fun bindMembershipInfo(profile: ProfileItem) {
        // Non-members get no expiry text. For an expired membership, the label turns red and the
        // expiry text is replaced by the expired wording with the same date.
        if (profile.isMember) {
            val membershipExpirationDate = profile.membershipExpirationDate
            binding.memberExpirationTextView.text =
                getString(R.string.expires_insert_date, membershipExpirationDate)

            if (profile.isMembershipExpired) {
                binding.activeMemberLabel.text = getString(R.string.membership_expired)
                binding.activeMemberLabel.setTextColor(Color.RED)
                binding.memberExpirationTextView.text =
                    getString(R.string.expired_insert_date, membershipExpirationDate)
            }
        }
    }

    override fun onClick(view: View) {
        when {
            // Views are matched by identity, so each layout's copy of a button leads to the same
            // destination.
            view == binding.notificationsNoMemButton || view == binding.notificationsButton -> {
                navigate(R.id.settingsToNotifications)
            }
            view == binding.helpNoMemButton || view == binding.helpButton -> {
                navigate(R.id.settingsToHelp)
            }
        }
        when (view) {
            binding.versionTextView, binding.nonMemVersion -> {
                // Uses navigateSafe so that a second tap, after the debug screen is already
                // current, does not navigate again.
                findNavController().navigateSafe(R.id.settingsToDebug)
            }
        }
    }

    // Navigates only when the action is known and doesn't lead to the current destination.
    fun NavController.navigateSafe(
        @IdRes resId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        navExtras: Navigator.Extras? = null
    ) {
        // Looks the action up on the current destination first, then on the graph. If the resolved
        // target is already the current destination, or no action is found, nothing happens.
        val destinationId = currentDestination?.getAction(resId)?.destinationId
            ?: graph.getAction(resId)?.destinationId
        if (destinationId != null && currentDestination?.id != destinationId) {
            navigate(resId, args, navOptions, navExtras)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        easyImage?.handleActivityResult(
            requestCode,
            resultCode,
            data,
            requireActivity(),
            object : DefaultCallback() {
                // Only the first picked file is uploaded, even though the builder allows several.
                // The flag is set before the upload starts, so the loading emissions it causes do
                // not show the progress child.
                override fun onMediaFilesPicked(imageFiles: Array<out MediaFile>, source: MediaSource) {
                    isUpdatingProfileImage = true
                    appModel.onUploadProfileImage(imageFiles.first())
                    // The activity result can arrive before the fragment resumes, so the snackbar
                    // waits until the fragment is resumed.
                    lifecycleScope.launchWhenResumed {
                        Snackbar.make(
                            binding.profileImageView,
                            R.string.updating_profile_photo,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }
        )
    }
}
