/*
 * Holds the view-type codes and date formatter shared by the feed adapter and holders, plus
 * helpers that fill a row's title, date and image views.
 */
package org.torrolia.flagship.feature.news.feed

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.torrolia.flagship.api.model.Article
import org.torrolia.flagship.util.ImageHelper

interface NewsFeedUi {
    companion object {
        const val TYPE_CAROUSEL = 0
        const val TYPE_NORMAL = 1
        const val TYPE_SIDE_BY_SIDE = 2
        const val TYPE_LARGE = 3
        const val TYPE_LOADER = 4
        const val TYPE_MEMBER_GATE = 5

        /**
         * The US locale fixes English month abbreviations; the system zone decides which calendar
         * day a date falls on.
         */
        val DATE_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("MMM dd, yyyy").withLocale(Locale.US).withZone(ZoneId.systemDefault())
    }
}

fun bindItemData(article: Article, titleView: TextView, publishDateView: TextView) {
    titleView.text = article.title
    // A missing date writes empty text, clearing any date left in a recycled view.
    publishDateView.text = article.articleDate?.let { NewsFeedUi.DATE_FORMATTER.format(it) } ?: ""
}

fun bindImage(glide: RequestManager, article: Article, imageView: ImageView, imageCornerRadius: Int = 12) {
    val errorImage = ImageHelper.placeholder(article.title)
    // The thumbnail is preferred over the header image; one title-based placeholder shows while
    // loading and on failure.
    val imageUrl = article.thumbnailImage ?: article.headerImage ?: ""
    glide.load(imageUrl).transform(CenterCrop(), RoundedCorners(imageCornerRadius))
        .transition(DrawableTransitionOptions.withCrossFade())
        .placeholder(errorImage)
        .error(errorImage)
        .into(imageView)
}
