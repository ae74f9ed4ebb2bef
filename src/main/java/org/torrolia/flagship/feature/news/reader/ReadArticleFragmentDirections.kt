/*
 * Provides the navigation actions available from the read-article screen. There is one local
 * action to the member gate that carries a custom message and an origin, plus global actions that
 * simply forward to MobileNavigationDirections. The private constructor means everything is
 * reached through the companion object.
 */
package org.torrolia.flagship.feature.news.reader

import android.os.Bundle
import androidx.navigation.NavDirections
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R

class ReadArticleFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same message and origin compare equal.
     */
    private data class ReadArticleToMemberGate(
        val customMessage: String?,
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.readArticleToMemberGate

        /**
         * A new Bundle is built on every read. Null strings are still stored as keys with null
         * values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("customMessage", this.customMessage)
                result.putString("origin", this.origin)
                return result
            }
    }

    companion object {
        fun readArticleToMemberGate(customMessage: String?, origin: String?): NavDirections =
            ReadArticleToMemberGate(customMessage, origin)

        /**
         * The origin defaults to null when the caller gives none.
         */
        fun globalSignIn(origin: String? = null): NavDirections = MobileNavigationDirections.globalSignIn(origin)

        /**
         * Both arguments are optional, matching the defaults in ReadArticleFragmentArgs.
         */
        fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
                NavDirections = MobileNavigationDirections.globalReadArticle(article, siteArticleId)

        fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
            MobileNavigationDirections.globalMemberGate(customMessage, origin)

        fun globalToNews(): NavDirections = MobileNavigationDirections.globalToNews()

        fun globalToSplash(): NavDirections = MobileNavigationDirections.globalToSplash()

        fun globalToSearch(): NavDirections = MobileNavigationDirections.globalToSearch()
    }
}
