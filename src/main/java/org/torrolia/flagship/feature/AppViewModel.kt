/*
 * Coordinates app-wide screen state: pending deep links, bookmarks, the user profile and its
 * photo, push notification preferences, followed news topics and sign-out. Most operations launch
 * a coroutine in viewModelScope and keep its Job, so a repeat call made while that Job is active
 * returns early. The UI reads results through the deepLink, profileState and signOutState
 * LiveData. Background subscription work goes to WorkManager workers. The instance is registered
 * with EventBus from construction until onCleared, so a SignOutUserEvent clears bookmarks during
 * that time.
 */
package org.torrolia.flagship.feature

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.torrolia.flagship.api.SignOutUserEvent
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.data.dao.PushNotifications
import org.torrolia.flagship.feature.bookmark.BookmarkItem
import org.torrolia.flagship.feature.news.BookmarkManager
import org.torrolia.flagship.feature.news.topics.SubscribeToNewsTopicsWorker
import org.torrolia.flagship.feature.news.topics.SyncTopicsOnlineWorker
import org.torrolia.flagship.feature.news.topics.TopicItem
import org.torrolia.flagship.feature.notifications.Notifications
import org.torrolia.flagship.feature.notifications.SubscribeNotificationsWorker
import org.torrolia.flagship.feature.setting.ProfileItem
import org.torrolia.flagship.util.AppDestination
import org.torrolia.flagship.util.checkForDynamicLink
import pl.aprilapps.easyphotopicker.MediaFile
import timber.log.Timber

