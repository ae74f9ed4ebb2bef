/*
 * Collects the navigation actions available from the become-member screen: one local action to
 * sign-in, plus global actions that delegate to MobileNavigationDirections. The constructor is
 * private, so callers use only the companion factories, each of which returns a NavDirections.
 */
package org.torrolia.flagship.feature.membership

import android.os.Bundle
import androidx.navigation.NavDirections
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class BecomeMemberFragmentDirections private constructor() {
  private data class MemberGateToSignIn(
    val origin: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.memberGateToSignIn

    /**
     * Builds a new Bundle on every read, and the origin key is always present, holding null when
     * no origin was given.
     */
    override val arguments: Bundle
      get() {
      val __result = Bundle()
      __result.putString("origin", this.origin)
      return __result
    }
  }

  companion object {
    fun memberGateToSignIn(origin: String? = null): NavDirections =
        MemberGateToSignIn(origin)

    fun globalSignIn(origin: String? = null): NavDirections =
        MobileNavigationDirections.globalSignIn(origin)

    fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections =
        MobileNavigationDirections.globalReadArticle(article, siteArticleId)

    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        MobileNavigationDirections.globalMemberGate(customMessage, origin)

    fun globalToNews(): NavDirections = MobileNavigationDirections.globalToNews()

    fun globalToSplash(): NavDirections = MobileNavigationDirections.globalToSplash()

    fun globalToSearch(): NavDirections = MobileNavigationDirections.globalToSearch()
  }
}
