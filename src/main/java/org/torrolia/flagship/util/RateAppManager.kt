/*
 * Decides whether to show a rate-the-app dialog, using usage counters kept in Prefs, and sends the
 * user to the store listing when they accept. The stored dialog count selects which of four stages
 * applies. Each stage has its own usage threshold, and all but the first also require more than a
 * week since the last-seen date. Showing the dialog increments that count first, so the next call
 * tests the following stage.
 */
package org.torrolia.flagship.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class RateAppManager(val prefs: Prefs) {

    fun possiblyShowRateDialog(activity: Activity) {
        // A count of 4 means every stage has been shown; the flag turns false when the user picks
        // "don't ask again".
        if (prefs.getShowRateDialog() && prefs.getRateDialogCount() != 4) {
            when {
                prefs.getRateDialogCount() == 0 && prefs.getReadArticleCount() >= 5 && prefs.getSessionCount() >= 3 -> {
                    showDialog(activity)
                }
                prefs.getRateDialogCount() == 1 && prefs.getBookmarksCount() >= 3 && overWeekSinceLastRateDialog() -> {
                    showDialog(activity)
                }
                prefs.getRateDialogCount() == 2 && prefs.getCustomDeadlinesCount() >= 3 && overWeekSinceLastRateDialog() -> {
                    showDialog(activity)
                }
                prefs.getRateDialogCount() == 3 && prefs.getSessionCount() >= 10 && overWeekSinceLastRateDialog() -> {
                    showDialog(activity)
                }
            }
        }
    }

    private fun overWeekSinceLastRateDialog(): Boolean {
        return dateOlderThanAWeek(prefs.getDateOfLastSeenRateDialog())
    }

    private fun showDialog(activity: Activity) {
        // Counted before the dialog appears, so the stage advances whichever button is pressed, or
        // if none is.
        prefs.addOneToRateDialogCount()
        MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.review_title)
                .setMessage(R.string.review_message)
                .setPositiveButton(R.string.leave_review) { _, _ ->
                    startPlayStoreForApp(activity)
                }
                .setNeutralButton(R.string.maybe_later, null)
                .setNegativeButton(R.string.dont_ask_again) { _, _ ->
                    prefs.setShowRateDialog(false)
                }
                .show()
    }

    /**
     * Opens the app's page in the Play Store app if installed, otherwise in the browser.
     */
    private fun startPlayStoreForApp(context: Context) {
        val appPackageName = "org.torrolia.flagship"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
        val packageManager = context.packageManager
        var hasGooglePlayStore = false
        // Looks for the Play Store app among the activities that handle the market link; if found,
        // the intent is pinned to it and opened in a new task.
        val list = packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in list) {
            val packageName = resolveInfo.activityInfo.applicationInfo.packageName
            if (packageName == "com.android.vending") {
                val activityInfo = resolveInfo.activityInfo
                val component = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.component = component
                hasGooglePlayStore = true
                context.startActivity(intent)
                break
            }
        }

        // Falls back to the web listing, handled by whatever app opens https links.
        if (!hasGooglePlayStore) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    private fun dateOlderThanAWeek(date: Instant): Boolean {
        val aWeek = Duration.ofDays(7)
        val now = Instant.now()
        val diff = now.toEpochMilli() - date.toEpochMilli()
        // Strictly greater: a date exactly 604,800,000 ms (seven days) back returns false, and one
        // eight days back returns true.
        return diff > aWeek.toMillis()
    }
}
