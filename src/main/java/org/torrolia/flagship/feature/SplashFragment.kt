/*
 * Shows the splash screen and sends the user onward: to onboarding from onCreate if onboarding
 * isn't done, otherwise to the news feed once the view exists. Before going to the feed it polls
 * every WAIT_DELTA_TIME ms while bookmarks or the profile are still loading, and stops after about
 * MAX_LOAD_WAIT_TIME ms. It then navigates whether or not loading has finished. navigateSafe skips
 * a missing or already-completed action, and any exception it still raises is only logged.
 */
package org.torrolia.flagship.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.databinding.FragmentSplashBinding
import org.torrolia.flagship.feature.news.BookmarkManager
import org.torrolia.flagship.util.navigate
import timber.log.Timber

class SplashFragment : BaseFragment() {
    private val appModel: AppViewModel by viewModels({ requireActivity() })
    private val bookmarks: BookmarkManager by lazy { appModel.bookmarks }
    private val prefs: Prefs by inject()

    private lateinit var binding: FragmentSplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!prefs.isOnboardingDone()) {
            navigate(R.id.splashToOnboarding)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A safe navigation that only navigates if the action is reachable from the current
     * destination and does not lead back to it.
     */
    fun NavController.navigateSafe(
        @IdRes resId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        navExtras: Navigator.Extras? = null
    ) {
        // Looks on the current destination first, then falls back to a global action on the graph.
        val action = currentDestination?.getAction(resId)
            ?: graph.getAction(resId)
        // Skips when the action is unknown or the user is already at its target, for example when
        // this runs a second time.
        if (action != null && currentDestination?.id != action.destinationId) {
            // Inside this extension the call goes to the receiver's NavController.navigate, not
            // the fragment navigate helper.
            navigate(resId, args, navOptions, navExtras)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (prefs.isOnboardingDone()) {
            lifecycleScope.launch {
                if (bookmarks.isLoadingBookmarks() || appModel.isLoadingProfile) {
                    // wait up to about 1.5 seconds for the bookmarks and the profile to load
                    var loadTime = WAIT_DELTA_TIME
                    // loadTime starts at 100 and the loop runs while it is at most 1500, so it
                    // sleeps at most 15 times, 1500 ms in total.
                    while ((bookmarks.isLoadingBookmarks() || appModel.isLoadingProfile) && loadTime <= MAX_LOAD_WAIT_TIME) {
                        delay(WAIT_DELTA_TIME)
                        loadTime += WAIT_DELTA_TIME
                    }
                }
                try {
                    findNavController().navigateSafe(
                        R.id.splashToNewsFeed
                    )
                } catch (e: Exception) {
                    Timber.i(e.localizedMessage)
                }
            }
        }
    }

    companion object {
        const val MAX_LOAD_WAIT_TIME = 1500L
        const val WAIT_DELTA_TIME = 100L
    }
}
