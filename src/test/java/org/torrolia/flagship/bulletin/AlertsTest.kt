package org.torrolia.flagship.bulletin

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R

class AlertsTest : AppTestBase() {

    private fun HomeActivity.openAlerts() {
        click(view(R.id.alertsGraph))
        waitUntil { destinationId() == R.id.alerts }
    }

    @Test
    fun explore() {
        onboarded()
        signIn()
        val activity = launch().get()
        waitUntil { activity.destinationId() == R.id.newsFeed }
        activity.openAlerts()
        waitUntil { (activity.view<RecyclerView>(R.id.alertsRecyclerView).adapter?.itemCount ?: 0) > 0 }
        println("TEXTS " + activity.shownTexts())
    }
}
