/*
 * Builds the navigation actions that leave the tablet custom-deadline detail screen. It mirrors
 * the mobile version but uses the detailCustomTabletToEdit action id. The one local action carries
 * an optional CustomDeadlineItem to the edit destination. The global actions only delegate to
 * AlertsGraphDirections, and the private types make the companion factories the only way to get
 * instances.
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

public class DetailCustomDeadlineTabletDirections private constructor() {
  private data class DetailCustomTabletToEdit(
    public val deadlineItem: CustomDeadlineItem? = null
  ) : NavDirections {
    /**
     * This action id sets the tablet edit route apart from the mobile one, whose arguments are
     * built the same way.
     */
    public override val actionId: Int = R.id.detailCustomTabletToEdit

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, then Serializable. If CustomDeadlineItem is neither, the
        // bundle is returned without a deadlineItem key. A null item is still written under the
        // key.
        if (Parcelable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
          result.putParcelable("deadlineItem", this.deadlineItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
          result.putSerializable("deadlineItem", this.deadlineItem as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * The default of null lets callers open the edit destination without an existing item.
     */
    public fun detailCustomTabletToEdit(deadlineItem: CustomDeadlineItem? = null): NavDirections =
        DetailCustomTabletToEdit(deadlineItem)

    public fun globalSignIn(origin: String? = null): NavDirections =
        AlertsGraphDirections.globalSignIn(origin)

    public fun
        globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = AlertsGraphDirections.globalReadArticle(article, siteArticleId)

    /**
     * Both nullable parameters must be passed explicitly, because this factory declares no
     * defaults.
     */
    public fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        AlertsGraphDirections.globalMemberGate(customMessage, origin)

    public fun globalToNews(): NavDirections = AlertsGraphDirections.globalToNews()

    public fun globalToSplash(): NavDirections = AlertsGraphDirections.globalToSplash()

    public fun globalToSearch(): NavDirections = AlertsGraphDirections.globalToSearch()
  }
}
