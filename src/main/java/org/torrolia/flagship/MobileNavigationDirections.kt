/*
 * Builds the NavDirections behind the app-wide actions that every graph class forwards to. Actions
 * with arguments are private data classes that pair a fixed action id with a Bundle, which is
 * built anew each time arguments is read. Argument-free actions use ActionOnlyNavDirections, whose
 * Bundle is empty. The Bundle keys must stay in line with the argument names the destinations
 * read.
 */
package org.torrolia.flagship

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import org.torrolia.flagship.feature.news.reader.ReadArticleItem

public class MobileNavigationDirections private constructor() {
  /**
   * As a data class, two instances with the same origin are equal; a null origin is still written
   * under its key.
   */
  private data class GlobalSignIn(
    public val origin: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.globalSignIn

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
      }
  }

  private data class GlobalReadArticle(
    public val article: ReadArticleItem? = null,
    public val siteArticleId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.globalReadArticle

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The article's storage is chosen by ReadArticleItem's type, not the runtime value.
        // Parcelable wins if the type implements both interfaces. If it implements neither, no
        // article key is written. A null article is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
          result.putParcelable("article", this.article as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
          result.putSerializable("article", this.article as Serializable?)
        }
        result.putString("siteArticleId", this.siteArticleId)
        return result
      }
  }

  private data class GlobalMemberGate(
    public val customMessage: String?,
    public val origin: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.globalMemberGate

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("customMessage", this.customMessage)
        result.putString("origin", this.origin)
        return result
      }
  }

  public companion object {
    public fun globalSignIn(origin: String? = null): NavDirections = GlobalSignIn(origin)

    public fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = GlobalReadArticle(article, siteArticleId)

    public fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        GlobalMemberGate(customMessage, origin)

    public fun globalToNews(): NavDirections =
        ActionOnlyNavDirections(R.id.globalToNews)

    public fun globalToSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.globalToSplash)

    public fun globalToSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.globalToSearch)
  }
}
