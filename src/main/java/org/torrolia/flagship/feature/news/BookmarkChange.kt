/*
 * Describes one bookmark update for an article. NoChange carries an empty ID, and Error also
 * carries a reason.
 */
package org.torrolia.flagship.feature.news

sealed class BookmarkChange(val articleId: String) {
    object NoChange : BookmarkChange("")
    class Success(articleId: String) : BookmarkChange(articleId)
    class Error(articleId: String, val reason: Int) : BookmarkChange(articleId)
}
