package org.torrolia.flagship.launch

import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Before
import org.torrolia.flagship.data.AppDatabase
import kotlin.concurrent.thread
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.feature.AppViewModel
import java.time.Duration

/** Helpers shared by the launch/onboarding/app-wide job tests. */
abstract class FlowTestBase : AppTestBase() {
    private val started = mutableListOf<ActivityController<HomeActivity>>()

    /** Launches HomeActivity (as [launch]) with an optional starting intent. */
    fun open(intent: Intent? = null): HomeActivity =
        (if (intent == null) Robolectric.buildActivity(HomeActivity::class.java)
        else Robolectric.buildActivity(HomeActivity::class.java, intent)).setup().also { started += it; idle() }.get()

    /** Room's database is a JVM-wide singleton under Robolectric: empty it, as on a fresh install. */
    @Before
    fun emptyDatabase() = thread { koin<AppDatabase>().clearAllTables() }.join()

    /**
     * Closes the screens opened, so the process lifecycle (a JVM-wide singleton under Robolectric)
     * is back to CREATED, as in a new process, before the next test's App registers its observer.
     */
    @After
    fun closeScreens() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Runs the main looper's clock forward (delays, animations), letting background calls run too. */
    fun settle(timeoutMs: Long = 15_000, why: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms ${why()}" }
            Thread.sleep(10)
        }
    }

    fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The added fragments anywhere under the activity. */
    fun HomeActivity.allFragments(): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(fs: List<Fragment>) { for (f in fs) { if (f.isAdded) out += f; walk(f.childFragmentManager.fragments) } }
        walk(supportFragmentManager.fragments)
        return out
    }

    inline fun <reified T : Fragment> HomeActivity.find(): T? = allFragments().filterIsInstance<T>().firstOrNull()

    fun <V : View> Fragment.v(id: Int): V = requireView().findViewById(id)

    fun HomeActivity.appModel(): AppViewModel = ViewModelProvider(this)[AppViewModel::class.java]
}
