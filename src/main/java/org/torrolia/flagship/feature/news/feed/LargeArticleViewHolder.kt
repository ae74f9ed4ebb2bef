/*
 * Binds one large article row: title, date and rounded image, plus a shadow background only at
 * adapter position 0. Clicks open or bookmark the article through the shared ArticleClickListener.
 * The bookmark icon is first set without animation from hasBookmark, then animated after each
 * toggle.
 */
package org.torrolia.flagship.feature.news.feed

import android.view.View
import com.bumptech.glide.RequestManager
import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.RowNewsLargeItemBinding

class LargeArticleViewHolder(
    view: View,
    private val listener: ArticleClickListener
) : RecyclerView.ViewHolder(view) {
    private val binding = RowNewsLargeItemBinding.bind(view)

    fun bind(item: LargeArticleItem, glide: RequestManager, imageCornerRadius: Int, position: Int) {
        val article = item.article
        bindItemData(article, binding.bannerArticleTitle, binding.bannerArticlePublishDate)
        bindImage(glide, article, binding.bannerArticleImage, imageCornerRadius)
        // Other positions get background 0 (none), so a holder recycled from position 0 does not
        // keep the shadow.
        binding.bannerArticleImage.setBackgroundResource(if (position == 0) R.drawable.row_news_large_shadow else 0)

        itemView.setOnClickListener { listener.articleClick(article) }
        binding.bookmarkBannerArticleButton.setOnClickListener {
            listener.bookmarkArticle(article)
            binding.bookmarkBannerArticleButton.onBookmarked(listener.hasBookmark(article))
        }
        binding.bookmarkBannerArticleButton.setNoAnimBookmarkState(listener.hasBookmark(article))
    }
}
