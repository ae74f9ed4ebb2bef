package org.torrolia.flagship.feature.news.feed

import androidx.annotation.StringRes
import androidx.navigation.NavDirections

/**
 * Class for navigation or other single action events that should only
 * be acted upon once.
 */
data class NewsSingleAction(
	val showMemberGateView: Boolean = false,
	val showJoinUrl: Boolean = false,
	val showRenewUrl: Boolean = false,
	val signInDirections: NavDirections? = null,
	val articleUrl: String? = null,
	val readArticle: NavDirections? = null,
	@StringRes val snackBarMessage: Int? = null,
	val openArticleCarouselById: String? = null,
	val articleChangeIndex: Int? = null
)
