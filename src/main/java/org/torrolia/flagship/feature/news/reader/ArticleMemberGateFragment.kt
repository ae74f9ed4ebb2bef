/*
 * Shows a gate screen that offers sign-in and either joining or renewing a membership, depending
 * on the current session. onCreateView inflates the layout into binding, and onViewCreated then
 * uses SessionManager to set which controls appear and what they do. The sign-in button is hidden
 * for expired members and registered-only users, and the other button then gets extra top margin.
 * An expired member sees a renew label, and a click launches the renewal URL. Anyone else who
 * clicks logs an analytics event and launches the join URL.
 */
package org.torrolia.flagship.feature.news.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentArticleMemberGateBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.util.UrlManager
import org.torrolia.flagship.util.navigate

class ArticleMemberGateFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before
     * onCreateView has run.
     */
    private lateinit var binding: FragmentArticleMemberGateBinding
    private val analytics: Analytics by inject()
    private val urlManager: UrlManager by inject()
    private val sessionManager: SessionManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArticleMemberGateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden when either session check is true, for example an expired member or a user who is
        // only registered; visible in every other case.
        binding.signInButton.visibility = if (sessionManager.isExpiredMember() || sessionManager.isOnlyRegistered())
            View.GONE
        else
            View.VISIBLE
        binding.signInButton.setOnClickListener { navigate(MobileNavigationDirections.globalSignIn("swipeable_reader_gate")) }
        // Tests the visibility just assigned instead of asking the session again, so the margin
        // always follows the same decision as the button.
        if (binding.signInButton.visibility != View.VISIBLE) {
            // getDimension returns pixels as a float, which toInt truncates. The safe cast skips
            // the margin change if the button's parent is not a ConstraintLayout.
            val margin = resources.getDimension(R.dimen.margin3x).toInt()
            (binding.becomeMemBerButton.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = margin
        }
        // The label reflects the session when the view is created.
        if (sessionManager.isExpiredMember()) {
            binding.becomeMemBerButton.setText(R.string.renew_now)
        }
        binding.becomeMemBerButton.setOnClickListener {
            // The session is asked again on each click, so the action follows the state at click
            // time, which can differ from the label.
            if (sessionManager.isExpiredMember()) {
                urlManager.launchRenewMemberUrl(this)
            } else {
                // Only the join path is logged, using the same origin string that the sign-in
                // navigation passes.
                analytics.onJoinShrmFromArticleMemberGate("swipeable_reader_gate")
                urlManager.launchJoinShrmUrl(this)
            }
        }
    }
}
