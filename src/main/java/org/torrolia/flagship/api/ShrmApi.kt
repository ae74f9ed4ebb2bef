/*
 * Declares the member and content endpoints as suspend Retrofit calls and builds the client for
 * them. create stacks, in order, the server override, an interceptor that adds a Bearer header
 * from Prefs, tokenRefresher as the authenticator, 20-second timeouts and Chucker capture. It then
 * roots Retrofit at ROOT_URL/v1.0/ with the shared Moshi. Every path is relative and resolves
 * under that base.
 */
package org.torrolia.flagship.api

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import org.torrolia.flagship.BuildConfig
import org.torrolia.flagship.api.model.AlertBody
import org.torrolia.flagship.api.model.AlertsResponse
import org.torrolia.flagship.api.model.AppConfigResponse
import org.torrolia.flagship.api.model.ArticleContentResponse
import org.torrolia.flagship.api.model.BookmarkBody
import org.torrolia.flagship.api.model.BookmarkResponse
import org.torrolia.flagship.api.model.BookmarksResponse
import org.torrolia.flagship.api.model.DeadlineBody
import org.torrolia.flagship.api.model.DeadlinesResponse
import org.torrolia.flagship.api.model.Device
import org.torrolia.flagship.api.model.DeviceBody
import org.torrolia.flagship.api.model.MeUserResponse
import org.torrolia.flagship.api.model.NewsResponse
import org.torrolia.flagship.api.model.NotificationPrefsBody
import org.torrolia.flagship.api.model.SignOutBody
import org.torrolia.flagship.api.model.TopicBody
import org.torrolia.flagship.api.model.TopicUpdateBody
import org.torrolia.flagship.api.model.TopicsResponse
import org.torrolia.flagship.data.Prefs
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit api for content and member calls. Calls returning [Response] do not throw on HTTP
 * errors; the others throw HttpException.
 */
interface ShrmApi {
    /**
     * A page of articles, by topic id or, for India, by author (source URL). Null queries are left out.
     */
    @GET("articles")
    suspend fun getArticles(
        @Query("authorId") authorId: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("topic") topic: String?
    ): NewsResponse

    /**
     * Retrofit URL-escapes the articleId path value, so an id that contains a slash stays inside
     * one path segment.
     */
    @GET("articles/{articleId}/content")
    suspend fun getArticleContent(@Path("articleId") articleId: String): ArticleContentResponse

    /**
     * The catalog of topics.
     */
    @GET("topics")
    suspend fun getTopics(): TopicsResponse

    /**
     * The topics the member follows.
     */
    @GET("me/topics")
    suspend fun getUserTopics(@Query("offset") offset: Int = 0): TopicsResponse

    /**
     * The function returns Unit, so the reply body is ignored. A 2xx status counts as success, and
     * any other status throws.
     */
    @POST("me/topics")
    suspend fun createTopic(@Body body: TopicBody)

    /**
     * Retrofit inserts the Long into the path as text, so an id of 7 gives me/topics/7.
     */
    @PUT("me/topics/{profileTopicId}")
    suspend fun updateTopic(@Path("profileTopicId") id: Long, @Body body: TopicUpdateBody)

    @DELETE("me/topics/{profileTopicId}")
    suspend fun deleteTopic(@Path("profileTopicId") id: Long)

    /**
     * Only offset is sent and there is no limit parameter, so the server chooses the page size.
     */
    @GET("me/alerts")
    suspend fun getAlerts(@Query("offset") offset: Int): AlertsResponse

    /**
     * With Response<Void> the body is discarded, and a 4xx or 5xx reply comes back as a Response
     * whose isSuccessful is false.
     */
    @PUT("me/alerts/{profileAlertId}")
    suspend fun updateAlert(
        @Path("profileAlertId") profileAlertId: Long,
        @Body body: AlertBody
    ): Response<Void>

    @PUT("me/alerts/markallasread")
    suspend fun markAllAlertsAsRead(): Response<Void>

    @GET("me/bookmarks")
    suspend fun getBookmarks(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): BookmarksResponse

    /**
     * Unlike updateBookmark, this call parses the reply into BookmarkResponse and throws on an
     * error status.
     */
    @POST("me/bookmarks")
    suspend fun createBookmark(@Body body: BookmarkBody): BookmarkResponse

