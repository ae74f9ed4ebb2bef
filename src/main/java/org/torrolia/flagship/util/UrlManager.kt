/*
 * Opens membership join and renewal pages in an external browser by building a click handler with
 * launchUrlClickListener and invoking it at once with no view.
 */
package org.torrolia.flagship.util

import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.feature.membership.PromptSignInWorker

class UrlManager(private val prefs: Prefs, private val workManager: WorkManager) {
    fun launchJoinShrmUrl(fragment: Fragment) {
        // Timestamp and worker scheduling happen before the launch, so they run even if no browser
        // is found.
        prefs.saveMemberUrlClickTimeStamp()
        PromptSignInWorker.start(workManager)
        launchUrlClickListener(
            fragment,
            "https://store.example/membership?leadsource=103%20APPMEM&utm_source=app&utm_medium=digital&utm_campaign=mem_acquisition~app~myapp"
        ).invoke(null)
    }

    fun launchRenewMemberUrl(fragment: Fragment) {
        launchUrlClickListener(
            fragment,
            "https://store.example/membership?leadsource=103%20APPMEM&utm_source=app&utm_medium=digital&utm_campaign=mem_retention~app~myapp"
        ).invoke(null)
    }
}
