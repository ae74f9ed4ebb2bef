/*
 * Shows the membership gate, with a join button that opens an external sign-up page, a sign-in
 * button and a dismiss button. Session state drives the screen: it hides sign-in for registered or
 * lapsed members, shows it for anonymous users and closes the screen once the user is a member. An
 * optional custom message from the navigation arguments replaces the description text.
 */
package org.torrolia.flagship.feature.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.databinding.FragmentBecomeMemberBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.util.UrlManager
import org.torrolia.flagship.util.navigate

class BecomeMemberFragment: BaseFragment() {

    /**
     * Set in onCreateView, and reading it before then throws.
     */
    private lateinit var binding: FragmentBecomeMemberBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBecomeMemberBinding.inflate(inflater, container, false)

        return binding.root
    }

    private val args: BecomeMemberFragmentArgs by navArgs()
    private val sessionState: LiveData<SessionState> by inject()
    private val analytics: Analytics by inject()
    private val urlManager: UrlManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lifts the root view along z so it draws above views with lower elevation.
        ViewCompat.setTranslationZ(requireView(), 101f)

        args.customMessage?.let { binding.joinShrmDescription.text = it }

        binding.maybeLaterButton.setOnClickListener { findNavController().navigateUp() }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and the
        // current session value is delivered when observation starts.
        sessionState.observe(viewLifecycleOwner) {
            when(it) {
                SessionState.REGISTERED, SessionState.MEMBER_EXPIRED -> {
                    binding.signInButton.visibility = View.GONE
                }
                SessionState.ANONYMOUS -> binding.signInButton.visibility = View.VISIBLE
                SessionState.MEMBER -> findNavController().navigateUp()
                else -> Unit
            }
        }
        binding.becomeAMemberButton.setOnClickListener {
            analytics.onJoinShrmFromMembershipGate()
            urlManager.launchJoinShrmUrl(this)
        }
        binding.signInButton.setOnClickListener {
            // The origin argument is passed on to the sign-in destination unchanged.
            navigate(
                BecomeMemberFragmentDirections.memberGateToSignIn(
                    args.origin
                )
            )
        }
    }
}
