/*
 * The companion gives the alerts graph the app-wide navigation actions, and the private
 * constructor stops the class from being instantiated. Each function passes its arguments
 * unchanged to MobileNavigationDirections, so the action ids and Bundle contents match what that
 * class builds.
 */
package org.torrolia.flagship

import androidx.navigation.NavDirections

import org.torrolia.flagship.feature.news.reader.ReadArticleItem

public class AlertsGraphDirections private constructor() {
  public companion object {
    public fun globalSignIn(origin: String? = null): NavDirections =
        MobileNavigationDirections.globalSignIn(origin)

    public fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = MobileNavigationDirections.globalReadArticle(article, siteArticleId)

    /**
     * Neither parameter has a default, so callers must pass both explicitly, even when a value is
     * null.
     */
    public fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        MobileNavigationDirections.globalMemberGate(customMessage, origin)

    public fun globalToNews(): NavDirections = MobileNavigationDirections.globalToNews()

    public fun globalToSplash(): NavDirections = MobileNavigationDirections.globalToSplash()

    public fun globalToSearch(): NavDirections = MobileNavigationDirections.globalToSearch()
  }
}
