package org.torrolia.flagship.feature.news.feed

import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import kotlin.math.max
import kotlin.math.roundToInt

import org.torrolia.flagship.databinding.RowNewsSideBySideItemBinding

internal class SideBySideArticlesViewHolder(
    view: View,
    private val listener: ArticleClickListener
) : RecyclerView.ViewHolder(view) {

    private val binding = RowNewsSideBySideItemBinding.bind(view)

    fun bind(item: SideBySideArticleItem, glide: RequestManager, imageCornerRadius: Int) {
        // An empty items list throws here, so every item needs at least one article.
        val article = item.items[0]
        binding.apply {
            bindItemData(
                article = article,
                titleView = pairArticleTitle1,
                publishDateView = pairArticlePublishDate1
            )

            bindImage(
                glide = glide,
                article = article,
                imageView = pairArticleImage1,
                imageCornerRadius = imageCornerRadius
            )

            articleClickView1.setOnClickListener { listener.articleClick(article) }
            pairArticleBookmarkButton1.setOnClickListener {
                listener.bookmarkArticle(article)
                pairArticleBookmarkButton1.onBookmarked(listener.hasBookmark(article))
            }
        }

        binding.pairArticleBookmarkButton1.setNoAnimBookmarkState(listener.hasBookmark(article))

        // runCatching turns a missing second article into null, which routes to the reset branch
        // below.
        runCatching { item.items[1] }.getOrNull()?.let { nextArticle ->

            binding.pairArticleExtras2.isVisible = true

            binding.apply {
                bindItemData(
                    article = nextArticle,
                    titleView = pairArticleTitle2,
                    publishDateView = pairArticlePublishDate2
                )

                bindImage(
                    glide = glide,
                    article = nextArticle,
                    imageView = pairArticleImage2,
                    imageCornerRadius = imageCornerRadius
                )


                // Re-enabled because a recycled holder may have been disabled by an earlier
                // one-article bind.
                articleClickView2.isEnabled = true
                articleClickView2.setOnClickListener { listener.articleClick(nextArticle) }

                pairArticleBookmarkButton2.setOnClickListener {
                    listener.bookmarkArticle(nextArticle)
                    pairArticleBookmarkButton2.onBookmarked(listener.hasBookmark(nextArticle))
                }
            }

            binding.pairArticleBookmarkButton2.setNoAnimBookmarkState(
                listener.hasBookmark(nextArticle)
            )

            // If one article's title to longer than the other, make sure the extras below the titles
            // still line up. We do this by setting a min line count to the longer title
            val span = max(binding.pairArticleTitle2.lineCount, binding.pairArticleTitle1.lineCount)
            val numberOfLines = if (span == 0) {
                // If span is zero, that means binding.pairArticleTitles haven't been measured yet.
                // The way recycler view knows the size of its elements is by binding to them first.
                // On the first pass, no height is given so even though this view can expand to more
                // than one line, it will only show one. Because that's what's being measured,
                // it will show that this view only needs one line of text.
                // So the line count is estimated from the longer title's length instead.
                // A missing title counts as length 1.
                val firstTitleLength = article.title?.length ?: 1
                // A title of 7 or fewer characters rounds to 0 lines.
                val secondTitleLength = nextArticle.title?.length ?: 1
                // Average character width in pairArticleTitle text style
                (max(firstTitleLength, secondTitleLength) / 16.0).roundToInt()
            } else {
                span
            }
            // If two article titles are so short that an extra empty line is created,
            // we don't reduce that extra line. The titles will still have the extra blank line,
            // but will align above the bookmark etc.
            binding.pairArticleTitle1.minLines = numberOfLines
            binding.pairArticleTitle2.minLines = numberOfLines
        } ?: run {
            binding.articleClickView2.isEnabled = false
            // Invisible rather than gone keeps the second column's space, so the first article
            // keeps its half width.
            binding.pairArticleExtras2.isInvisible = true
            binding.pairArticleTitle2.text = ""
            binding.pairArticleImage2.apply {
                setImageDrawable(null)
            }
        }
    }
}
