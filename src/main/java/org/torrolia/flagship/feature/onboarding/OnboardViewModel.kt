/*
 * Drives the onboarding flow and publishes every change as one OnboardState through LiveData. Step
 * changes, sign-in skipping and topic loading all go through emit, so each value carries one kind
 * of event. Topics are fetched once by a coroutine into a cached list and reused until syncTopics
 * empties it. Notification choices are kept apart in a set and read on demand.
 */
package org.torrolia.flagship.feature.onboarding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.feature.news.topics.TopicItem
import org.torrolia.flagship.feature.onboarding.notifications.PushNotificationsFragment

class OnboardViewModel(
    private val repo: Repository,
    private val manager: SessionManager,
    private val analytics: Analytics
) : ViewModel() {

    private val mutableState = MutableLiveData<OnboardState>()
    val state: LiveData<OnboardState> get() = mutableState

    /**
     * Counts forward steps so analytics gets the continue event only on the first one.
     */
    private var step = 0
    var userSkippedSignIn: Boolean = false
        set(isSkipped) {
            field = isSkipped
            analytics.onOnboardingUserSkipSignIn()
            emitTopicState(
                TopicState(
                    isUserSkipSignIn = userSkippedSignIn
                )
            )
        }

    fun onNextStep() {
        if (step == 0) analytics.onContinueOnboarding()
        emitClear(OnboardState(isNextStep = true))
        step++
    }

    fun onDoneOnBoarding() {
        manager.setDoneOnboarding()
        emit(OnboardState(isDoneOnboarding = true))
    }

    private fun emit(state: OnboardState) {
        mutableState.value = state
    }

    /**
     * Emits the event and then a blank state. LiveData replays its latest value to new observers,
     * so a view that resubscribes sees the blank state rather than repeating the step.
     */
    private fun emitClear(state: OnboardState) {
        emit(state)
        emit(OnboardState())
    }

    /** Topics management **/

    private var allTopics: MutableList<TopicItem>? = null
    private var topicsJob: Job? = null

    private fun emitTopicState(state: TopicState) {
        emit(OnboardState(hasTopicState = state))
    }

    fun getTopics(context: Context) {
        if (topicsJob?.isActive == true) return
        // Null and empty both count as not loaded, which is what lets syncTopics force a reload.
        if (allTopics.isNullOrEmpty()) {
            loadTopics(context)
            return
        }
        emitTopicState(
            TopicState(
                isUserSkipSignIn = userSkippedSignIn,
                topics = allTopics
            )
        )
    }

    private fun loadTopics(context: Context) {
        topicsJob = viewModelScope.launch {
            // A loading state comes first, then exactly one result: the topics on success, or an
            // error flag on any exception.
            emitTopicState(TopicState(isLoading = true))
            val state = try {
                val topics = repo.getAllTopics(context, true).toMutableList()
                // Cached only on success, so after a failed load the next getTopics tries again.
                allTopics = topics
                TopicState(
                    isUserSkipSignIn = userSkippedSignIn,
                    topics = topics
                )
            } catch (e: Exception) {
                TopicState(
                    hasError = true
                )
            }
            emitTopicState(state)
        }
    }

    fun syncTopics(context: Context) {
        // Emptying the cache sends the following getTopics to loadTopics, unless a load is still
        // running.
        allTopics?.clear()
        getTopics(context)
    }

    fun followedTopicsCount(): Int = allTopics?.count { it.isFollowed } ?: 0

    fun findFollowedTopics(): List<TopicItem>? {
        // Numbers followed topics by their position among followed ones: if only the second and
        // fifth topics are followed, they get readOrder 0 and 1. The cached items themselves are
        // changed.
        return allTopics?.filter { it.isFollowed }?.mapIndexed { index, topicItem ->
            topicItem.readOrder = index
            topicItem
        }
    }

    fun onDoneFollowingTopics() {
        viewModelScope.launch {
            emitClear(OnboardState(isNextStep = true))
        }
    }

    /** Selected Notifications **/

    private val selectedNotifications = HashSet<PushNotificationsFragment.NotificationType>()

    fun onNotificationChecked(
        tag: PushNotificationsFragment.NotificationType,
        isChecked: Boolean
    ) {
        when (isChecked) {
            // Because this is a set, checking the same type twice stores it once, and unchecking
            // an absent type does nothing.
            true -> selectedNotifications.add(tag)
            false -> selectedNotifications.remove(tag)
        }
    }

    fun getSelectedNotifications() = selectedNotifications.toList()
}
