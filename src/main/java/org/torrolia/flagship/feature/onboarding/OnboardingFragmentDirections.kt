/*
 * Builds the navigation requests used to leave the onboarding screen. Local actions use
 * ActionOnlyNavDirections or the private OnboardingToSignIn, which packs its origin into the
 * argument bundle. Global actions are forwarded unchanged to OnboardingGraphDirections, so callers
 * reach every destination through this one companion.
 */
package org.torrolia.flagship.feature.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.torrolia.flagship.OnboardingGraphDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class OnboardingFragmentDirections private constructor() {
    /**
     * A new Bundle is built on each read of arguments, and a null origin is still stored under the
     * "origin" key with a null value.
     */
    private data class OnboardingToSignIn(val origin: String? = null) : NavDirections {
        override val actionId: Int = R.id.onboardingToSignIn
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("origin", origin)
                return result
            }
    }

    companion object {
        /**
         * This action has no arguments, so the action id alone is enough.
         */
        fun onboardingToNewsFeed(): NavDirections =
            ActionOnlyNavDirections(R.id.onboardingToNewsFeed)

        fun onboardingToSignIn(origin: String? = null): NavDirections =
            OnboardingToSignIn(origin)

        fun globalSignIn(origin: String? = null): NavDirections =
            OnboardingGraphDirections.globalSignIn(origin)

        public fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
            NavDirections = OnboardingGraphDirections.globalReadArticle(article, siteArticleId)

        public fun globalMemberGate(customMessage: String?, origin: String?):
            NavDirections = OnboardingGraphDirections.globalMemberGate(customMessage, origin)

        public fun globalToNews(): NavDirections = OnboardingGraphDirections.globalToNews()

        public fun globalToSplash(): NavDirections =
            OnboardingGraphDirections.globalToSplash()

        public fun globalToSearch(): NavDirections = OnboardingGraphDirections.globalToSearch()
    }
}
