/*
 * Shows the user's membership and certification status and sends the action buttons to external
 * pages. onCreateView must run first, because it creates the binding that every other method uses.
 * onViewCreated picks the membership panel from the current session value, wires the buttons and
 * observes the profile state held in the activity-wide AppViewModel. Each profile it emits goes
 * through bindInfo. Either a profile or an error turns off the pull-to-refresh spinner.
 */
package org.torrolia.flagship.feature.setting

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentCertificationBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.util.UrlManager
import org.torrolia.flagship.util.launchUrlClickListener

class CertificationFragment : BaseFragment() {

    private lateinit var binding: FragmentCertificationBinding
    /**
     * The model is scoped to the activity, so the profile state is shared with other fragments of
     * that activity rather than created for this one.
     */
    private val appModel: AppViewModel by viewModels({ requireActivity() })
    private val sessionState: LiveData<SessionState> by inject()
    private val analytics: Analytics by inject()
    private val urlManager: UrlManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        binding = FragmentCertificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        binding.toolBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.refreshLayout.setOnRefreshListener {
            // The spinner stays on until profileState emits a profile or an error.
            appModel.loadProfile(false, true)
        }
        // The session value is read once here, not observed. A null value counts as not MEMBER, so
        // it shows the join panel and hides the renew panel.
        binding.becomeMemberHolder.isVisible = (sessionState.value != SessionState.MEMBER)
        binding.renewMembershipHolder.isVisible = (sessionState.value == SessionState.MEMBER)
        binding.becomeAMemberButton.setOnClickListener {
            analytics.onJoinShrmFromCertificationScreen()
            urlManager.launchJoinShrmUrl(this)
        }

        binding.renewMembershipButton.setOnClickListener {
            analytics.onRenewMembershipFromSettings()
            launchUrlClickListener(
                this,
                "https://store.vendor.example/membership?leadsource=103%20APPMEM&utm_source=app&utm_medium=digital&utm_campaign=mem_retention~app~account"
            ).invoke(it)
        }
        // Observing with viewLifecycleOwner stops the callbacks when the view is destroyed, so
        // they never touch a binding from an earlier view.
        appModel.profileState.observe(viewLifecycleOwner) { state ->
            state.hasProfile?.let { bindInfo(it) }
            state.hasError?.let {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun bindInfo(item: ProfileItem) {

        // Expiration views are filled only for members; for anyone else they keep whatever the
        // layout sets.
        if (item.isMember) {
            binding.membershipExpiration.text = item.membershipExpirationDate
            if (item.isMembershipExpired) {
                binding.membershipExpiration.setTextColor(Color.RED)
                binding.membershipExpireDateLabel.setTextColor(Color.RED)
                binding.membershipExpireDateLabel.text = getString(R.string.expired)
            }
        }

        // The group and button show when certificationIsNotEmpty holds, and the empty group shows
        // when certificationIsEmpty holds.
        binding.certificationGroup.isVisible = item.certificationIsNotEmpty()
        binding.certificationEmptyGroup.isVisible = item.certificationIsEmpty()
        binding.certificationButton.isVisible = item.certificationIsNotEmpty()

        if (item.certificationIsNotEmpty()) {
            binding.startDate.text = item.certificationStartDate()
            binding.endDate.text = item.certificationEndDate()
            binding.certificationTitle.text = item.certificationTitle
            binding.certificationButton.isVisible = true
            // An expired certification turns the end date red and relabels the button to
            // recertify; otherwise the button offers to manage the certification.
            if (item.isCertificationExpired) {
                binding.endDateLabel.setTextColor(Color.RED)
                binding.endDate.setTextColor(Color.RED)
                binding.certificationButton.text = getString(R.string.recertify_now)
            } else {
                binding.certificationButton.text = getString(R.string.manage_certification)
            }

            // setOnClickListener replaces any earlier listener, so repeated profile emissions do
            // not stack click handlers.
            binding.certificationButton.setOnClickListener {
                analytics.onGetCertifiedFromSettings()
                launchUrlClickListener(this, "https://play.google.com/store/apps/details?id=org.torrolia.certification&hl=en_US").invoke(it)
            }

        } else {
            binding.certEmptyButton.setOnClickListener {
                analytics.onGetCertifiedFromSettings()
                launchUrlClickListener(this, "https://play.google.com/store/apps/details?id=org.torrolia.certification&hl=en_US").invoke(it)
            }
        }
        // This stops the spinner once a profile has been bound, matching the error path in the
        // observer.
        binding.refreshLayout.isRefreshing = false
    }
}
