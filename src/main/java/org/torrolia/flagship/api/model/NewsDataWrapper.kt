/*
 * Pairs nullable lists of articles and featured articles.
 */
package org.torrolia.flagship.api.model

data class NewsDataWrapper(
    val articles: List<Article>?,
    val featured: List<FeaturedArticle>?
)
