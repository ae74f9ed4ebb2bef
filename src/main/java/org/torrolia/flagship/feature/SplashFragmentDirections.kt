/*
 * Supplies the navigation actions that the splash screen can take, as NavDirections for a
 * NavController. The splash-only actions carry just a resource action id and no arguments. The
 * global actions pass their arguments straight to MobileNavigationDirections, so this class and
 * that one build the same directions.
 */
package org.torrolia.flagship.feature

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

/**
 * The private constructor leaves the companion's functions as the only way to use this class.
 */
class SplashFragmentDirections private constructor() {
  companion object {
    fun splashToNewsFeed(): NavDirections = ActionOnlyNavDirections(R.id.splashToNewsFeed)

    fun splashToBookmarks(): NavDirections = ActionOnlyNavDirections(R.id.splashToBookmarks)

    fun splashToAlerts(): NavDirections = ActionOnlyNavDirections(R.id.splashToAlerts)

    fun splashToReminders(): NavDirections = ActionOnlyNavDirections(R.id.splashToReminders)

    fun splashToSettings(): NavDirections = ActionOnlyNavDirections(R.id.splashToSettings)

    fun splashToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.splashToOnboarding)

    /**
     * The origin defaults to null, so callers can leave it out.
     */
    fun globalSignIn(origin: String? = null): NavDirections =
        MobileNavigationDirections.globalSignIn(origin)

    fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = MobileNavigationDirections.globalReadArticle(article, siteArticleId)

    /**
     * Unlike the other global actions, both arguments must be passed explicitly, though either may
     * be null.
     */
    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        MobileNavigationDirections.globalMemberGate(customMessage, origin)


    fun globalToNews(): NavDirections = MobileNavigationDirections.globalToNews()

    fun globalToSplash(): NavDirections = MobileNavigationDirections.globalToSplash()

    fun globalToSearch(): NavDirections = MobileNavigationDirections.globalToSearch()
  }
}