    @PUT("me/bookmarks/{bookmarkId}")
    suspend fun updateBookmark(
        @Path("bookmarkId") bookmarkId: Long,
        @Body body: BookmarkBody
    ): Response<Void>

    @DELETE("me/bookmarks/{bookmarkId}")
    suspend fun deleteBookmark(@Path("bookmarkId") bookmarkId: Long): Response<Void>

    /**
     * [member] is "me/" for the member's own deadlines and "" for the global ones; it is not
     * escaped, so its slash stays a path separator.
     */
    @GET("{member}deadlines")
    suspend fun getDeadlines(
        @Path(value = "member", encoded = true) member: String,
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int
    ): DeadlinesResponse

    /**
     * createDeadline and updateDeadline send the same DeadlineBody. They differ only in the HTTP
     * method and the deadlineId path.
     */
    @POST("me/deadlines")
    suspend fun createDeadline(@Body body: DeadlineBody): Response<Void>

    @PUT("me/deadlines/{deadlineId}")
    suspend fun updateDeadline(
        @Path("deadlineId") deadlineId: Long,
        @Body body: DeadlineBody
    ): Response<Void>

    @DELETE("me/deadlines/{deadlineId}")
    suspend fun deleteDeadline(@Path("deadlineId") deadlineId: Long): Response<Void>

    @GET("me")
    suspend fun getMeUser(): MeUserResponse

    @Multipart
    @POST("me/image")
    suspend fun updateProfileImage(
        @Part image: MultipartBody.Part,
        @Part imageName: MultipartBody.Part
    ): Response<Void>

    @PUT("me/notificationpreferences")
    suspend fun updateNotificationPreferences(@Body body: NotificationPrefsBody)

    /**
     * The device comes back bare, not wrapped in "data".
     */
    @POST("me/devices")
    suspend fun createDevice(@Body body: DeviceBody): Device

    /**
     * The device id is a String here, while the other deletes take Long ids.
     */
    @DELETE("me/devices/{deviceId}")
    suspend fun deleteDevice(@Path("deviceId") deviceId: String): Response<Void>

    /**
     * This request goes through the same client, so it still carries the Bearer header while a
     * token is stored.
     */
    @POST("logout")
    suspend fun signOut(@Body body: SignOutBody): Response<Void>

    /**
     * The query string is part of the relative path, so every call asks for the android
     * configuration.
     */
    @GET("appconfig?platform=android")
    suspend fun getAppConfig(): AppConfigResponse

    companion object {
        /**
         * Create a [ShrmApi] instance. Requests carry the stored access token, and a 401 lets
         * [tokenRefresher] refresh it.
         */
        fun create(
            moshi: Moshi,
            prefs: Prefs,
            tokenRefresher: TokenRefresher,
            context: Context
        ): ShrmApi {
            // Application interceptors run in the order they are added. The host is rewritten
            // first, then the Authorization header is added. Chucker, added last, records the
            // request with both changes.
            val httpClient = OkHttpClient.Builder().apply {
                addInterceptor(serverOverride)
                addInterceptor { chain ->
                    val token = prefs.getAccessToken()
                    // The token is read again on every request, so a token saved to Prefs after
                    // create() takes effect without rebuilding the client.
                    val request = chain.request().newBuilder()
                    // When the token is blank, the request goes out with no Authorization header
                    // at all.
                    if (token.isNotBlank()) {
                        request.addHeader("Authorization", token.toBearerValue())
                    }
                    chain.proceed(request.build())
                }
                // OkHttp calls the authenticator only when a reply is 401. A retry request it
                // returns is not passed back through the application interceptors above, so that
                // request must carry its own Authorization header.
                authenticator(tokenRefresher)
                readTimeout(20, TimeUnit.SECONDS)
                connectTimeout(20, TimeUnit.SECONDS)
                addInterceptor(ChuckerInterceptor.Builder(context).build())
            }
            // ROOT_URL has no trailing slash, which Retrofit needs.
            return Retrofit.Builder()
                .baseUrl(BuildConfig.ROOT_URL + "/v1.0/")
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(httpClient.build())
                .build()
                .create(ShrmApi::class.java)
        }
    }
}

/**
 * The receiver is prefixed exactly as given: "abc" becomes "Bearer abc".
 */
fun String.toBearerValue(): String = "Bearer $this"
