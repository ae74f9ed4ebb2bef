/*
 * Central data access for the app: most public suspend methods move work to the IO dispatcher and
 * call the HTTP APIs, or the database and preferences taken from Caches. Many of them wrap the
 * call in runRetrying, so callers get a Result instead of an exception. Several operations are
 * handed to small callables that receive this repository and are invoked at once, so they reach
 * apis, db, prefs and memberPath through it. memberPath follows sessionState and decides whether
 * member-scoped endpoints and topic syncing are used.
 */
package org.torrolia.flagship.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.torrolia.flagship.api.HttpApis
import org.torrolia.flagship.api.model.AlertBody
import org.torrolia.flagship.api.model.AppConfig
import org.torrolia.flagship.api.model.Bookmark
import org.torrolia.flagship.api.model.BookmarkBody
import org.torrolia.flagship.api.model.DeadlineBody
import org.torrolia.flagship.api.model.Device
import org.torrolia.flagship.api.model.DeviceBody
import org.torrolia.flagship.api.model.ForgotPasswordBody
import org.torrolia.flagship.api.model.NewsResponse
import org.torrolia.flagship.api.model.NotificationPrefsBody
import org.torrolia.flagship.api.model.SearchResponse
import org.torrolia.flagship.api.model.SessionInfo
import org.torrolia.flagship.api.model.SiteArticle
import org.torrolia.flagship.api.model.Topic
import org.torrolia.flagship.api.model.TopicBody
import org.torrolia.flagship.data.dao.PushNotifications
import org.torrolia.flagship.data.dao.TopicDb
import org.torrolia.flagship.data.dao.toDbItem
import org.torrolia.flagship.data.dao.toItem
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.feature.bookmark.BookmarkItem
import org.torrolia.flagship.feature.bulletin.alerts.Alerts
import org.torrolia.flagship.feature.membership.ResetPasswordState
import org.torrolia.flagship.feature.news.topics.TopicItem
import org.torrolia.flagship.feature.setting.ProfileItem
import org.torrolia.flagship.feature.toItem
import org.torrolia.flagship.util.startOfDay
import org.threeten.bp.Instant
import retrofit2.HttpException
import retrofit2.Response

/**
 * The constructor only stores its collaborators; the database and preferences are unpacked from
 * caches once, so db and prefs stay fixed for the life of the instance.
 */
