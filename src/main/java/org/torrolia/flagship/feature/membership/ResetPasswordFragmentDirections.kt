/*
 * Navigation actions available from the reset screen. Each companion function passes its arguments
 * unchanged to the function of the same name on MobileNavigationDirections and returns that
 * NavDirections. Optional arguments default to null, and the private constructor leaves the
 * companion as the only entry point.
 */
package org.torrolia.flagship.feature.membership

import androidx.navigation.NavDirections
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class ResetPasswordFragmentDirections private constructor() {
    companion object {
        fun globalSignIn(origin: String? = null): NavDirections = MobileNavigationDirections.globalSignIn(origin)
        fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null): NavDirections =
                MobileNavigationDirections.globalReadArticle(article, siteArticleId)
        fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
                MobileNavigationDirections.globalMemberGate(customMessage, origin)
        fun globalToNews(): NavDirections = MobileNavigationDirections.globalToNews()
        fun globalToSplash(): NavDirections = MobileNavigationDirections.globalToSplash()
        fun globalToSearch(): NavDirections = MobileNavigationDirections.globalToSearch()
    }
}
