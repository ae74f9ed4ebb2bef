/*
 * Articles for one side-by-side row; index 0 is required, index 1 optional.
 */
package org.torrolia.flagship.feature.news.feed

import org.torrolia.flagship.api.model.Article

data class SideBySideArticleItem(val items: ArrayList<Article>)
