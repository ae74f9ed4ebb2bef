/*
 * Describes an article whose fields are mutable and nullable, except for the two flags. The class
 * is open so MemberGateArticle can extend it as one shared instance.
 */
package org.torrolia.flagship.api.model

import org.threeten.bp.Instant

open class Article(
    var articleDate: Instant?,
    var articleId: String?,
    var author: String?,
    var headerImage: String?,
    var isMembersOnlyContent: Boolean,
    var isSponsored: Boolean,
    var publishDate: Instant?,
    var shareURL: String?,
    var sponsor: Sponsor?,
    var topic: String?,
    var thumbnailImage: String?,
    var title: String?,
    var url: String?
) {

    /**
     * A single placeholder article with every field null or false. Since the properties are var, a
     * change to one is seen by every user of this object.
     */
    object MemberGateArticle : Article(
        articleId = null,
        title = null,
        sponsor = null,
        articleDate = null,
        publishDate = null,
        topic = null,
        shareURL = null,
        url = null,
        headerImage = null,
        thumbnailImage = null,
        author = null,
        isSponsored = false,
        isMembersOnlyContent = false
    )
}
