/*
 * Turns a pending Firebase dynamic link into an AppDestination wrapped in a Result.
 * checkForDynamicLink suspends until the Task for the activity's intent succeeds, fails or is
 * cancelled. toDestination then reads the link's query parameters, and getDestination maps an
 * app-open name to a navigation graph with an optional direction. Any outcome other than a
 * recognised link resumes with a failure.
 */
package org.torrolia.flagship.util

import android.app.Activity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.data.Result.Companion.failure
import org.torrolia.flagship.feature.news.NewsFragmentDirections
import org.torrolia.flagship.feature.setting.SettingsFragmentDirections

suspend fun FirebaseDynamicLinks.checkForDynamicLink(
  activity: Activity
): Result<AppDestination> = suspendCoroutine {
  val errMsg = "Unable to fetch dynamic link."
  val default = failure(errMsg, Throwable(errMsg))

  // A success that carries no pending link data resumes with the generic failure, as a cancel
  // does, while a task failure passes on its own exception.
  this.getDynamicLink(activity.intent)
    .addOnSuccessListener(activity) { link ->
      it.resume(link?.toDestination() ?: default)
    }
    .addOnFailureListener(activity) { err ->
      it.resume(failure(errMsg, err))
    }
    .addOnCanceledListener(activity) {
      it.resume(default)
    }
}

private fun PendingDynamicLinkData.toDestination(): Result<AppDestination> {
  val unknown = "Unable to parse dynamic link."
  // Parse the link deep link
  val link = link ?: return failure(unknown, Throwable(unknown))
  val defaultOpen = link.getQueryParameter("app-open")
  val openArticle = link.getQueryParameter("app-article")

  // app-open wins when both parameters are present; app-article alone, as in ?app-article=abc,
  // opens globalReadArticle with that value as the second argument.
  return when {
    defaultOpen != null -> defaultOpen.getDestination()
    openArticle != null -> Result.Success(
      AppDestination(
        graphId = null,
        direction = MobileNavigationDirections.globalReadArticle(null, openArticle)
      )
    )
    else -> failure(unknown, Throwable(unknown))
  }
}

private fun String.getDestination(): Result<AppDestination> {
  // Tab names give only a graph id, while compound names also carry a direction inside that graph;
  // "settings-account" yields settingsGraph, settingsToAccountDetails and memberDestination set to
  // true.
  val destination: AppDestination? = when (this) {
    "feed" -> AppDestination(R.id.newsGraph)
    "reminders" -> AppDestination(R.id.remindersGraph)
    "alerts" -> AppDestination(R.id.alertsGraph)
    "bookmarks" -> AppDestination(R.id.bookmarksGraph)
    "settings" -> AppDestination(R.id.settingsGraph)

    // shortcuts and destinations within other destinations
    "feed-topics" -> AppDestination(
      graphId = R.id.newsGraph,
      direction = NewsFragmentDirections.newsFeedToManageTopics()
    )
    "settings-account" -> AppDestination(
      graphId = R.id.settingsGraph,
      direction = SettingsFragmentDirections.settingsToAccountDetails()
    ).apply { memberDestination = true }
    "settings-membership" -> AppDestination(
      graphId = R.id.settingsGraph,
      direction = SettingsFragmentDirections.settingsToCertification()
    ).apply { memberDestination = true }
    "settings-notifications" -> AppDestination(
      graphId = R.id.settingsGraph,
      direction = SettingsFragmentDirections.settingsToNotifications()
    ).apply { memberDestination = true }

    else -> null
  }

  // An unmatched name such as "foo" fails with the message "Destination foo is unknown".
  val invalid = "Destination $this is unknown"
  return destination?.let { Result.Success(it) }
    ?: failure(invalid, Throwable(invalid))
}
