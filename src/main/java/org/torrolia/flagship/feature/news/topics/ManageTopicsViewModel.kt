/*
 * Loads the topic list once on the IO dispatcher and publishes it through LiveData as a
 * ManageTopicsState: first a loading state, then either the topics or an error message. The list
 * mixes two String section markers with topics: "following", then the followed topics as TopicItem
 * sorted by readOrder, then "other", then every remaining topic whose name isn't among the
 * followed ones. The finished list is cached in updatedTopics, which getTopics checks to skip
 * reloading and getSelectedTopics filters for followed items. A separate flag records whether the
 * followed topics changed.
 */
package org.torrolia.flagship.feature.news.topics

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.torrolia.flagship.data.Repository

class ManageTopicsViewModel(
    private val repo: Repository,
) : ViewModel() {

    private val mutableTopics = MutableLiveData(ManageTopicsState())
    val topics: LiveData<ManageTopicsState> = mutableTopics

    /**
     * Cached topic list; once it has been loaded, getTopics doesn't load it again
     */
    private var updatedTopics: ArrayList<Any>? = null

    /**
     * Handle of the running load; while it is active, further getTopics calls return at once, so
     * two loads never overlap.
     */
    private var topicsJob: Job? = null

    fun getTopics(context: Context) {
        if (topicsJob?.isActive == true) {
            return
        }

        if (updatedTopics != null) {
            return
        }

        // The cache is set only on success, so after an error updatedTopics stays null and the
        // next getTopics call loads again.
        topicsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableTopics.postValue(ManageTopicsState(isLoadingTopics = true))
                //sort followed topics by read order
                val list = arrayListOf<Any>()
                list.add("following")
                val followedTopics = repo.getFollowedTopics(context)
                    .sortedBy { it.readOrder }
                    .map {
                        TopicItem(
                            readOrder = it.readOrder,
                            name = it.name,
                            topicId = it.topicId,
                            serverId = it.serverId,
                            isFollowed = true
                        )
                    }

                list.addAll(followedTopics)

                //rest of topics, without the followed ones
                list.add("other")
                // Topics are excluded by name rather than id, so any topic sharing a followed
                // topic's name is left out of the "other" section.
                val followedNames = followedTopics.map { it.name }
                val others = repo.getAllTopics(context)
                    .filter { it.name !in followedNames }
                list.addAll(others)

                withContext(Dispatchers.Main) {
                    // The list becomes the cache only here, after both repository calls have
                    // succeeded.
                    updatedTopics = list
                    mutableTopics.postValue(ManageTopicsState(topics = updatedTopics))
                }
            } catch (e: Exception) {
                mutableTopics.postValue(
                    ManageTopicsState(onError = "Unable to load topics.")
                )
            }
        }
    }

    /**
     * Once set, the flag stays true for the life of this view model.
     */
    private var followedTopicsChanged = false
    fun onFollowedTopicsChanged() {
        followedTopicsChanged = true
    }

    fun followedItemsModified(): Boolean {
        return followedTopicsChanged
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedTopics(): List<TopicItem> {
        // Keeps only followed TopicItem entries in their list order, which is readOrder; both
        // section strings are dropped.
        return updatedTopics?.filter {
            it is TopicItem && it.isFollowed
        } as List<TopicItem>
    }
}
