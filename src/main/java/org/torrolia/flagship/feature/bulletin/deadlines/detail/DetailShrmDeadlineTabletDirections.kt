/*
 * Exposes the navigation graph's global actions to the tablet deadline detail screen by passing
 * each call straight through to AlertsGraphDirections. The class cannot be instantiated, so
 * callers use the companion functions directly.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import androidx.navigation.NavDirections
import org.torrolia.flagship.AlertsGraphDirections
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class DetailShrmDeadlineTabletDirections private constructor() {
  companion object {
    fun globalSignIn(origin: String? = null): NavDirections =
        AlertsGraphDirections.globalSignIn(origin)

    fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null): NavDirections =
        AlertsGraphDirections.globalReadArticle(article, siteArticleId)

    /**
     * Both parameters are required at the call site, though each may be null, because no defaults
     * are declared.
     */
    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        AlertsGraphDirections.globalMemberGate(customMessage, origin)

    fun globalToNews(): NavDirections = AlertsGraphDirections.globalToNews()

    fun globalToSplash(): NavDirections = AlertsGraphDirections.globalToSplash()

    fun globalToSearch(): NavDirections = AlertsGraphDirections.globalToSearch()
  }
}
