/*
 * Builds the navigation actions that leave the mobile custom-deadline detail screen. There is one
 * local action to the edit destination, which carries an optional CustomDeadlineItem, and several
 * global actions that pass straight through to AlertsGraphDirections. The private constructor and
 * private data class mean callers can only get instances from the companion factories.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.torrolia.flagship.AlertsGraphDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.bulletin.deadlines.CustomDeadlineItem
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

class DetailCustomDeadlineMobileDirections private constructor() {
  private data class DetailCustomToEdit(
    public val deadlineItem: CustomDeadlineItem? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.detailCustomToEdit

    /**
     * A fresh Bundle is built on every read, so later changes to the bundle never affect this
     * action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that is both is stored as
        // Parcelable. If CustomDeadlineItem is neither, no key is written and the bundle comes
        // back empty. A null deadlineItem is still stored under the key.
        if (Parcelable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
          result.putParcelable("deadlineItem", this.deadlineItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
          result.putSerializable("deadlineItem", this.deadlineItem as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun detailCustomToEdit(deadlineItem: CustomDeadlineItem? = null): NavDirections =
        DetailCustomToEdit(deadlineItem)

    /**
     * The global factories add no arguments of their own and return whatever AlertsGraphDirections
     * builds.
     */
    public fun globalSignIn(origin: String? = null): NavDirections =
        AlertsGraphDirections.globalSignIn(origin)

    public fun
        globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = AlertsGraphDirections.globalReadArticle(article, siteArticleId)

    /**
     * Unlike the other factories, both parameters have no default, so callers must pass them, even
     * if null.
     */
    public fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        AlertsGraphDirections.globalMemberGate(customMessage, origin)

    public fun globalToNews(): NavDirections = AlertsGraphDirections.globalToNews()

    public fun globalToSplash(): NavDirections = AlertsGraphDirections.globalToSplash()

    public fun globalToSearch(): NavDirections = AlertsGraphDirections.globalToSearch()
  }
}
