package org.torrolia.flagship.feature.news.feed

import org.torrolia.flagship.api.model.FeaturedArticle

/*
 * Model used to place carousel articles into the feed list.
 */
class CarouselArticlesItem(
    val items: ArrayList<FeaturedArticle>,
)
