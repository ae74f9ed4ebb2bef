package org.torrolia.flagship.api.model

// Wrapper for the article content delivered under "data"
data class ArticleContentResponse(
    val data: ArticleContent
)
