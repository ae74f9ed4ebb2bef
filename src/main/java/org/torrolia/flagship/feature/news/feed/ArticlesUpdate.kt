/*
 * Carries one feed update: mixed feed entries, carousel articles and a member-gate flag.
 */
package org.torrolia.flagship.feature.news.feed

import org.torrolia.flagship.api.model.Article

data class ArticlesUpdate(
    val feedArticles: ArrayList<Any>? = null,
    val carouselArticles: ArrayList<Article>? = null,
    val showMemberGate: Boolean = false,
)
