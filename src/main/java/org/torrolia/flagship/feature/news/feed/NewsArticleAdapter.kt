/*
 * Adapts a mixed, mutable list of feed entries to RecyclerView rows. Each entry's class picks a
 * view type, the type picks a layout and holder, and binding casts the entry back to the class
 * that holder expects. A loading row is the Int TYPE_LOADER itself stored in the list, added by
 * toggleLoading(true) and removed by toggleLoading(false) or when updateArticles appends a page.
 * Changes use range notifications, not a full refresh.
 */
package org.torrolia.flagship.feature.news.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import org.torrolia.flagship.R
import org.torrolia.flagship.api.model.Article
import org.torrolia.flagship.feature.news.feed.NewsFeedUi.Companion.TYPE_CAROUSEL
import org.torrolia.flagship.feature.news.feed.NewsFeedUi.Companion.TYPE_LARGE
import org.torrolia.flagship.feature.news.feed.NewsFeedUi.Companion.TYPE_LOADER
import org.torrolia.flagship.feature.news.feed.NewsFeedUi.Companion.TYPE_MEMBER_GATE
import org.torrolia.flagship.feature.news.feed.NewsFeedUi.Companion.TYPE_NORMAL
import org.torrolia.flagship.feature.news.feed.NewsFeedUi.Companion.TYPE_SIDE_BY_SIDE

class NewsArticleAdapter(
    private val items: ArrayList<Any>,
    private val glide: RequestManager,
    private val autoScroller: FeaturedAutoScroller?,
    private val listener: ArticleClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Pixel radius for rounded images; the default 12 is replaced in onCreateViewHolder, which
     * RecyclerView calls before any holder is bound.
     */
    private var imageCornerRadius = 12

    /**
     * Any entry not of the five known classes, including the TYPE_LOADER marker, maps to the
     * loader row.
     */
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is CarouselArticlesItem -> TYPE_CAROUSEL
        is NormalArticleItem -> TYPE_NORMAL
        is SideBySideArticleItem -> TYPE_SIDE_BY_SIDE
        is LargeArticleItem -> TYPE_LARGE
        is Article.MemberGateArticle -> TYPE_MEMBER_GATE
        else -> TYPE_LOADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        imageCornerRadius =
            parent.context.resources.getDimensionPixelSize(R.dimen.news_image_corner_radius)
        fun inflate(@LayoutRes layout: Int) =
            LayoutInflater.from(parent.context).inflate(layout, parent, false)

        return when (viewType) {
            TYPE_CAROUSEL -> CarouselParentViewHolder(inflate(R.layout.row_news_carousel_parent_item), listener)
            TYPE_NORMAL -> NormalArticleViewHolder(inflate(R.layout.row_news_normal_item), listener)
            TYPE_SIDE_BY_SIDE -> SideBySideArticlesViewHolder(inflate(R.layout.row_news_side_by_side_item), listener)
            TYPE_LARGE -> LargeArticleViewHolder(inflate(R.layout.row_news_large_item), listener)
            TYPE_MEMBER_GATE -> MemberGateViewHolder(inflate(R.layout.row_article_member_gate), listener)
            else -> object : RecyclerView.ViewHolder(inflate(R.layout.row_loader)) {}
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Dispatches on holder class rather than view type, so each cast holds only while
        // getItemViewType and onCreateViewHolder pair every entry class with its holder. The
        // anonymous loader holder has no bind method, so its spinner is made visible here on each
        // bind.
        when (holder) {
            is CarouselParentViewHolder -> holder.bind(item as CarouselArticlesItem, glide, imageCornerRadius, autoScroller)
            is NormalArticleViewHolder -> holder.bind(item as NormalArticleItem, glide, imageCornerRadius)
            is LargeArticleViewHolder -> holder.bind(item as LargeArticleItem, glide, imageCornerRadius, position)
            is SideBySideArticlesViewHolder -> holder.bind(item as SideBySideArticleItem, glide, imageCornerRadius)
            is MemberGateViewHolder -> holder.bind()
            else -> { holder.itemView.findViewById<View>(R.id.shrmSpinner).isVisible = true }
        }
    }

    fun updateArticles(update: ArticlesUpdate) {
        // A null feedArticles leaves the list alone; a non-null list, even an empty one, is
        // appended at the end and announced as one inserted range.
        update.feedArticles?.let { articles ->
            var from = if (items.lastIndex == 0) 0 else items.lastIndex + 1
            // to is exclusive, so to - from is the number of articles appended.
            var to = articles.size + from
            items.addAll(articles)
            // The loader was appended before the new articles, so removing it shifts the inserted
            // range down by one. For example, from 5 and to 8 become 4 and 7, still 3 rows.
            if (items.contains(TYPE_LOADER)) {
                val index = items.indexOf(TYPE_LOADER)
                items.removeAt(index)
                notifyItemRemoved(index)
                from -= 1
                to  -= 1
            }
            notifyItemRangeInserted(from, to - from)
        }

        // remove the member gate when no articles arrived and it should not be shown
        if (update.feedArticles == null && !update.showMemberGate && items.contains(Article.MemberGateArticle)) {
            // The gate is found by equality with Article.MemberGateArticle, and only its first
            // occurrence is removed.
            val index = items.indexOf(Article.MemberGateArticle)
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Display loading when fetching more articles
     */
    fun toggleLoading(isLoading: Boolean) {
        // An empty feed gets no loader row, so the first page never shows this spinner.
        if (items.isEmpty()) return
        if (isLoading) {
            // Prevents a second loader row when loading is signalled twice.
            if (!items.contains(TYPE_LOADER)) {
                val index = items.size
                items.add(TYPE_LOADER)
                notifyItemInserted(index)
            }
        } else {
            // Does nothing when updateArticles has already removed the loader row.
            if (items.contains(TYPE_LOADER)) {
                val index = items.indexOf(TYPE_LOADER)
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
}
