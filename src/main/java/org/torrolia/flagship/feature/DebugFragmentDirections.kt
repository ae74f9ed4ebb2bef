/*
 * Gives the debug screen the same global navigation actions as the settings graph by handing each
 * call on to SettingsGraphDirections. The private constructor means no instance can be created, so
 * the companion functions are the only way in. The article and site id for reading default to
 * null.
 */
package org.torrolia.flagship.feature

import androidx.navigation.NavDirections
import org.torrolia.flagship.SettingsGraphDirections
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class DebugFragmentDirections private constructor() {
  companion object {
    fun globalSignIn(origin: String? = null): NavDirections = SettingsGraphDirections.globalSignIn(origin)
    fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null): NavDirections = SettingsGraphDirections.globalReadArticle(article, siteArticleId)
    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections = SettingsGraphDirections.globalMemberGate(customMessage, origin)
    fun globalToNews(): NavDirections = SettingsGraphDirections.globalToNews()
    fun globalToSplash(): NavDirections = SettingsGraphDirections.globalToSplash()
    fun globalToSearch(): NavDirections = SettingsGraphDirections.globalToSearch()
  }
}
