/*
 * Builds the navigation actions that leave the bookmarks screen, each as a NavDirections value
 * pairing an action id with a Bundle of arguments. Callers reach them only through the companion
 * factories, since the holder class and the per-action data classes are private. The local actions
 * build their Bundle afresh on every read of arguments, while the global* factories pass the same
 * arguments on to BookmarksGraphDirections.
 */
package org.torrolia.flagship.feature.bookmark

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.torrolia.flagship.BookmarksGraphDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.reader.ReadArticleItem

/**
 * The private constructor leaves the companion as the only entry point, and nothing here creates
 * an instance of the outer class.
 */
class BookmarksFragmentDirections private constructor() {
    private data class BookmarksToSignIn(
        val origin: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.bookmarksToSignIn

        /**
         * A new Bundle is built on each access, and a null origin is still written, so the
         * "origin" key is present with a null value.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("origin", this.origin)
            return result
        }
    }

    /**
     * Neither parameter has a default here, unlike the other actions, so callers must pass both
     * explicitly even when null.
     */
    private data class BookmarksToMemberGate(
        val customMessage: String?,
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.bookmarksToMemberGate

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("customMessage", this.customMessage)
            result.putString("origin", this.origin)
            return result
        }
    }

    private data class BookmarksToReadArticle(
        val article: ReadArticleItem? = null,
        val siteArticleId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.bookmarksToReadArticle

        override val arguments: Bundle get() {
            val result = Bundle()
            // The type check picks the Bundle method at runtime: Parcelable wins if
            // ReadArticleItem implements both, and if it implements neither, no "article" key is
            // written.
            if (Parcelable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
                result.putParcelable("article", this.article as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
                result.putSerializable("article", this.article as Serializable?)
            }
            result.putString("siteArticleId", this.siteArticleId)
            return result
        }
    }

    companion object {
        fun bookmarksToSignIn(origin: String? = null): NavDirections = BookmarksToSignIn(origin)

        fun bookmarksToMemberGate(customMessage: String?, origin: String?): NavDirections =
            BookmarksToMemberGate(customMessage, origin)

        fun bookmarksToReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
                NavDirections = BookmarksToReadArticle(article, siteArticleId)

        fun globalSignIn(origin: String? = null): NavDirections = BookmarksGraphDirections.globalSignIn(origin)

        fun globalReadArticle(article: ReadArticleItem? = null, siteArticleId: String? = null):
                NavDirections = BookmarksGraphDirections.globalReadArticle(article, siteArticleId)

        fun globalMemberGate(customMessage: String?, origin: String?): NavDirections =
            BookmarksGraphDirections.globalMemberGate(customMessage, origin)

        fun globalToNews(): NavDirections = BookmarksGraphDirections.globalToNews()

        fun globalToSplash(): NavDirections = BookmarksGraphDirections.globalToSplash()

        fun globalToSearch(): NavDirections = BookmarksGraphDirections.globalToSearch()
    }
}