class AppViewModel(
    private val repo: Repository,
    private val sessionManager: SessionManager,
    private val prefs: Prefs,
    private val analytics: Analytics,
    private val workManager: WorkManager,
    private val dynamicLinks: FirebaseDynamicLinks,
    private val eventBus: EventBus
) : ViewModel() {

    init {
        // Registration lets onUserSignedOut receive SignOutUserEvent until onCleared; with POSTING
        // it runs on the thread that posted the event.
        eventBus.register(this)
    }

    override fun onCleared() {
        eventBus.unregister(this)
    }

    /**
     * Null means no destination is pending; onDynamicLinkConsumed resets it to null, which lets
     * onTabDestinationSelected post again.
     */
    val deepLink = MutableLiveData<AppDestination?>(null)

    fun checkDynamicLinks(activity: Activity) {
        if (!prefs.isOnboardingDone()) return
        // A check already in flight wins, and the new call is dropped rather than queued.
        if (dynamicLinkJob?.isActive == true) return
        dynamicLinkJob = viewModelScope.launch {
            val result = dynamicLinks.checkForDynamicLink(activity)
            // Extras are read only after the link is resolved, so a notification payload discards
            // even a successful link result.
            val extras = activity.intent?.extras
            // Notification payloads are handled elsewhere
            if (extras != null && Notifications.containsItem(extras)) return@launch
            when (result) {
                is Result.Success -> {
                    // Member-only destinations are posted only for a non-anonymous session, while
                    // other destinations are always posted; an Error leaves deepLink unchanged.
                    val isMemberDestination = result.value.memberDestination
                    if (isMemberDestination) {
                        if (prefs.isNotAnonymousSession()) {
                            deepLink.postValue(result.value)
                        }
                    } else deepLink.postValue(result.value)
                }
                is Result.Error -> {
                }
            }
        }
    }

    /**
     * Lazy, so the manager is built on first use and the same instance serves sync, clearing on
     * sign-out and the list checks below.
     */
    internal val bookmarks: BookmarkManager by lazy { BookmarkManager(viewModelScope, repo, prefs) }

    // region Tab Signals
    fun onTabDestinationSelected(tabName: String) {
        // postValue applies on the main thread later, so two quick calls can both see null and
        // both post, and the last one wins.
        if (deepLink.value == null)
            deepLink.postValue(AppDestination(null, null, tabName))
    }

    fun onDynamicLinkConsumed() {
        deepLink.postValue(null)
    }

    // endregion

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onUserSignedOut(event: SignOutUserEvent) {
        bookmarks.clear()
    }

    fun syncWith(newBookmarks: List<BookmarkItem>) = bookmarks.syncWith(newBookmarks)

    fun anyRemoved(newBookmarks: ArrayList<BookmarkItem>) =
        bookmarks.anyRemoved(newBookmarks)

    /**
     * Each Job guards one kind of operation: isActive true blocks a new start, and null means the
     * operation has never run.
     */
    private var notificationsJob: Job? = null
    private var profileImageJob: Job? = null
    private var topicsJob: Job? = null
    private var signOutJob: Job? = null
    private var dynamicLinkJob: Job? = null

    /**
     * saveTopicsAndSync does not check topicsJob, so a second call replaces it, and the earlier
     * job keeps running without being tracked here.
     */
    val isSavingTopics get() = topicsJob?.isActive == true
    val isSigningOut get() = signOutJob?.isActive == true

    fun onCreate() {
        // Config refresh is fire-and-forget; bookmark sync starts only for members.
        viewModelScope.launch { repo.refreshAppConfig() }
        if (sessionManager.isMember())
            bookmarks.startBookmarksSync()
    }

    fun onViewCreated() {
        if (!sessionManager.isUserAnonymous()) {
            // A network load, so a successful result also pushes the profile's opt-ins through
            // onSetPushNotifications.
            loadProfile(fromCache = false)
        }
    }

    fun onSignIn() {
        // loadProfile launches its own job and is not awaited here. The workers and bookmark sync
        // start only when stored notification preferences exist.
        viewModelScope.launch(Dispatchers.IO) {
            loadProfile(fromCache = true)
            val hasNotification = repo.getPushNotificationsPrefs() != null
            if (hasNotification) {
                SubscribeNotificationsWorker.start(workManager)
                SyncTopicsOnlineWorker.start(workManager)
                bookmarks.startBookmarksSync()
            }
        }
    }

    fun saveTopicsAndSync(
        context: Context,
        selectedTopics: List<TopicItem>,
        fromOnboarding: Boolean = false
    ) {
        topicsJob = viewModelScope.launch {
            // Steps run in order: the subscribe worker gets both the old and the new topic ids
            // before the selection is saved and synced. The first exception is logged at info
            // level and skips the remaining steps.
            runCatching {
                analytics.onFollowTopics(selectedTopics, fromOnboarding)
                val topicIds = selectedTopics.map { it.topicId }
                val existingTopics = repo.getFollowedTopics(context)
                analytics.onUnFollowTopics(existingTopics)
                val existingTopicIds = existingTopics.map { it.topicId }
                SubscribeToNewsTopicsWorker.start(workManager, existingTopicIds, topicIds)
                repo.saveSelectedTopics(selectedTopics)
                SyncTopicsOnlineWorker.start(workManager)
            }.onFailure { Timber.i(it) }
        }
    }

    // region Profile
    private val mutableProfileState = MutableLiveData(ProfileState())
    val profileState: LiveData<ProfileState> = mutableProfileState

    val isLoadingProfile get() = profileJob?.isActive == true
    /**
     * Sets the value directly, so it must run on the main thread; all callers below emit from
     * viewModelScope.launch without a dispatcher, which runs on the main thread.
     */
    private val emitProfileState: (ProfileState) -> Unit = { mutableProfileState.value = it }
    private var profileJob: Job? = null

    fun loadProfile(fromCache: Boolean = true, isSilentFailure: Boolean = false) {
        // An image upload blocks a profile load because both write profileState.
        if (isLoadingProfile) return
        if (profileImageJob?.isActive == true) return
        profileJob = viewModelScope.launch {
            // A null opt-in counts as false, and the device-level flags come from prefs. An error
            // is emitted only when someone observes it and the caller did not ask for silence;
            // otherwise the state is left as it was.
            val result = repo.getProfile(fromCache)
            if (result is Result.Success) {
                emitProfileState(ProfileState(hasProfile = result.value))
                if (!fromCache) {
                    onSetPushNotifications(
                        result.value.optInBreakingNews ?: false,
                        result.value.optInUpcomingDeadlines ?: false,
                        result.value.optInRecommendedArticles ?: false,
                        prefs.getAllowNotification(),
                        prefs.getNotificationBadge(),
                        prefs.getNotificationSound()
                    )
                }
            } else if (result is Result.Error && profileState.hasObservers() && !isSilentFailure) {
                // cause is a var on a shared enum constant, so every holder of LOAD_PROFILE sees
                // the last cause assigned.
                val error = ProfileError.LOAD_PROFILE.apply { cause = result.reason }
                emitProfileState(ProfileState(hasError = error))
            }
        }
    }

    /**
     * Keeps the last picked file so that calling with no argument retries it; it is cleared only
     * after both the upload and the refresh succeed.
     */
    private var lastImage: MediaFile? = null
    fun onUploadProfileImage(profileImage: MediaFile? = null) {
        if (profileImageJob?.isActive == true) return
        if (profileImage == null && lastImage == null) return
        profileImageJob = viewModelScope.launch {
            emitProfileState(ProfileState(isLoading = true))
            // The guard above ensures at least one of the two is non-null.
            val file = (profileImage ?: lastImage)!!

            val readyImage = file.file
            if (profileImage != null) lastImage = profileImage

            when (val result = repo.saveProfileImage(readyImage)) {
                is Result.Error -> {
                    val error = ProfileError.IMAGE_UPLOAD.apply { cause = result.reason }
                    emitProfileState(ProfileState(hasError = error))
                }
                is Result.Success -> {
                    // After a successful upload the profile is fetched from the network, not the
                    // cache, so the new photo shows.
                    when (val profileResult = repo.getProfile(false)) {
                        is Result.Error -> {
                            val error = ProfileError.LOAD_PROFILE.apply {
                                cause = "Profile photo updated but refresh failed."
                            }
                            emitProfileState(ProfileState(hasError = error))
                            // Active observers are notified synchronously on each set, so they see
                            // the error and then the reset; observers that become active later see
                            // only the empty state. lastImage is kept, so a retry uploads the same
                            // file again.
                            emitProfileState(ProfileState())
                        }
                        is Result.Success -> {
                            emitProfileState(ProfileState(hasProfile = profileResult.value))
                            lastImage = null
                        }
                    }
                }
            }
        }
    }

    fun onSetPushNotifications(
        breakingNews: Boolean,
        upcomingDeadlines: Boolean,
        recommendedArticles: Boolean,
        allowNotifications: Boolean,
        badges: Boolean,
        sound: Boolean
    ) {
        // The skipped-onboarding flag is cleared even when a save is already running and this call
        // returns.
        prefs.setSkippedOnboardNotifications(false)
        if (notificationsJob?.isActive == true) return
        notificationsJob = viewModelScope.launch(Dispatchers.IO) {
            val oldPrefs = repo.getPushNotificationsPrefs()
            // The save and the worker run only when no preferences are stored yet or a flag
            // differs. For example, stored sound true with new sound false makes isPrefChange
            // true, which triggers a save and a resubscribe.
            if (oldPrefs == null ||
                isPrefChange(
                    oldPrefs,
                    breakingNews, upcomingDeadlines, recommendedArticles,
                    allowNotifications, badges, sound
                )
            ) {
                repo.saveNotificationPreferences(
                    breakingNews, upcomingDeadlines, recommendedArticles,
                    allowNotifications, badges, sound
                )
                SubscribeNotificationsWorker.start(workManager)
            }
        }
    }

    /**
     * Compares six flags; the recommendedArticles argument is checked against the stored
     * newRecommendedTitles field.
     */
    private fun isPrefChange(
        prefs: PushNotifications,
        breakingNews: Boolean,
        upcomingDeadlines: Boolean,
        recommendedArticles: Boolean,
        allowNotifications: Boolean,
        badges: Boolean,
        sound: Boolean
    ): Boolean {
        if (prefs.newRecommendedTitles != recommendedArticles) return true
        if (prefs.breakingNews != breakingNews) return true
        if (prefs.upcomingDeadlines != upcomingDeadlines) return true
        if (prefs.allowNotifications != allowNotifications) return true
        if (prefs.sound != sound) return true
        if (prefs.badges != badges) return true
        return false
    }
    // endregion

    data class ProfileState(
        val hasProfile: ProfileItem? = null,
        val isLoading: Boolean = false,
        val hasError: ProfileError? = null
    )

    /**
     * cause is a mutable field on a single shared constant, not per error.
     */
    enum class ProfileError(var cause: String = "") {
        LOAD_PROFILE, IMAGE_UPLOAD
    }

    // region SignOut
    val signOutState = MutableLiveData(SignOutState())

    /**
     * Both false is the idle state; onSignedOutProcessed posts exactly that.
     */
    data class SignOutState(
        val isSigningOut: Boolean = false,
        val signedOut: Boolean = false
    )

    fun signOut() {
        if (signOutJob?.isActive == true) return
        signOutJob = viewModelScope.launch {
            bookmarks.clear()
            signOutState.postValue(SignOutState(isSigningOut = true))
            // repo.signOut runs concurrently and is not awaited; as a child of this job it keeps
            // isSigningOut true until it finishes, even after signedOut is posted. The 800 ms
            // delay runs before the local session is cleared.
            async { repo.signOut() }
            delay(800)
            sessionManager.signOutUser()
            signOutState.postValue(SignOutState(signedOut = true))
        }
    }

    fun onSignedOutProcessed() {
        signOutState.postValue(SignOutState(signedOut = false))
    }

    // endregion

    // region Onboarding
    fun isNotificationsReminderNeeded(): Boolean {
        // Returns true at most once per skip: with the flag set and a session count of 3, it
        // returns true and clears the flag, so later calls return false; a count of 2 returns
        // false and keeps the flag.
        if (prefs.getSkippedOnboardNotifications() && prefs.getSessionCount() >= 3) {
            prefs.setSkippedOnboardNotifications(false)
            return true
        }
        return false
    }
    //endregion
}
