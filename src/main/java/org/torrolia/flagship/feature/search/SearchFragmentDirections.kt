/*
 * Provides the search screen's global navigation actions by forwarding each call to
 * MobileNavigationDirections. Callers get NavDirections without referring to the global graph. The
 * private constructor leaves only the companion functions usable.
 */
package org.torrolia.flagship.feature.search

import androidx.navigation.NavDirections
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class SearchFragmentDirections private constructor() {
  companion object {

    fun globalSignIn(origin: String? = null): NavDirections =
        MobileNavigationDirections.globalSignIn(origin)

    fun globalReadArticle(article: ReadArticleItem? = null,
        siteArticleId: String? = null): NavDirections =
        MobileNavigationDirections.globalReadArticle(article, siteArticleId)

    /**
     * Unlike the other actions, both arguments have no default and must be passed, though null is
     * accepted.
     */
    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        MobileNavigationDirections.globalMemberGate(customMessage, origin)

    fun globalToNews(): NavDirections = MobileNavigationDirections.globalToNews()

    fun globalToSplash(): NavDirections = MobileNavigationDirections.globalToSplash()

    fun globalToSearch(): NavDirections = MobileNavigationDirections.globalToSearch()
  }
}
