/*
 * Builds the NavDirections objects for every navigation action that leaves the deadlines screen.
 * Each private data class pairs one fixed action id from R with a Bundle that is rebuilt from its
 * constructor values each time arguments is read. The outer constructor and the classes are
 * private, so the companion factory functions are the only way to get these objects. The caller
 * hands the result to the navigation controller, which reads actionId and arguments. The global
 * actions are not defined here but forwarded unchanged to RemindersGraphDirections.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.torrolia.flagship.R
import org.torrolia.flagship.RemindersGraphDirections
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

/**
 * The private constructor stops instances from being made; all use goes through the companion
 * object.
 */
class DeadlinesFragmentDirections private constructor() {
  /**
   * The only action here whose argument may be null; it defaults to null when the add screen
   * should open with no item filled in.
   */
  private data class DeadlinesToCustomAdd(
    val deadlineItem: CustomDeadlineItem? = null
  ) : NavDirections {
    override val actionId: Int = R.id.deadlinesToCustomAdd

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the declared class, not the value, so the branch chosen is the same for
        // every instance. A null deadlineItem is still stored under "deadlineItem" as a null
        // entry. If CustomDeadlineItem implements neither interface, the bundle stays empty and
        // nothing is thrown.
        if (Parcelable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
          result.putParcelable("deadlineItem", this.deadlineItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
          result.putSerializable("deadlineItem", this.deadlineItem as Serializable?)
        }
        return result
      }
  }

  private data class DeadlinesToMemberGate(
    public val customMessage: String?,
    public val origin: String?
  ) : NavDirections {
    override val actionId: Int = R.id.deadlinesToMemberGate

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts null, so both keys are always present, even when their values are
        // null.
        result.putString("customMessage", this.customMessage)
        result.putString("origin", this.origin)
        return result
      }
  }

  /**
   * Requires a non-null DeadlineItem, so the Bundle below always carries a real value under
   * "deadlineItem".
   */
  private data class DeadlinesToDetailsCustom(
    public val deadlineItem: DeadlineItem
  ) : NavDirections {
    override val actionId: Int = R.id.deadlinesToDetailsCustom

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is written with
        // putParcelable. If it implements neither, the exception is thrown when arguments is read,
        // not when the object is built.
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
   * Builds the same bundle as DeadlinesToDetailsCustom and differs only in actionId, so the caller
   * decides between the phone and tablet destinations.
   */
  private data class DeadlinesToDetailsTabletCustom(
    public val deadlineItem: DeadlineItem
  ) : NavDirections {
    override val actionId: Int = R.id.deadlinesToDetailsTabletCustom

    override val arguments: Bundle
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
   * Uses the same key and the same Parcelable-then-Serializable order as the other detail actions,
   * but its own action id.
   */
  private data class DeadlinesToDetailsShrm(
    public val deadlineItem: DeadlineItem
  ) : NavDirections {
    override val actionId: Int = R.id.deadlinesToDetailsShrm

    override val arguments: Bundle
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
   * Identical bundle logic to DeadlinesToDetailsShrm; only the tablet action id differs.
   */
  private data class DeadlinesToDetailsShrmTablet(
    public val deadlineItem: DeadlineItem
  ) : NavDirections {
    override val actionId: Int = R.id.deadlinesToDetailsShrmTablet

    override val arguments: Bundle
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

  companion object {
    public fun deadlinesToCustomAdd(deadlineItem: CustomDeadlineItem? = null): NavDirections =
        DeadlinesToCustomAdd(deadlineItem)

    /**
     * Both values are required parameters even though either may be null; the caller must pass
     * them explicitly.
     */
    public fun deadlinesToMemberGate(customMessage: String?, origin: String?): NavDirections =
        DeadlinesToMemberGate(customMessage, origin)

    public fun deadlinesToDetailsCustom(deadlineItem: DeadlineItem): NavDirections =
        DeadlinesToDetailsCustom(deadlineItem)

    public fun deadlinesToDetailsTabletCustom(deadlineItem: DeadlineItem): NavDirections =
        DeadlinesToDetailsTabletCustom(deadlineItem)

    public fun deadlinesToDetailsShrm(deadlineItem: DeadlineItem): NavDirections =
        DeadlinesToDetailsShrm(deadlineItem)

    public fun deadlinesToDetailsShrmTablet(deadlineItem: DeadlineItem): NavDirections =
        DeadlinesToDetailsShrmTablet(deadlineItem)

    /**
     * Each global factory only delegates, so its action id and argument keys come from
     * RemindersGraphDirections rather than this class.
     */
    public fun globalSignIn(origin: String? = null): NavDirections =
        RemindersGraphDirections.globalSignIn(origin)

    /**
     * Both arguments default to null, so callers may pass either the article item or the site
     * article id, or neither.
     */
    public fun globalReadArticle(article: ReadArticleItem? = null,
        siteArticleId: String? = null): NavDirections = RemindersGraphDirections.globalReadArticle(article,
        siteArticleId)

    public fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        RemindersGraphDirections.globalMemberGate(customMessage, origin)

    public fun globalToNews(): NavDirections = RemindersGraphDirections.globalToNews()

    public fun globalToSplash(): NavDirections = RemindersGraphDirections.globalToSplash()

    public fun globalToSearch(): NavDirections = RemindersGraphDirections.globalToSearch()
  }
}
