package org.torrolia.flagship.launch

import android.os.Looper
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

    /** Runs the main looper's clock forward (delays, animations), letting background calls run too. */
    fun settle(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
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
