package org.torrolia.flagship.feature.news.feed

import androidx.annotation.StringRes
import org.torrolia.flagship.api.model.Article
import org.torrolia.flagship.api.model.FeaturedArticle

/**
 * An interface to handle the click actions for different types of articles in the feed.
 */
interface ArticleClickListener {

    /**
     * Handling the click action of an [FeaturedArticle].
     */
    fun featuredArticleClick(article: FeaturedArticle)

    /**
     * Handling the click action of an [Article].
     */
    fun articleClick(article: Article)

    fun bookmarkArticle(article: Article)

    fun hasBookmark(article: Article): Boolean

    fun onSignInClick()

    fun isSignInRequired(): Boolean

    /**
     * Returns a string resource ID rather than text, so the caller resolves it.
     */
    @StringRes
    fun getBecomeMemberText(): Int

    fun onOpenBecomeMemberLink()
}
