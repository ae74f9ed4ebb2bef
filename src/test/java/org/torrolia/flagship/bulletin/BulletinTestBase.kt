package org.torrolia.flagship.bulletin

import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R

/** Opens the app on a bottom-nav tab and lets time run, as a person waiting on the screen. */
abstract class BulletinTestBase : AppTestBase() {
    /** Launches the app signed in as [email] (null: a guest) and taps the bottom-nav [tab]. */
    fun openTab(tab: Int, email: String? = "member@example.com", password: String = "member-pass"): HomeActivity {
        onboarded()
        if (email != null) signIn(email, password)
        val activity = launch().get()
        settle { activity.destinationId() == R.id.newsFeed }
        click(activity.view(tab))
        settle { activity.destinationId() != R.id.newsFeed }
        return activity
    }

    /** The texts of the list's laid-out rows. */
    fun rowTexts(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val out = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v.visibility != android.view.View.VISIBLE) return
            if (v is android.widget.TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        for (i in 0 until list.childCount) walk(list.getChildAt(i))
        return out
    }
}
