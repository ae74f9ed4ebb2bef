/*
 * Exposes the app-wide actions to the reminders graph through its companion. Each function returns
 * whatever MobileNavigationDirections builds for the same inputs, so the keys and action ids are
 * defined in that one place.
 */
package org.torrolia.flagship

import androidx.navigation.NavDirections

import org.torrolia.flagship.feature.news.reader.ReadArticleItem

public class RemindersGraphDirections private constructor() {
  public companion object {
    public fun globalSignIn(origin: String? = null): NavDirections =
        MobileNavigationDirections.globalSignIn(origin)

    public fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = MobileNavigationDirections.globalReadArticle(article, siteArticleId)

    /**
     * Both arguments are required, though either may be null, because no defaults are declared.
     */
    public fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        MobileNavigationDirections.globalMemberGate(customMessage, origin)

    public fun globalToNews(): NavDirections = MobileNavigationDirections.globalToNews()

    public fun globalToSplash(): NavDirections = MobileNavigationDirections.globalToSplash()

    public fun globalToSearch(): NavDirections = MobileNavigationDirections.globalToSearch()
  }
}
