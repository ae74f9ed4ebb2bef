/*
 * Builds the navigation actions that leave the alerts screen. Each private data class pairs a
 * fixed action id with a Bundle of arguments, and that Bundle is built fresh each time `arguments`
 * is read. Callers reach these classes only through the companion's factory functions, which
 * return them typed as NavDirections. The `global*` functions do not build anything here; they
 * forward to AlertsGraphDirections. Because the action classes are data classes, two actions with
 * equal arguments compare equal.
 */
package org.torrolia.flagship.feature.bulletin.alerts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.torrolia.flagship.AlertsGraphDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

/**
 * The private constructor means the outer class is never instantiated, so only the companion
 * functions are usable.
 */
class AlertsFragmentDirections private constructor() {
  private data class BulletinsToSignIn(
    public val origin: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.bulletinsToSignIn

    public override val arguments: Bundle
      get() {
        // A new Bundle is made on every read, so callers can change the result without affecting
        // later reads; a null origin is stored as null under "origin".
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
      }
  }

  private data class DeadlinesToDetailsCustom(
    public val deadlineItem: DeadlineItem
  ) : NavDirections {
    public override val actionId: Int = R.id.deadlinesToDetailsCustom

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared DeadlineItem class, not on the passed instance, and
        // Parcelable wins when both interfaces apply. For example, a DeadlineItem that implements
        // only Serializable fails this test and is stored by putSerializable under "deadlineItem".
        if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          result.putParcelable("deadlineItem", this.deadlineItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          result.putSerializable("deadlineItem", this.deadlineItem as Serializable)
        } else {
          // The exception is thrown when `arguments` is read, not when the action is constructed.
          throw UnsupportedOperationException(DeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument packing matches DeadlinesToDetailsCustom; only the action id differs, so every
   * destination reads the item under the same "deadlineItem" key.
   */
  private data class DeadlinesToDetailsTabletCustom(
    public val deadlineItem: DeadlineItem
  ) : NavDirections {
    public override val actionId: Int = R.id.deadlinesToDetailsTabletCustom

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          result.putParcelable("deadlineItem", this.deadlineItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          result.putSerializable("deadlineItem", this.deadlineItem as Serializable)
        } else {
          throw UnsupportedOperationException(DeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument packing and failure case match DeadlinesToDetailsCustom, with a different action
   * id.
   */
  private data class DeadlinesToDetailsShrm(
    public val deadlineItem: DeadlineItem
  ) : NavDirections {
    public override val actionId: Int = R.id.deadlinesToDetailsShrm

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          result.putParcelable("deadlineItem", this.deadlineItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          result.putSerializable("deadlineItem", this.deadlineItem as Serializable)
        } else {
          throw UnsupportedOperationException(DeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument packing and failure case match DeadlinesToDetailsCustom, with a different action
   * id.
   */
  private data class DeadlinesToDetailsShrmTablet(
    public val deadlineItem: DeadlineItem
  ) : NavDirections {
    public override val actionId: Int = R.id.deadlinesToDetailsShrmTablet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          result.putParcelable("deadlineItem", this.deadlineItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          result.putSerializable("deadlineItem", this.deadlineItem as Serializable)
        } else {
          throw UnsupportedOperationException(DeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * These factories are the only way to obtain the private action classes, and each one returns
   * the NavDirections interface.
   */
  public companion object {
    public fun bulletinsToSignIn(origin: String? = null): NavDirections =
        BulletinsToSignIn(origin)

    public fun deadlinesToDetailsCustom(deadlineItem: DeadlineItem): NavDirections =
        DeadlinesToDetailsCustom(deadlineItem)

    public fun deadlinesToDetailsTabletCustom(deadlineItem: DeadlineItem): NavDirections =
        DeadlinesToDetailsTabletCustom(deadlineItem)

    public fun deadlinesToDetailsShrm(deadlineItem: DeadlineItem): NavDirections =
        DeadlinesToDetailsShrm(deadlineItem)

    public fun deadlinesToDetailsShrmTablet(deadlineItem: DeadlineItem): NavDirections =
        DeadlinesToDetailsShrmTablet(deadlineItem)

    /**
     * This and the following global functions delegate directly to AlertsGraphDirections with
     * their arguments unchanged.
     */
    public fun globalSignIn(origin: String? = null): NavDirections =
        AlertsGraphDirections.globalSignIn(origin)

    public fun globalReadArticle(article: ReadArticleItem? = null,
        siteArticleId: String? = null): NavDirections = AlertsGraphDirections.globalReadArticle(article, siteArticleId)

    /**
     * Unlike the other nullable parameters here, these have no defaults, so callers must pass both
     * explicitly, even when the value is null.
     */
    public fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        AlertsGraphDirections.globalMemberGate(customMessage, origin)

    public fun globalToNews(): NavDirections = AlertsGraphDirections.globalToNews()

    public fun globalToSplash(): NavDirections = AlertsGraphDirections.globalToSplash()

    public fun globalToSearch(): NavDirections = AlertsGraphDirections.globalToSearch()
  }
}
