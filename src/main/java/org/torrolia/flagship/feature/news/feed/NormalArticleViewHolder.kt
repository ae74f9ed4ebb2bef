/*
 * Binds one article to a full-width feed row, wiring its row and bookmark clicks to the listener.
 */
package org.torrolia.flagship.feature.news.feed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import org.torrolia.flagship.databinding.RowNewsNormalItemBinding

internal class NormalArticleViewHolder(
    view: View,
    private val listener: ArticleClickListener
) : RecyclerView.ViewHolder(view) {

    private val binding = RowNewsNormalItemBinding.bind(view)

    /**
     * Runs each time the row is recycled, so every listener and bookmark state is reset for the
     * new article.
     */
    fun bind(item: NormalArticleItem, glide: RequestManager, imageCornerRadius: Int) {
        val article = item.article

        binding.apply {
            bindItemData(
                article = article,
                titleView = articleTitle,
                publishDateView = articlePublishDate
            )

            bindImage(
                glide = glide,
                article = article,
                imageView = articleImage,
                imageCornerRadius = imageCornerRadius
            )

            itemView.setOnClickListener { listener.articleClick(article) }

            bookmarkArticleButton.setOnClickListener {
                listener.bookmarkArticle(article)
                // Re-reads hasBookmark after bookmarkArticle so the button shows the state the
                // listener now reports.
                bookmarkArticleButton.onBookmarked(listener.hasBookmark(article))
            }
        }
        
        // Set without animation on bind so a recycled button shows this article's state, not the
        // previous one's.
        binding.bookmarkArticleButton.setNoAnimBookmarkState(listener.hasBookmark(article))
    }
}
