/*
 * Exposes the global navigation actions reachable from the add-deadline screen by forwarding each
 * call unchanged to AlertsGraphDirections, where their arguments and destinations are defined. The
 * private constructor means callers use only the companion functions.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import androidx.navigation.NavDirections
import org.torrolia.flagship.AlertsGraphDirections
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class AddCustomDeadlineFragmentDirections private constructor() {
  companion object {
    fun globalSignIn(origin: String? = null): NavDirections =
        AlertsGraphDirections.globalSignIn(origin)

    fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = AlertsGraphDirections.globalReadArticle(article, siteArticleId)

    /**
     * Both arguments must be passed here even though they are nullable, unlike the defaulted
     * parameters of the other actions.
     */
    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        AlertsGraphDirections.globalMemberGate(customMessage, origin)

    fun globalToNews(): NavDirections = AlertsGraphDirections.globalToNews()

    fun globalToSplash(): NavDirections = AlertsGraphDirections.globalToSplash()

    fun globalToSearch(): NavDirections = AlertsGraphDirections.globalToSearch()
  }
}
