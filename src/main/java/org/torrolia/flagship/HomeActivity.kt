/*
 * Hosts the app's main screen, where a bottom navigation bar is wired to the NavHostFragment's
 * controller and all navigation here goes through that controller. On creation it routes the user
 * from one of three sources: a deep link observed on the view model, a notification's intent
 * extras, or the splash screen once sign-out completes. Each destination change sets the analytics
 * screen name and decides whether the bar is hidden at once or shown after the slide delay. While
 * started, it listens on an EventBus for sign-out and sign-in-prompt events, registering in
 * onStart and unregistering in onStop.
 */
package org.torrolia.flagship

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.torrolia.flagship.api.SignOutUserEvent
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.databinding.ActivityHomeBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.feature.bulletin.deadlines.DeadlinesFragmentDirections
import org.torrolia.flagship.feature.membership.PromptSignInWorker
import org.torrolia.flagship.feature.news.reader.ReadArticleItem
import org.torrolia.flagship.feature.notifications.ArticleId
import org.torrolia.flagship.feature.notifications.ArticleUrl
import org.torrolia.flagship.feature.notifications.Notifications
import org.torrolia.flagship.feature.notifications.RenewUrl
import org.torrolia.flagship.feature.setting.ProgressFragment
import org.torrolia.flagship.feature.survey.SurveyHelper
import org.torrolia.flagship.util.openUrlInApp
import timber.log.Timber

