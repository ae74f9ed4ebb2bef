/*
 * Wraps one Article as a single-article feed row item.
 */
package org.torrolia.flagship.feature.news.feed

import org.torrolia.flagship.api.model.Article

data class NormalArticleItem(val article: Article)
