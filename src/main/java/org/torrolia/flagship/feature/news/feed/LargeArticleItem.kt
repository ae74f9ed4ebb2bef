/*
 * Wraps one article to be shown as a large item in the feed.
 */
package org.torrolia.flagship.feature.news.feed

import org.torrolia.flagship.api.model.Article

data class LargeArticleItem(
    val article: Article,
)
