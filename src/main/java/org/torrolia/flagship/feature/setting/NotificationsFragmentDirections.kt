/*
 * Supplies navigation directions for the notifications screen; each function delegates to
 * SettingsGraphDirections with its arguments as given.
 */
package org.torrolia.flagship.feature.setting

import androidx.navigation.NavDirections
import org.torrolia.flagship.SettingsGraphDirections
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class NotificationsFragmentDirections private constructor() {
  companion object {
    /**
     * origin defaults to null, so callers may omit it and the call then forwards null.
     */
    public fun globalSignIn(origin: String? = null): NavDirections =
        SettingsGraphDirections.globalSignIn(origin)

    public fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = SettingsGraphDirections.globalReadArticle(article, siteArticleId)

    public fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        SettingsGraphDirections.globalMemberGate(customMessage, origin)

    public fun globalToNews(): NavDirections = SettingsGraphDirections.globalToNews()

    public fun globalToSplash(): NavDirections = SettingsGraphDirections.globalToSplash()

    public fun globalToSearch(): NavDirections = SettingsGraphDirections.globalToSearch()
  }
}
