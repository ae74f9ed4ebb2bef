/*
 * Provides the global navigation actions available from the topic-management screen, each
 * delegating to the NewsGraphDirections factory of the same name and returning its NavDirections.
 * The private constructor leaves the companion functions as the only entry point, and the default
 * arguments pass null for any argument left out.
 */
package org.torrolia.flagship.feature.news.topics

import androidx.navigation.NavDirections
import org.torrolia.flagship.NewsGraphDirections
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class ManageTopicsFragmentDirections private constructor() {
  companion object {
    fun globalSignIn(
      origin: String? = null
    ): NavDirections = NewsGraphDirections.globalSignIn(origin)

    fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = NewsGraphDirections.globalReadArticle(article, siteArticleId)

    /**
     * There are no defaults here, so both nullable arguments must be passed.
     */
    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        NewsGraphDirections.globalMemberGate(customMessage, origin)

    fun globalToNews(): NavDirections = NewsGraphDirections.globalToNews()

    fun globalToSplash(): NavDirections = NewsGraphDirections.globalToSplash()

    fun globalToSearch(): NavDirections = NewsGraphDirections.globalToSearch()
  }
}
