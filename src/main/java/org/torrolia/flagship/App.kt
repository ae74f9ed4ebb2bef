/*
 * Sets up the app process: builds a Koin graph of shared singletons, then runs startup work in
 * order. The services include Firebase, WorkManager, EventBus, Prefs, the database, caches, Moshi,
 * the HTTP APIs, the repository, the session manager and session-state LiveData. `onCreate` must
 * start Koin before anything reads the lazily injected `prefs`. A process-wide lifecycle observer
 * stores in Prefs whether the app is in the foreground. Startup also counts sessions, enables
 * debug logging only for adhoc builds, initializes remote config and, on Android O and later,
 * creates a high-importance notification channel.
 */
package org.torrolia.flagship

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import com.commit451.lift.Lift
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.torrolia.flagship.api.HttpApis
import org.torrolia.flagship.api.MoshiFactory
import org.torrolia.flagship.api.SearchApi
import org.torrolia.flagship.api.ShrmApi
import org.torrolia.flagship.api.TokenRefresher
import org.torrolia.flagship.api.UserApi
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.data.Caches
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.util.FirebaseRemoteConfigHelper
import org.torrolia.flagship.util.RateAppManager
import org.torrolia.flagship.util.UrlManager
import timber.log.Timber

class App : Application(), DefaultLifecycleObserver {

    /**
     * Each `single` builds its instance on first request and reuses it afterwards. Every `get()`
     * resolves an argument by its parameter type, so each type here must be declared only once.
     */
    private val appModule = module {
        single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(applicationContext) }
        single<FirebaseInstanceId> { FirebaseInstanceId.getInstance() }
        single<FirebaseMessaging> { FirebaseMessaging.getInstance() }
        // Resolving FirebaseAnalytics here means that requesting dynamic links also creates the
        // analytics singleton. The analytics value is used only for a debug log line.
        single<FirebaseDynamicLinks> {
            val analytics = get<FirebaseAnalytics>()
            Timber.d(analytics.javaClass.simpleName)
            Firebase.dynamicLinks
        }
        single<WorkManager> { WorkManager.getInstance(applicationContext) }
        single<EventBus> { EventBus.getDefault() }
        single<Prefs> { Prefs(applicationContext) }
        single<AppDatabase> { AppDatabase.getDatabase(applicationContext) }
        single<Caches> { Caches(get(), get()) }
        single<Moshi> { MoshiFactory.create() }
        single<UserApi> {
            UserApi.create(get(), applicationContext)
        }
        single<ShrmApi> {
            ShrmApi.create(get(), get(), get(), applicationContext)
        }
        single<SearchApi> {
            SearchApi.create(get(), applicationContext)
        }
        single<TokenRefresher> {
            TokenRefresher(get(), get(), get())
        }
        single<HttpApis> {
            HttpApis(get(), get(), get())
        }
        single<Repository> {
            Repository(get(), get(), get())
        }
        single<ViewModelFactoryDeps> {
            ViewModelFactoryDeps(get(), get(), get(), get(), get(), get(), get(), applicationContext)
        }
        single<SessionManager> {
            // The manager is registered with the EventBus when it is first created, so it receives
            // events only after something has requested it.
            SessionManager(get(), get(), get(), get(), get()).also {
                get<EventBus>().register(it)
            }
        }
        // The holder starts from the session state saved in Prefs, read once when the holder is
        // first built.
        single<MutableLiveData<SessionState>> {
            MutableLiveData(get<Prefs>().getSessionState())
        }
        // Same object as the MutableLiveData above, exposed under the read-only type. Observers
        // and writers therefore share one state.
        single<LiveData<SessionState>> { get<MutableLiveData<SessionState>>() }
        single<Analytics> { Analytics(get()) }
        single<RateAppManager> { RateAppManager(get()) }
        single<UrlManager> { UrlManager(get(), get()) }
    }

    /**
     * Bundles the dependencies a view model factory needs, built once from the graph together with
     * the application context.
     */
    data class ViewModelFactoryDeps(
        val repo: Repository,
        val manager: SessionManager,
        val eventBus: EventBus,
        val analytics: Analytics,
        val prefs: Prefs,
        val workManager: WorkManager,
        val fbDynamicLinks: FirebaseDynamicLinks,
        val context: Context
    )

    /**
     * Resolved from Koin on first access, so it must not be read before `startKoin` in `onCreate`.
     */
    private val prefs: Prefs by inject()

    companion object {
        const val HELP_PHONE_US = "800-555-0100"
        const val HELP_PHONE_INT = "1-202-555-0100"
        const val MEMBERSHIP_URL = "https://store.association.example/membership?leadsource=103%20APPMEM&utm_source=app&utm_medium=digital&utm_campaign=mem_acquisition~app~myaccount"
        const val CERTIFICATION_URL = "https://play.google.com/store/apps/details?id=com.example.certification&hl=en_US"
        const val ACCOUNT_URL = "https://www.association.example/my/account/"
        const val RENEW_URL = "https://store.association.example/membership?leadsource=103%20APPMEM&utm_source=app&utm_medium=digital&utm_campaign=mem_retention~app~myaccount"
    }

    /**
     * Tracks the whole process rather than one activity. Start and resume set the stored app state
     * to true, stop and destroy set it to false, and pause leaves it unchanged.
     */
    private fun addDefaultLifeCycleObserver() {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                Log.d("Main", "DefaultLifecycleObserver - onStart")
                prefs.setAppState(true)
                Log.d("Main", " ${prefs.getAppState()}")
            }
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                Log.d("Main", "DefaultLifecycleObserver - onResume")
                prefs.setAppState(true)
                Log.d("Main", " ${prefs.getAppState()}")
            }
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                Log.d("Main", "DefaultLifecycleObserver - onPause")
            }
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                Log.d("Main", "DefaultLifecycleObserver - onStop")
                prefs.setAppState(false)
                Log.d("Main", " ${prefs.getAppState()}")
            }
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                prefs.setAppState(false)
                Log.d("Main", " ${prefs.getAppState()}")
            }
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                Log.d("Main", "DefaultLifecycleObserver - onCreate")
            }
        }
        // Registered before Koin starts. Only callbacks that run after `startKoin` may touch
        // `prefs`, and the `onCreate` callback here only logs.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    override fun onCreate() {
        // Initialized first so the date-time backport's time zone data is ready for anything later
        // in startup.
        AndroidThreeTen.init(this)
        super<Application>.onCreate()

        addDefaultLifeCycleObserver()

        // Must come before the first read of `prefs`, which happens a few lines below.
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }

        // Only adhoc builds plant a tree; in other builds, Timber calls such as the one in the
        // dynamic links single produce no output.
        if (BuildConfig.BUILD_TYPE == "adhoc") {
            Timber.plant(Timber.DebugTree())
        }

        // Runs once per process creation, not each time the app returns to the foreground.
        prefs.addOneToSessionCount()

        Lift.track(this)

        FirebaseRemoteConfigHelper.init()

        // Notification channels exist only from API 26; on earlier versions no channel is created.
        // Calling `createNotificationChannel` again with the same id does not recreate the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = getString(R.string.notification_channel_default_name)
            val notificationManager = getSystemService(NotificationManager::class.java)
            val channel = NotificationChannel(
                "23AB01145L", channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            // `getSystemService` may return null, in which case the channel is silently not
            // created.
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
