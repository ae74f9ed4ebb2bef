/*
 * Fetches a single article by its id through the user API.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.SiteArticle

internal suspend fun Repository.fetchArticleById(articleId: String): SiteArticle {
    return apis.user.getArticle(articleId = articleId)
}
