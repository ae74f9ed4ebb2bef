package org.torrolia.flagship

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.torrolia.flagship.stubs.HostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.runBlocking
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.stubs.StubServer
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Runs the app as its host does: App with its own Koin wiring, HomeActivity, the replacement server
 * reached through the server setting, and WorkManager running work at once.
 */
@RunWith(HostRunner::class)
abstract class AppTestBase {
    lateinit var server: StubServer
    val app: App get() = ApplicationProvider.getApplicationContext()

    private val started = mutableListOf<ActivityController<HomeActivity>>()

    @Before
    fun startServer() {
        // Room's database is a JVM-wide singleton under Robolectric: empty it, as on a fresh install.
        thread { koin<AppDatabase>().clearAllTables() }.join()
        server = StubServer.start(0)
        System.setProperty("flagship.server", server.baseUrl())
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun stopServer() {
        // Closes the screens, so the process lifecycle (JVM-wide too) is back to CREATED before the
        // next test's App registers its observer.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        stopKoin()
        server.stop()
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Starts HomeActivity (with [intent] when given); it is closed after the test. */
    fun launch(intent: Intent? = null): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { started += it; idle() }

    /** Lets the main looper and the background calls to the server run until [done] holds. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            Thread.sleep(20)
        }
    }

    /** Like waitUntil, but runs the main looper's clock forward too, so delays, animations and the splash pass. */
    fun settle(timeoutMs: Long = 20_000, why: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            pass(100)
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms ${why() ?: ""}" }
            Thread.sleep(10)
        }
    }

    fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the unique work [name], lets its delay and constraints pass, and waits for its end. */
    fun runWork(name: String): WorkInfo.State {
        val wm = koin<WorkManager>()
        var info: WorkInfo? = null
        waitUntil { wm.getWorkInfosForUniqueWork(name).get().firstOrNull { !it.state.isFinished }?.also { info = it } != null }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setInitialDelayMet(info!!.id)
        driver.setAllConstraintsMet(info!!.id)
        waitUntil { wm.getWorkInfoById(info!!.id).get()!!.let { it.state.isFinished } }
        return wm.getWorkInfoById(info!!.id).get()!!.state
    }

    fun HomeActivity.currentFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun HomeActivity.destinationId(): Int? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController.currentDestination?.id

    /** Marks onboarding as done, as finishing it does. */
    fun onboarded() = koin<Prefs>().setOnboardingDone(true)

    /** Signs in through the app's own SessionManager against the replacement server. */
    fun signIn(email: String = "member@example.com", password: String = "member-pass") {
        val result = runBlocking { koin<SessionManager>().signIn(email, password) }
        check(result is Result.Success) { "sign-in of $email failed: $result" }
        idle()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    fun click(view: View) {
        check(view.performClick()) { "nothing handled the click on $view" }
        idle()
    }

    /** The texts of every shown TextView (buttons included) of the window, in layout order. */
    fun Activity.shownTexts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return out
    }
}