class Repository(
    internal val apis: HttpApis,
    caches: Caches,
    val sessionState: MutableLiveData<SessionState>
) {

    internal val db = caches.db
    internal val prefs = caches.prefs

    /**
     * Seeded from the session value at construction, so calls made before the main-thread observer
     * first runs still use the right prefix.
     */
    internal var memberPath = if (sessionState.value == SessionState.MEMBER) "me/" else ""

    init {
        // observeForever must be registered on the main thread, but workers may construct this
        // repository on a background thread, so the registration runs on the main thread (at once
        // when already there); memberPath starts from the current state above. memberPath is "me/"
        // only while the session is MEMBER and is used as the path prefix for member-scoped calls;
        // an empty value marks a guest or expired session.
        GlobalScope.launch(Dispatchers.Main.immediate) { sessionState.observeForever {
            memberPath = if (it == SessionState.MEMBER) {
                "me/"
            } else {
                ""
            }
        } }
    }

    suspend fun signIn(
        email: String,
        password: String
    ): Result<SessionInfo> = withContext(Dispatchers.IO) {
        // SignIn is built with the credentials and this repository and invoked at once; its Result
        // is returned unchanged.
        SignIn(email, password, this@Repository)()
    }


    suspend fun getArticles(nextOffset: Int, topicId: String): NewsResponse =
        withContext(Dispatchers.IO) {
            // Arguments go to fetchArticles as topic id, then offset, the reverse of this method's
            // parameter order.
            fetchArticles(topicId, nextOffset)
        }

    suspend fun saveSelectedTopics(selectedItems: List<TopicItem>): Unit =
        withContext(Dispatchers.IO) {
            // The position in selectedItems becomes the stored order, so the first selected topic
            // gets 0; name, topic id and server id are copied as they are.
            val topicsList = selectedItems.mapIndexed { index, topic ->
                TopicDb(topic.name, index, topic.topicId, topic.serverId)
            }
            db.topicsDao().insertFollowedTopics(topicsList)
        }

    // Returns the number of topic changes that failed to reach the server.
    suspend fun syncTopicsOnline(): Int = withContext(Dispatchers.IO) {
        var failCount = 0
        // Guests and expired sessions have an empty prefix, so syncing is skipped and no failures
        // are reported.
        if (memberPath.isEmpty()) return@withContext 0
        val localTopics = db.topicsDao().getFollowingTopics()
        val onlineTopics = apis.shrm.getUserTopics().topics
        // With nothing on the server, each local topic is created one by one, using its local
        // index as sort order, and the failure count is returned without running the diff below.
        if (onlineTopics.isEmpty()) {
            for ((index, topic) in localTopics.withIndex()) {
                runCatching {
                    apis.shrm.createTopic(TopicBody(topic.topicId, index))
                }.onFailure {
                    failCount++
                }
            }
            return@withContext failCount
        }
        // Local topics become Topic values whose sort order is their index; they carry no server
        // id until matched below.
        val topicsList = localTopics.mapIndexed { index, topic ->
            Topic(topic.name, null, topic.topicId, index, null)
        }
        val updateTopics = mutableListOf<Topic>()
        val createTopics = mutableListOf<Topic>()
        val deleteTopics = mutableListOf<Topic>()
        // A local topic is queued for update when the server has it at a different sort order,
        // taking the server id so the update can address it, and queued for creation when the
        // server lacks it. Example: local [A, B] against server [B at 0, C] makes A a create, B an
        // update from 0 to 1, and C a delete in the loop below.
        for (topic in topicsList) {
            val onlineTopic =
                onlineTopics.firstOrNull { onlineTopic -> onlineTopic.topicId == topic.topicId }
            if (onlineTopic != null && onlineTopic.sortOrder != topic.sortOrder) {
                topic.id = onlineTopic.id
                updateTopics.add(topic)
            }
            if (onlineTopic == null) {
                createTopics.add(topic)
            }
        }
        // Server topics with no local match have been unfollowed on this device and are queued for
        // deletion.
        onlineTopics.forEach {
            val isUnfollowed = topicsList.none { localTopic -> localTopic.topicId == it.topicId }
            if (isUnfollowed) {
                deleteTopics.add(it)
            }
        }
        // Within each group the requests run concurrently as children of this withContext scope.
        // The groups run in the order create, delete, update, and each adds the number of its jobs
        // that completed with an exception.
        if (createTopics.isNotEmpty()) {
            val jobs = createTopics.map {
                async {
                    PostTopic(this@Repository, it)()
                }
            }
            jobs.awaitAll()
            failCount += jobs.count { it.getCompletionExceptionOrNull() != null }
        }
        if (deleteTopics.isNotEmpty()) {
            val jobs = deleteTopics.map {
                async {
                    DeleteTopic(this@Repository, it)()
                }
            }
            jobs.awaitAll()
            failCount += jobs.count { it.getCompletionExceptionOrNull() != null }
        }
        if (updateTopics.isNotEmpty()) {
            val jobs = updateTopics.map {
                async {
                    UpdateTopic(this@Repository, it)()
                }
            }
            jobs.awaitAll()
            failCount += jobs.count { it.getCompletionExceptionOrNull() != null }
        }
        return@withContext failCount
    }

    suspend fun getFollowedTopics(
        context: Context,
        offset: Int = 0,
        refresh: Boolean = false,
        isNews: Boolean = false
    ): List<TopicItem> = withContext(Dispatchers.IO) {
        fetchFollowedTopics(context, refresh, offset, isNews)
    }

    suspend fun getAllTopics(
        context: Context,
        refresh: Boolean = false
    ): ArrayList<TopicItem> =
        withContext(Dispatchers.IO) {
            val apiTopics = mutableListOf<TopicItem>()
            // Server topics are ordered by sortOrder and renumbered from 0, so the index is the
            // display position rather than the server value; name and topicId must be non-null.
            apis.shrm.getTopics().topics.sortedBy { it.sortOrder }.forEachIndexed { index, topic ->
                apiTopics.add(TopicItem(index, topic.name!!, topic.topicId!!, 0, false))
            }
            // Mark the topics the user already follows.
            getFollowedTopics(context, 0, refresh).associateBy { it.topicId }.let { map ->
                apiTopics.filter { map.contains(it.topicId) }.forEach {
                    // Only topics present in both lists are touched, and serverId and readOrder
                    // come from the followed copy. A followed topic the server no longer offers
                    // does not appear in the result.
                    map[it.topicId]?.apply {
                        it.isFollowed = true
                        it.serverId = serverId
                        it.readOrder = readOrder
                    }
                }
            }
            return@withContext ArrayList(apiTopics)
        }

    suspend fun getAlerts(
        offset: Int
    ): Result<Alerts> = withContext(Dispatchers.IO) {
        // retries = 1 allows at most two attempts; the second starts without waiting because the
        // first retry's delay is 200 * 0.
        runRetrying("Unable to load alerts.", retries = 1) {
            fetchAlerts(offset)
        }
    }

    suspend fun markAllAlertsAsRead(): Result<Response<Void>> = withContext(Dispatchers.IO) {
        runRetrying("Unable to mark all Alerts as read.", retries = 1) {
            markAllAlertsAsReadRemote()
        }
    }

    suspend fun markAsRead(body: AlertBody): Result<Response<Void>> =
        withContext(Dispatchers.IO) {
            runRetrying(retries = 1) {
                markAsReadRemote(body)
            }
        }

    suspend fun getBookmarks(
        offset: Int?,
        limit: Int? = 100
    ): Result<List<BookmarkItem>> =
        withContext(Dispatchers.IO) {
            // retries = 0 means a single attempt; limit defaults to 100.
            runRetrying("Unable to load bookmarks.", retries = 0) {
                fetchBookmarks(limit, offset)
            }
        }

    suspend fun removeBookmark(id: Long): Result<Response<Void>> =
        withContext(Dispatchers.IO) {
            val errorMsg = "Unable to remove bookmark."
            val result = runRetrying(errorMsg, retries = 1) {
                removeBookmarkRemote(id)
            }
            // An unsuccessful HTTP response counts as a failure too.
            return@withContext when {
                // A thrown error and a non-2xx response both end in the same fixed message, and
                // the original cause is not passed on.
                result is Result.Success && result.value.isSuccessful -> result
                else -> Result.failure(
                    errorMsg,
                    Throwable(errorMsg)
                )
            }
        }

    suspend fun createBookmark(articleId: String, note: String? = null): Result<Bookmark> =
        withContext(Dispatchers.IO) {
            runRetrying(retries = 1) {
                postBookmark(articleId, note)
            }
        }

    suspend fun updateBookmarkNote(bookmark: BookmarkItem, notes: String): Response<Void> =
        withContext(Dispatchers.IO) {
            apis.shrm.updateBookmark(
                bookmark.bookmarkId,
                BookmarkBody(bookmark.articleId, notes)
            )
        }

    suspend fun getArticleContent(articleId: String): String? =
        apis.shrm.getArticleContent(articleId).data.htmlContent

    suspend fun getAllDeadlines(offset: Int): Result<ArrayList<DeadlineItem>> =
        withContext(Dispatchers.IO) {
            // One failure value serves every error path below, so callers cannot tell whether
            // global or member deadlines failed.
            val failure = Result.failure(
                "Unable to load deadlines.",
                Throwable("Possible Api error.")
            )
            val list = arrayListOf<DeadlineItem>()
            val isGuest = memberPath.isEmpty()
            // Global deadlines are loaded for guests, and for members on the first page only.
            when {
                // Guests get global deadlines for any page and return here; members get them only
                // at offset 0, placed ahead of their own. Example: a member at offset 20 skips
                // this block and loads only member deadlines.
                isGuest || offset == 0 -> {
                    val globalDeadlinesResult = getGlobalDeadlines(offset)
                    if (globalDeadlinesResult !is Result.Success) {
                        return@withContext failure
                    }
                    list.addAll(globalDeadlinesResult.value)
                    if (isGuest) {
                        return@withContext Result.Success(list)
                    }
                }
            }
            runCatching {
                val startDate = startOfDay()
                // Member deadlines are fetched in one attempt with limit 1000 and kept only if
                // they start after the start of today. Any error, including null data, returns the
                // shared failure and discards global deadlines already collected.
                apis.shrm.getDeadlines(memberPath, 1000, offset).data!!.map { it.toItem() }
                    .filter {
                        it.startDate.isAfter(startDate)
                    }
            }.onSuccess {
                list.addAll(it)
            }.onFailure {
                return@withContext failure
            }
            return@withContext Result.Success(list)
        }

    /**
     * Uses runRetrying's defaults, so up to three attempts with waits of 0 and 200 ms. It passes
     * the same empty prefix a guest session uses and no explicit limit.
     */
    private suspend fun getGlobalDeadlines(offset: Int): Result<List<DeadlineItem>> {
        val startDate = startOfDay()
        return runRetrying("Unable to load deadlines.") {
            return@runRetrying apis.shrm.getDeadlines("", offset = offset).data!!.map {
                it.toItem()
            }.filter {
                it.startDate.isAfter(startDate)
            }
        }
    }

    suspend fun addDeadline(deadline: DeadlineBody): Response<Void> =
        withContext(Dispatchers.IO) {
            return@withContext apis.shrm.createDeadline(deadline)
        }

    suspend fun updateDeadline(deadline: DeadlineBody): Response<Void> =
        withContext(Dispatchers.IO) {
            // deadlineId must be set on the body; a null id throws before any request is made.
            return@withContext apis.shrm.updateDeadline(deadline.deadlineId!!, deadline)
        }

    suspend fun deleteDeadline(deadlineId: Long): Response<Void> =
        withContext(Dispatchers.IO) {
            return@withContext apis.shrm.deleteDeadline(deadlineId)
        }

    suspend fun resetPassword(email: String): ResetPasswordState =
        withContext(Dispatchers.IO) {
            // The message is written onto ResetPasswordState.SUCCESS or FAILURE itself, and that
            // same value is returned; a null data field counts as failure.
            runCatching {
                apis.user.resetPassword(body = ForgotPasswordBody(email)).data
            }.fold(
                onSuccess = {
                    return@withContext if (it != null) {
                        ResetPasswordState.SUCCESS.apply {
                            message = it.message
                        }
                    } else {
                        ResetPasswordState.FAILURE.apply {
                            message = "Unable to reset password."
                        }
                    }
                },
                onFailure = {
                    return@withContext ResetPasswordState.FAILURE.apply {
                        message = "Unable to reset password."
                    }
                }
            )
        }

    suspend fun getArticleById(articleId: String): Result<SiteArticle> =
        withContext(Dispatchers.IO) {
            runRetrying("Unable to load Article") {
                fetchArticleById(articleId)
            }
        }

    suspend fun refreshAppConfig(): Result<AppConfig> = withContext(Dispatchers.IO) {
        // Default retries apply here: up to three attempts before the connection message is
        // returned.
        runRetrying("Unable to load app. Check your connection") {
            refreshAppConfigRemote()
        }
    }

    suspend fun getProfile(fromCache: Boolean = false): Result<ProfileItem> =
        withContext(Dispatchers.IO) {
            loadProfile(fromCache)
        }

    // An expired member still inside the grace period is treated as a member again.
    internal fun updateExpiredMembership(item: ProfileItem) {
        if (sessionState.value == SessionState.MEMBER_EXPIRED && item.membershipGraceDate?.isAfter(
                Instant.now()
            ) == true
        ) {
            // The state is saved to prefs first and then posted asynchronously, so memberPath
            // changes only after the main-thread observer runs.
            prefs.setSessionState(SessionState.MEMBER)
            sessionState.postValue(SessionState.MEMBER)
        }
    }

    /**
     * Waits delayTime ms, then fetches the current user and stores it through meUserDao. It
     * returns the item mapped back from the stored entity, so the result matches the cache; null
     * data throws.
     */
    internal suspend fun getApiProfileAndCache(delayTime: Long): ProfileItem {
        delay(delayTime)
        val apiMeUser = apis.shrm.getMeUser().data!!
        val meUserDb = apiMeUser.toDbItem()
        db.meUserDao().insert(meUserDb)
        return meUserDb.toItem()
    }

    suspend fun saveProfileImage(file: File): Result<Response<Void>> =
        withContext(Dispatchers.IO) {
            SaveProfileImage(file, this@Repository)()
        }

    suspend fun createDeviceWithToken(token: String): Device =
        withContext(Dispatchers.IO) {
            // The token and device id are saved only after createDevice returns, so a failed
            // request leaves the stored values as they were.
            val device = apis.shrm.createDevice(DeviceBody(token))
            prefs.setDeviceToken(token)
            prefs.setDeviceId(device.deviceId)
            return@withContext device
        }

    suspend fun saveNotificationPreferences(
        breakingNews: Boolean,
        upcomingDeadlines: Boolean,
        recommendedArticles: Boolean,
        allowNotifications: Boolean,
        badges: Boolean,
        sound: Boolean
    ): Unit =
        withContext(Dispatchers.IO) {
            SaveNotificationPreferences(
                breakingNews,
                upcomingDeadlines,
                recommendedArticles,
                allowNotifications,
                badges,
                sound,
                this@Repository
            )()
        }

    /**
     * Runs on the caller's dispatcher, unlike most methods here; whatever the DAO returns is
     * passed straight through.
     */
    suspend fun getPushNotificationsPrefs(): PushNotifications? =
        db.pushNotificationsDao().getPushNotificationPreferences()

    fun clear() {
        // The cleanup is launched in GlobalScope on the default dispatcher and the method returns
        // before it finishes. The device token is cleared, but the device id is left in prefs.
        GlobalScope.launch {
            prefs.setDeviceToken(null)
            db.meUserDao().deleteMeUser()
            db.appConfigDao().deleteAppConfig()
            db.topicsDao().deleteAllUserFollowedTopics()
            db.pushNotificationsDao().deletePushNotificationPreferences()
        }
    }

    suspend fun signOut(): Result<Response<Void>> = withContext(Dispatchers.IO) {
        // A single attempt; SignOutRequest is given this repository and invoked at once.
        runRetrying(retries = 0) {
            SignOutRequest(this@Repository)()
        }
    }

    suspend fun deleteDevice(deviceId: String): Result<Response<Void>> =
        withContext(Dispatchers.IO) {
            runRetrying("Unable to delete device.") {
                deleteDeviceResponse(deviceId)
            }
        }

    /**
     * Inside this method prefs is the parameter, which shadows the repository field. It runs on
     * the caller's dispatcher with default retries, and the Result is discarded, so the caller
     * sees neither success nor failure.
     */
    suspend fun updateNotificationPreferences(prefs: PushNotifications) {
        runRetrying("Unable to update preferences") {
            apis.shrm.updateNotificationPreferences(
                NotificationPrefsBody(
                    prefs.breakingNews,
                    prefs.upcomingDeadlines,
                    prefs.newRecommendedTitles,
                    prefs.allowNotifications,
                    prefs.badges,
                    prefs.sound
                )
            )
        }
    }

    suspend fun autosuggest(query: String): Result<SearchResponse> = withContext(Dispatchers.IO) {
        return@withContext runRetrying("Unable to search", retries = 1) {
            searchAutosuggest(query)
        }
    }

    suspend fun search(query: String, page: Int): Result<SearchResponse> = withContext(Dispatchers.IO) {
        return@withContext runRetrying("Unable to search", retries = 1) {
            SearchPage(this@Repository, query, page)()
        }
    }

    // Returns the loaded page content as is; the PageGuid lookup result is not used.
    suspend fun loadArticleId(url: String): String =
        withContext(Dispatchers.IO) {
            apis.searchApi.loadContent(url).let {
                val pageGuid = "<meta name=\"PageGuid\" content=\""
                it.indexOf(pageGuid)
                return@withContext it
            }
        }
}

/**
 * Runs function once and, while it keeps failing, up to retries more times, waiting delayTime * i
 * before retry i, with i counted from 0. Example with the defaults: the first attempt, then a
 * retry after 0 ms, then one after 200 ms, three attempts in all. The last outcome becomes
 * Result.Success or a failure carrying errorReason and the last exception.
 */
suspend fun <T : Any> runRetrying(
        errorReason: String = "",
        delayTime: Long = 200,
        retries: Int = 2, function: suspend () -> T) : Result<T> {

    var result = runCatching { function() }

    var i = 0
    while (result.isFailure && i < retries) {

        result = runCatching {
            delay(delayTime * i)
            // i is incremented before function runs, so each later retry waits delayTime longer
            // than the one before.
            i++
            function()
        }
    }

    val throwable = result.exceptionOrNull()
    val isError = throwable != null
            || throwable is HttpException && throwable.code() >= 300

    return if (!isError) {
        Result.Success(result.getOrNull()!!)
    } else {
        return Result.failure(
                reason = errorReason,
                cause = throwable ?: Throwable(errorReason)
        )
    }
}
