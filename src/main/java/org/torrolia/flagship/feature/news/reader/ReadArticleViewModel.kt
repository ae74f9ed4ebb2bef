/*
 * Holds a reader screen's article metadata, its HTML body with CSS prepended, and a pending
 * snackbar message, all exposed as LiveData. loadArticle either uses caller-supplied metadata and
 * fetches only the HTML, or fetches the whole article by id. Each fetch runs in viewModelScope and
 * increments the Prefs read count on success.
 */
package org.torrolia.flagship.feature.news.reader

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.toReadArticle

class ReadArticleViewModel(
    private val repo: Repository,
    private val prefs: Prefs,
    private val context: Context
) : ViewModel() {
    private var articleId: String? = null
    private var articleJob: Job? = null
    private var htmlJob: Job? = null

    private val mutableHtmlContent = MutableLiveData<String>(null)
    val htmlContent: LiveData<String> = mutableHtmlContent

    private val mutableArticle = MutableLiveData<ReadArticleItem>(null)
    val article: LiveData<ReadArticleItem> = mutableArticle

    val snackBar = MutableLiveData<String>(null)

    /**
     * The passed articleId is used only when no item is given, since a given item's own id
     * replaces it. Nothing loads if the needed data is already present.
     */
    fun loadArticle(articleItem: ReadArticleItem?, articleId: String?) {
        this.articleId = articleId
        if (articleItem == null) {
            if (article.value == null) {
                loadEntireArticle()
            }
        } else if (htmlContent.value == null) {
            this.articleId = articleItem.articleId
            mutableArticle.postValue(articleItem)
            loadHtmlContent()
        }
    }

    private fun loadHtmlContent() {
        // A null job also yields true here, so the first call starts a fetch and later calls are
        // skipped only while one is still running.
        if (htmlJob?.isActive != true) {
            htmlJob = viewModelScope.launch {
                // Any exception thrown by the repository becomes null and is reported through the
                // snackbar with a generic message.
                val rawHtml = runCatching {
                    withContext(Dispatchers.IO) {
                        repo.getArticleContent(articleId!!)
                    }
                }.getOrNull()

                if (rawHtml == null) {
                    snackBar.postValue(context.getString(R.string.unable_to_load_article))
                } else {
                    prefs.addOneToArticleReadCount()
                    mutableHtmlContent.postValue(styleRawHtml(rawHtml))
                }
            }
        }
    }

    private fun styleRawHtml(rawHtml: String): String {
        val css = context.getString(R.string.content_css)
        // For example, css "p{}" and html "<p>x</p>" give "<style>p{}</style><p>x</p>".
        return "<style>$css</style>$rawHtml"
    }

    fun onSnackBarShown() {
        // Resetting to null marks the message as consumed.
        snackBar.postValue(null)
    }

    private fun loadEntireArticle() {
        if (articleJob?.isActive != true) {
            articleJob = viewModelScope.launch {
                val result = repo.getArticleById(articleId!!)
                when (result) {
                    is Result.Success -> {
                        prefs.addOneToArticleReadCount()
                        mutableArticle.postValue(result.value.toReadArticle())
                        mutableHtmlContent.postValue(styleRawHtml(result.value.content!!))
                    }
                    is Result.Error -> snackBar.postValue(result.reason)
                }
            }
        }
    }
}
