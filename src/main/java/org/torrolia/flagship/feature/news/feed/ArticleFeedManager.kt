/*
 * Pages through a topic's articles from the repository and turns each page into feed rows. The
 * first page of the latest topic can start with a carousel of featured articles, followed by
 * normal, side-by-side and large rows laid out by a repeating pattern. The pagination, the pattern
 * index and both accumulated lists persist across calls. As a result, each loadMoreArticles
 * requests the offset after the previous page and continues the layout where that page stopped.
 * Callers read copies of the lists and look up a row's position by article id.
 */
package org.torrolia.flagship.feature.news.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.torrolia.flagship.api.model.Article
import org.torrolia.flagship.api.model.FeaturedArticle
import org.torrolia.flagship.api.model.NewsResponse
import org.torrolia.flagship.api.model.Pagination
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.data.runRetrying
import org.torrolia.flagship.feature.news.topics.TopicItem

internal class ArticleFeedManager(
  private val topic: TopicItem,
  val repository: Repository,
) {
  /**
   * This stays null until the first response arrives. It serves as the first-load marker and
   * limits the carousel to the first page.
   */
  private var pagination: Pagination? = null

  /**
   * The index into the pattern is carried across pages rather than reset per response.
   */
  private var pattern = if (topic.isLatest) PATTERN_LATEST_NEXT else PATTERN_TOPIC
  private var index = 0

  /**
   * Keeps knowledge of the original articles returned from the network, without any manipulation.
   */
  private val plainArticles = mutableListOf<Article>()

  /**
   * A collection of articles in the order they were added to the feed, from load more.
   */
  private val decoratedArticles = mutableListOf<Any>()

  fun getOffset(): Int {
    return pagination?.offset ?: 0
  }

  /**
   * For example, offset 20 and limit 10 give 30. Before any load both values are 0, so the first
   * request uses offset 0.
   */
  private fun getNextOffset(): Int {
    val pagination = pagination
    return (pagination?.offset ?: 0) + (pagination?.limit ?: 0)
  }

  fun isFirstLoad(): Boolean {
    return pagination == null
  }

  /**
   * This is false before any page has loaded, so a first load is never treated as the end.
   */
  fun isLastPage(): Boolean {
    return pagination?.isLastPage ?: false
  }

  private fun updatePatternIndex() {
    // This wraps after the last entry; with five entries the index cycles 0 to 4.
    index = (index + 1) % pattern.size
  }

  /**
   * This is true only once a response has marked the last page and no page has returned any
   * articles.
   */
  fun isEmptyTopic(): Boolean = plainArticles.isEmpty() && isLastPage()

  fun getUndecoratedArticles(): ArrayList<Article> = ArrayList(plainArticles)

  fun getDecoratedArticles(): ArrayList<Any> = ArrayList(decoratedArticles)

  /**
   * Loads the next page and returns the newly decorated and plain articles.
   */
  suspend fun loadMoreArticles(): Result<Pair<ArrayList<Any>, ArrayList<Article>>> {
    // Decoration sets pagination and advances the pattern index before either list is extended.
    // Only this page's rows and articles are returned, so the caller can append them.
    return withContext(Dispatchers.IO) {
      runRetrying("Unable to load articles.") {
        val newsResponse: NewsResponse = repository.getArticles(getNextOffset(), topic.topicId)
        val freshPlainArticles: ArrayList<Article> = ArrayList(newsResponse.articles)
        val freshDecoratedArticles: ArrayList<Any> = ArrayList(toDecoratedArticles(newsResponse))
        plainArticles.addAll(freshPlainArticles)
        decoratedArticles.addAll(freshDecoratedArticles)

        Pair(freshDecoratedArticles, freshPlainArticles)
      }
    }
  }

  /**
   * This returns -1 when there is no match. Carousel rows are skipped, so an article shown only in
   * the carousel is not found. A side-by-side row matches if any article in it matches.
   */
  fun getDecoratedArticleIndex(articleId: String): Int {
    return decoratedArticles
      .indexOfFirst {
        // Find any items that are not the carousel and search them for the matching article
        it !is CarouselArticlesItem && isArticleById(articleId, item = it)
      }
  }

  private fun isArticleById(
    articleId: String,
    item: Any,
  ): Boolean {
    return when (item) {
      is NormalArticleItem -> item.article.articleId == articleId
      is LargeArticleItem -> item.article.articleId == articleId
      is SideBySideArticleItem -> item
        .items.any { article ->
          article.articleId == articleId
        }
      // The only remaining type is Carousel which is only populated from featured articles
      else -> false
    }
  }

  @Suppress("NAME_SHADOWING")
  private fun toDecoratedArticles(newsResponse: NewsResponse): ArrayList<Any> {
    val featuredArticles: List<FeaturedArticle> = newsResponse.featuredArticles

    val patternedItems = ArrayList<Any>()
    // Featured articles are sorted by ascending priority before the first six are kept.
    if (pagination == null && featuredArticles.isNotEmpty() && topic.isLatest) {
      addFeaturedArticles(
        featuredArticles = featuredArticles.sortedBy { article -> article.priority },
        patternedItems = patternedItems,
      )
    }

    // Update pagination first, so it is kept even when no articles are returned
    this.pagination = newsResponse.pagination

    if (newsResponse.articles.isEmpty()) {
      return patternedItems
    }

    // With PATTERN_LATEST_NEXT from index 0, six articles become Normal, Normal, one side-by-side
    // row holding the third and fourth articles, Large, and then Normal again after the wrap.
    for (article in newsResponse.articles) {
      when (pattern[index]) {
        1 -> {
          patternedItems.add(NormalArticleItem(article))
          updatePatternIndex()
        }
        // addSideBySideItem advances the index itself.
        2 -> addSideBySideItem(patternedItems, article)
        else -> {
          patternedItems.add(LargeArticleItem(article))
          updatePatternIndex()
        }
      }
    }

    return patternedItems
  }

  private fun addFeaturedArticles(
    featuredArticles: List<FeaturedArticle>,
    patternedItems: ArrayList<Any>,
  ) {
    patternedItems.add(
      CarouselArticlesItem(
        ArrayList(
          featuredArticles.take(CAROUSEL_MAX_ITEMS),
        ),
      ),
    )
  }

  private fun addSideBySideItem(
    finalItems: ArrayList<Any>,
    article: Article,
  ) {
    updatePatternIndex()

    // Consecutive 2 entries merge into the same row. finalItems holds only the current page, so a
    // pair split across pages becomes two single-article rows.
    val lastObject = finalItems.lastOrNull()

    if (lastObject is SideBySideArticleItem) {
      lastObject.items.add(article)
    } else {
      finalItems.add(SideBySideArticleItem(arrayListOf(article)))
    }
  }

  companion object {
    const val CAROUSEL_MAX_ITEMS = 6

    val PATTERN_LATEST_NEXT = arrayOf(1,1,2,2,3)
    /**
     * [1] - NormalArticleItem
     * [2] - Side By Side
     * [3] - Large
     */
    val PATTERN_TOPIC = arrayOf(3,2,2,1,1)
  }
}
