/*
 * Builds the NavDirections used to navigate away from the sign-in screen. signInToResetPassword
 * makes its own action from a resource ID. Every other function passes its arguments unchanged to
 * the matching MobileNavigationDirections function, so those destinations are shared across the
 * app. Default null arguments are passed on as null.
 */
package org.torrolia.flagship.feature.membership

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

/**
 * With a private constructor, the companion functions are the only way to use this class.
 */
class SignInFragmentDirections private constructor() {
  companion object {
    fun signInToResetPassword(): NavDirections = ActionOnlyNavDirections(R.id.signInToResetPassword)

    fun globalSignIn(origin: String? = null): NavDirections =
        MobileNavigationDirections.globalSignIn(origin = origin)

    fun globalReadArticle(article: ReadArticleItem? = null,
        siteArticleId: String? = null): NavDirections =
        MobileNavigationDirections.globalReadArticle(article = article, siteArticleId =
            siteArticleId)

    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        MobileNavigationDirections.globalMemberGate(customMessage = customMessage, origin = origin)

    fun globalToNews(): NavDirections = MobileNavigationDirections.globalToNews()

    fun globalToSplash(): NavDirections = MobileNavigationDirections.globalToSplash()

    fun globalToSearch(): NavDirections = MobileNavigationDirections.globalToSearch()
  }
}
