/*
 * Builds the navigation directions available from the news feed. The companion's factories either
 * wrap their arguments in one of the private direction classes, which carry a feed-specific action
 * id, or forward unchanged to NewsGraphDirections for the global actions. Each direction class
 * rebuilds its Bundle from its fields every time arguments is read, using the key names the
 * destination expects. No state is kept between calls.
 */
package org.torrolia.flagship.feature.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.torrolia.flagship.NewsGraphDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class NewsFragmentDirections private constructor() {
  companion object {
    fun newsFeedToReadArticle(article: ReadArticleItem? = null, siteArticleId: String? =
        null): NavDirections = NewsFeedToReadArticle(article, siteArticleId)

    /**
     * This action takes no arguments, so ActionOnlyNavDirections with its empty Bundle is enough.
     */
    fun newsFeedToManageTopics(): NavDirections =
        ActionOnlyNavDirections(R.id.newsFeedToManageTopics)

    /**
     * Unlike the other factories, neither parameter has a default, so callers must pass both
     * values explicitly, even when they are null.
     */
    fun newsFeedToMemberGate(customMessage: String?, origin: String?): NavDirections =
        NewsFeedToMemberGate(
    customMessage, origin)

    fun newsFeedToSignIn(origin: String? = null): NavDirections = NewsFeedToSignIn(origin)

    /**
     * The global factories only delegate, so their action ids and bundles come from
     * NewsGraphDirections rather than this class.
     */
    fun globalSignIn(origin: String? = null): NavDirections =
        NewsGraphDirections.globalSignIn(origin)

    fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
        NavDirections = NewsGraphDirections.globalReadArticle(article, siteArticleId)

    fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
        NewsGraphDirections.globalMemberGate(
    customMessage, origin)

    fun globalToNews(): NavDirections = NewsGraphDirections.globalToNews()

    fun globalToSplash(): NavDirections = NewsGraphDirections.globalToSplash()

    fun globalToSearch(): NavDirections = NewsGraphDirections.globalToSearch()
  }

  private data class NewsFeedToReadArticle(
    public val article: ReadArticleItem? = null,
    public val siteArticleId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.newsFeedToReadArticle

    /**
     * A new Bundle is built on each read, so changing one returned Bundle never affects a later
     * one.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage method depends only on the ReadArticleItem type, so the branch taken is the
        // same on every call. If the type is Parcelable, the article is stored as a parcelable;
        // otherwise, if it is Serializable, it is stored as serializable. If it is neither, the
        // "article" key is left out. A null article is stored as null under the key.
        if (Parcelable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
          result.putParcelable("article", this.article as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
          result.putSerializable("article", this.article as Serializable?)
        }
        // The key is always written, even when siteArticleId is null, so the destination sees it
        // present with a null value.
        result.putString("siteArticleId", this.siteArticleId)
        return result
      }
  }

  private data class NewsFeedToMemberGate(
    public val customMessage: String?,
    public val origin: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.newsFeedToMemberGate

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("customMessage", this.customMessage)
        result.putString("origin", this.origin)
        return result
      }
  }

  private data class NewsFeedToSignIn(
    public val origin: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.newsFeedToSignIn

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
      }
  }
}
