/*
 * Shows the signed-in user's profile from an activity-scoped AppViewModel and lets the user change
 * their photo, open the web account page, or email an account removal request. The binding is
 * inflated in onCreateView and Glide is created in onCreate, so both exist before onViewCreated
 * uses them. onViewCreated wires the click listeners, builds the EasyImage picker, observes
 * profileState and starts a load. Each state emission may bind the profile, show an error
 * snackbar, or turn on the refresh spinner. A picked photo comes back through onActivityResult,
 * and EasyImage passes it to the model for upload.
 */
package org.torrolia.flagship.feature.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentAccountDetailsBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.AppViewModel.ProfileError
import org.torrolia.flagship.util.launchUrlClickListener
import org.torrolia.flagship.util.otherwise
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class AccountDetailsFragment : BaseFragment() {

    /**
     * Created from the fragment in onCreate, so Glide's requests follow this fragment's lifecycle.
     */
    private lateinit var glide: RequestManager
    /**
     * Stays null until onViewCreated builds it, so a result that arrives earlier is skipped by the
     * safe calls.
     */
    private var easyImage: EasyImage? = null
    /**
     * Holds the last error snackbar so that pull-to-refresh can dismiss it before reloading.
     */
    private var snackbar: Snackbar? = null
    private lateinit var binding: FragmentAccountDetailsBinding
    /**
     * The owner is the activity, so this fragment shares one model instance with the activity and
     * keeps it when the fragment is recreated.
     */
    private val model: AppViewModel by viewModels({ requireActivity() })
    private val analytics: Analytics by inject()
    private var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        glide = Glide.with(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAccountDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * ACTION_SENDTO with mailto: data limits matches to email apps. The resolveActivity check
     * shows a toast when no app matches, and the catch covers a start that still fails.
     */
    fun composeEmail(to: Array<String>, subject: String, body: String){
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, to)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
            }
            //send mail to client
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(activity, "There is no mail app installed.", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // One listener serves both the change-password and edit-settings buttons, so both open the
        // same account page after logging their own analytics events.
        val editEmailOrPasswordClickListener = launchUrlClickListener(this, "https://www.membership.example/my/account/")
        binding.deleteAccountEdit.setOnClickListener {
            //Send the email to client to delete the account.
            composeEmail(
                arrayOf("support@membership.example"),
                "Account Removal Request",
                ""
            )
        }
        binding.changePassword.setOnClickListener {
            analytics.onChangePasswordClicked()
            editEmailOrPasswordClickListener(it)
        }
        binding.settingsEdit.setOnClickListener {
            analytics.onAccountDetailsEditClick()
            editEmailOrPasswordClickListener(it)
        }
        // Multiple selection is allowed, but onActivityResult uploads only the first picked file.
        easyImage = EasyImage.Builder(view.context)
            .setChooserTitle(getString(R.string.select_profile_photo))
            .setCopyImagesToPublicGalleryFolder(true)
            .allowMultiple(true)
            .build()


        // The photo and the caption share this listener, so tapping either logs the same event and
        // opens the gallery.
        val pickImageClickListener = View.OnClickListener {
            analytics.onChangeProfilePhoto()
            easyImage?.openGallery(this)
        }
        binding.profileImageView.setOnClickListener(pickImageClickListener)
        binding.changeProfileText.setOnClickListener(pickImageClickListener)

        // Restores the spinner when a load is already running, for example after the view is
        // recreated.
        binding.refreshLayout.isRefreshing = model.isLoadingProfile
        binding.refreshLayout.setOnRefreshListener {
            snackbar?.dismiss()
            model.loadProfile(false, true)
        }
        // A single state can carry a profile, an error and a loading flag together. isLoading only
        // turns the spinner on, and only bindProfile and showError turn it off.
        model.profileState.observe(viewLifecycleOwner) { profileState ->
            profileState.hasProfile?.let(::bindProfile)
            profileState.hasError?.let(::showError)
            if (profileState.isLoading) {
                binding.refreshLayout.isRefreshing = true
            }
        }
        // Runs with default arguments each time the view is created.
        model.loadProfile()
    }

    /**
     * Stops the spinner and shows error.cause for a long duration. The retry action reloads the
     * profile for LOAD_PROFILE and retries the photo upload for any other error.
     */
    private fun showError(error: ProfileError) {
        binding.refreshLayout.isRefreshing = false
        // Create snack bar Notification
        snackbar = Snackbar.make(
            binding.refreshLayout,
            error.cause,
            Snackbar.LENGTH_LONG
        ).setAction(R.string.try_again) {
            when (error) {
                ProfileError.LOAD_PROFILE -> {
                    model.loadProfile()
                }
                else -> {
                    model.onUploadProfileImage()
                }
            }
        }.also {
            it.show()
        }

    }


    /**
     * The photo is requested only when a URL exists. Otherwise the image view keeps whatever it
     * showed before.
     */
    private fun bindProfile(profile: ProfileItem) {
        if (profile.profileImageUrl != null) {
            //eplicitly specify the radius in px
            val radius = resources.getDimension(R.dimen.account_details_profile_img_radius)
            glide
                .load(profile.profileImageUrl)
                .transform(
                    CenterCrop(),
                    RoundedCorners(radius.toInt())
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_icon_profile_default)
                .error(R.drawable.ic_icon_profile_default)
                .into(binding.profileImageView)
        }
        email = profile.email.toString()
        binding.email.text = profile.email otherwise { "N/A" }
        binding.specialty.text = profile.specialty otherwise { "N/A" }
        binding.positionLevel.text = profile.positionLevel otherwise { "N/A" }
        binding.directReports.text = profile.directReports otherwise { "N/A" }
        binding.companySize.text = profile.companySize otherwise { "N/A" }
        binding.hrDepartmentSize.text = profile.hrDeptSize otherwise { "N/A" }
        // A null flag counts as false and is shown as "No".
        binding.international.text = if (profile.international == true) "Yes" else "No"
        binding.jobBossTitle.text = profile.bossJobTitle otherwise { "N/A" }
        binding.industry.text = profile.industry otherwise { "N/A" }
        binding.unionized.text = if (profile.unionized == true) "Yes" else "No"

        // Binding the profile ends the refresh and shows the details holder.
        binding.refreshLayout.isRefreshing = false
        binding.accountDetailsHolder.visibility = View.VISIBLE
    }

    /**
     * Hands the result to EasyImage. Only the picked-files callback is overridden, so other
     * outcomes use DefaultCallback's handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Will rise only of easyImage created
        easyImage?.handleActivityResult(
            requestCode, resultCode, data, requireActivity(),
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    model.onUploadProfileImage(imageFiles.first())
                }
            })
    }
}
