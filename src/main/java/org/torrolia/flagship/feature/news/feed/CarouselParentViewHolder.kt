/*
 * Renders a feed row that hosts a nested horizontal RecyclerView of featured articles. Each bind
 * builds a fresh CarouselItemAdapter and LinearLayoutManager, hands that layout manager and the
 * item count to the optional FeaturedAutoScroller, and restores the scroller's last position. A
 * touch on the nested list stops auto-scrolling, and a PagerSnapHelper and the dot indicator are
 * attached afterwards. The inner adapter binds each card's title, its Glide image with a
 * placeholder, and a click that forwards the FeaturedArticle to the ArticleClickListener.
 */
package org.torrolia.flagship.feature.news.feed

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.torrolia.flagship.R
import org.torrolia.flagship.api.model.FeaturedArticle
import org.torrolia.flagship.databinding.RowNewsCarouselItemBinding
import org.torrolia.flagship.databinding.RowNewsCarouselParentItemBinding
import org.torrolia.flagship.util.ImageHelper

/*
 * Parent RecyclerView in the feed that holds the horizontally scrolling
 * CarouselItems. Hosting its own RecyclerView makes it possible to attach a
 * PagerSnapHelper (one full card snaps at a time) and a dot indicator.
 */
class CarouselParentViewHolder(
    view: View,
    private val listener: ArticleClickListener,
) : RecyclerView.ViewHolder(view) {

    private val binding = RowNewsCarouselParentItemBinding.bind(view)

    fun bind(
        item: CarouselArticlesItem,
        glide: RequestManager,
        cornerRadius: Int,
        autoScroller: FeaturedAutoScroller?,
    ) {

        // A new adapter is built on every bind, so a recycled holder never keeps the items of the
        // row it showed before.
        val adapter = CarouselItemAdapter(item.items, glide, cornerRadius, listener)
        val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.carouselRecyclerView.layoutManager = layoutManager
        binding.carouselRecyclerView.adapter = adapter
        // Keeps the inner list out of nested scrolling with the outer feed.
        binding.carouselRecyclerView.isNestedScrollingEnabled = false

        // setUpAutoScroll
        autoScroller?.also {
            // The scroller moves this layout manager; it must be set before startAutoScroll, which
            // returns early while layoutManager is null.
            it.layoutManager = layoutManager
            // The scroller wraps back to position 0 when it reaches itemCount; with 4 items the
            // targets run 1, 2, 3, 0.
            it.itemCount = item.items.size
            // On rebind the carousel resumes at the last position the scroller reached instead of
            // the first card.
            layoutManager.scrollToPosition(it.lastPosition)
        }

        // Any touch stops auto-scroll, and returning false leaves the event to the RecyclerView so
        // manual swiping still works.
        binding.carouselRecyclerView.setOnTouchListener { _: View, _: MotionEvent ->
            autoScroller?.stopAutoScroll()
            false
        }

        // Snap one item at a time and render dot indicators.
        runCatching {
            // Any exception while attaching the snap helper or the indicator is swallowed by the
            // surrounding runCatching.
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(binding.carouselRecyclerView)
            binding.carouselIndicator.attachToRecyclerView(binding.carouselRecyclerView, pagerSnapHelper)
            // Lets the indicator follow changes in the adapter's data.
            adapter.registerAdapterDataObserver(binding.carouselIndicator.adapterDataObserver)
        }
    }

    /*
     * RecyclerView Adapter class
     */
    class CarouselItemAdapter(
        private val items: ArrayList<FeaturedArticle>,
        private val glide: RequestManager,
        private val cornerRadius: Int,
        private val listener: ArticleClickListener
    ) : RecyclerView.Adapter<CarouselItemViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CarouselItemViewHolder {
            // Inflates with the parent only for layout params; the RecyclerView attaches the view
            // itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_news_carousel_item, parent, false)
            return CarouselItemViewHolder(view)
        }
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding.carouselArticleTitle.text = item.title

            // Pick one of the default image placeholders based on the title length
            val defaultImageResPos = item.title?.length?.rem(3) ?: 0
            // The index is the title length mod 3, so it is 0, 1 or 2; a 10-character title gives
            // 1 and a null title gives 0.
            val placeHolder: Int = ImageHelper.placeholder(item.title, defaultImageResPos)

            // The image is center-cropped and then rounded by cornerRadius, fades in, and the
            // placeholder also shows if loading fails.
            glide.load(item.imageUrl)
                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                .transition(
                    DrawableTransitionOptions.withCrossFade(),
                )
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(holder.binding.carouselArticleImage)

            // The click passes the bound FeaturedArticle, captured for this position, to the
            // listener.
            holder.itemView.setOnClickListener { listener.featuredArticleClick(item) }
        }
    }

    /**
     * Holds the view binding that onBindViewHolder fills in.
     */
    class CarouselItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: RowNewsCarouselItemBinding = RowNewsCarouselItemBinding.bind(view)
    }
}
