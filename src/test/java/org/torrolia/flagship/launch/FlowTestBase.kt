package org.torrolia.flagship.launch

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.feature.AppViewModel

/** Helpers shared by the launch/onboarding/app-wide job tests. */
abstract class FlowTestBase : AppTestBase() {
    /** Launches HomeActivity (as [launch]) with an optional starting intent. */
    fun open(intent: Intent? = null): HomeActivity = launch(intent).get()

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
