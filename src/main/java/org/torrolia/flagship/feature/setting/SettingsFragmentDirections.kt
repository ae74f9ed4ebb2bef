/*
 * Builds navigation directions out of the settings screen: six actions of its own, to sign in,
 * notifications, help, account details, debug and certification, plus the shared global actions,
 * which it forwards unchanged to SettingsGraphDirections.
 */
package org.torrolia.flagship.feature.setting

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.SettingsGraphDirections
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class SettingsFragmentDirections private constructor() {
  /**
   * Sign-in is the only one of the six that carries data, so it gets its own NavDirections type;
   * as a data class, two instances with the same origin compare equal.
   */
  private data class SettingsToSignIn(
    public val origin: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.settingsToSignIn

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, and origin is stored under its key
        // even when it is null.
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
      }
  }

  companion object {
    public fun settingsToSignIn(origin: String? = null): NavDirections = SettingsToSignIn(origin)

    public fun settingsToNotifications(): NavDirections =
        ActionOnlyNavDirections(R.id.settingsToNotifications)

    public fun settingsToHelp(): NavDirections = ActionOnlyNavDirections(R.id.settingsToHelp)

    public fun settingsToAccountDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.settingsToAccountDetails)

    public fun settingsToDebug(): NavDirections = ActionOnlyNavDirections(R.id.settingsToDebug)

    public fun settingsToCertification(): NavDirections =
        ActionOnlyNavDirections(R.id.settingsToCertification)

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