class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding
    /**
     * Built by a factory whose dependencies come from the Koin scope; it is first created by the
     * appModel.onCreate() call, which runs before super.onCreate.
     */
    private val appModel: AppViewModel by viewModels {
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }
    private val eventBus: EventBus by inject()
    private val analytics: Analytics by inject()
    private val prefs: Prefs by inject()

    /**
     * Read on first use in showBottomNavigation and converted to Long so it can be passed to
     * delay().
     */
    private val animDuration by lazy {
        resources.getInteger(R.integer.slide_anim_duration).toLong()
    }

    private var badge = true
    private var sound = true
    private var allowNotification = true
    /**
     * Keeps the pending delayed show so that hideBottomNavigation can cancel it.
     */
    private var showNavigationJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        appModel.onCreate()
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Phones are locked to portrait while tablets keep any orientation; showDeadlineDetail
        // reads the same flag to pick tablet directions.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val controller = controller()
        binding.bottomNavigationView.setupWithNavController(controller)
        // Reselecting the current tab does not navigate; it only passes the tab's title to the
        // view model.
        binding.bottomNavigationView.setOnNavigationItemReselectedListener { item ->
            appModel.onTabDestinationSelected(item.title.toString())
        }
        controller.addOnDestinationChangedListener { _, dest, _ ->
            setScreen(dest)
            when (dest.id) {
                // Only these five destinations show the bar, and every other destination hides it
                // immediately.
                R.id.newsFeed, R.id.bookmarks, R.id.settings, R.id.alerts, R.id.reminders -> showBottomNavigation()
                else -> hideBottomNavigation()
            }
        }

        appModel.onViewCreated()
        appModel.checkDynamicLinks(this)

        // The value may be null. graphId selects a tab, and direction then navigates within it.
        // The link is marked consumed only when it has no tabDirection; otherwise it stays pending
        // on the view model.
        appModel.deepLink.observe(this) { dest ->
            dest?.let { deepLink ->
                deepLink.graphId?.let {
                    // Selecting the tab that is already selected navigates nowhere, so from the
                    // splash the link opens that tab here, leaving the splash as its actions do.
                    if (controller().currentDestination?.id == R.id.splash && binding.bottomNavigationView.selectedItemId == it) {
                        // Popping up to the splash inclusively removes it from the back stack, so
                        // Back does not return there.
                        controller().navigate(it, null, NavOptions.Builder().setPopUpTo(R.id.splash, true).build())
                    }
                    binding.bottomNavigationView.selectedItemId = it
                }
                deepLink.direction?.let {
                    controller().navigate(it)
                }
                if (deepLink.tabDirection == null) {
                    appModel.onDynamicLinkConsumed()
                }
            }
        }

        // Process data item if it is set
        intent?.extras?.run {
            // The extras receiver only guards against a null bundle, and the whole intent is
            // decoded. A result that matches none of the five types is ignored.
            val dataItem = Notifications.toDataItem(this@HomeActivity.intent)
            when (dataItem) {
                is ReadArticleItem -> {
                    controller().navigate(
                        MobileNavigationDirections.globalReadArticle(dataItem)
                    )
                    analytics.onNotificationArticle(dataItem)
                }
                is ArticleId -> {
                    controller().navigate(
                        MobileNavigationDirections.globalReadArticle(siteArticleId = dataItem.value)
                    )
                }
                is ArticleUrl -> {
                    openUrlInApp(dataItem.value, this@HomeActivity)
                }
                is DeadlineItem -> {
                    // Navigation runs first, and the analytics event is recorded after it.
                    showDeadlineDetail(dataItem).also { analytics.onNotificationDeadline() }
                }
                is RenewUrl -> {
                    // Opens the same fixed membership page in the app whatever the item holds.
                    openUrlInApp(
                        "https://store.membership.example/membership?leadsource=103%20APPMEM&utm_source=app&utm_medium=digital&utm_campaign=mem_retention~app~myapp",
                        this@HomeActivity
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }

        // While sign-out is in progress a progress dialog is shown. Once it finishes, the app
        // navigates to the splash, reports the state as processed to the view model and dismisses
        // the dialog.
        appModel.signOutState.observe(this) { state ->
            if (state.isSigningOut) {
                ProgressFragment.show(supportFragmentManager)
            }
            if (state.signedOut) {
                // navigate to splash screen
                controller().navigate(R.id.globalToSplash)
                appModel.onSignedOutProcessed()
                ProgressFragment.dismiss(supportFragmentManager)
            }
        }
        SurveyHelper.checkShowSurvey(this, prefs)
    }

    private fun showDeadlineDetail(deadline: DeadlineItem) {
        // Switches to the alerts tab before navigating, because the chosen directions are actions
        // of the deadlines screen.
        binding.bottomNavigationView.selectedItemId = R.id.alertsGraph
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        // The result depends on two flags, giving four outcomes. For example, a non-custom
        // deadline on a phone uses deadlinesToDetailsShrm, and a custom one on a tablet uses
        // deadlinesToDetailsTabletCustom.
        val dir = when {
            deadline.isCustomDeadline -> {
                if (isTablet)
                    DeadlinesFragmentDirections.deadlinesToDetailsTabletCustom(deadline)
                else
                    DeadlinesFragmentDirections.deadlinesToDetailsCustom(deadline)
            }
            else -> {
                if (isTablet)
                    DeadlinesFragmentDirections.deadlinesToDetailsShrmTablet(deadline)
                else
                    DeadlinesFragmentDirections.deadlinesToDetailsShrm(deadline)
            }
        }

        controller().navigate(dir)
    }

    private fun controller(): NavController {
        // The host is looked up on every call instead of being cached. The cast throws if the
        // fragment is missing or is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.navController
    }

    private fun setScreen(dest: NavDestination) {
        // Destinations whose label is in this set are not reported. A null label becomes the
        // string "null" and is still reported.
        val ignore = setOf("news", "bulletin", "onboarding")
        val destination = dest.label.toString()
        if (!ignore.contains(destination)) analytics.setScreen(this, destination)
    }

    override fun onStart() {
        super.onStart()
        // Events posted while the activity is stopped are not delivered to it, because it is only
        // registered between start and stop.
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignedOut(event: SignOutUserEvent) {
        // ThreadMode.MAIN delivers this on the main thread, which the navigation call requires.
        Timber.i("User was signed out. Redirecting to splash screen")
        controller().navigate(
            R.id.globalToSplash
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSignInPrompt(event: PromptSignInWorker.ShowSignInPromptEvent) {
        // An indefinite snackbar stays on screen until it is acted on or replaced; it is anchored
        // to the bottom bar.
        val snackbar = Snackbar.make(
            binding.bottomNavigationView,
            R.string.sign_in_to_view_news,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(R.string.sign_in) {
            // Passes "sign_in_reminder" to the sign-in destination as its argument.
            val action = MobileNavigationDirections.globalSignIn("sign_in_reminder")
            controller().navigate(action)
        }

        snackbar.show()

        Timber.i("User was prompted to sign in due to them clicking a become member link.")
        // Clears every sticky event on the bus, not only events of this type.
        eventBus.removeAllStickyEvents()
    }

    private fun hideBottomNavigation() {
        showNavigationJob?.cancel()
        // GONE removes the bar from the layout at once, with no delay or animation.
        binding.bottomNavigationView.visibility = View.GONE
    }

    private fun showBottomNavigation() {
        // Waits out the slide animation so the bar reappears after the transition. The coroutine
        // is cancelled if the activity is destroyed or the bar is hidden first.
        showNavigationJob = lifecycleScope.launch {
            // Suspends without blocking the main thread, and the coroutine can be cancelled while
            // it waits here.
            delay(animDuration)
            binding.bottomNavigationView.visibility = View.VISIBLE
        }
    }

}
