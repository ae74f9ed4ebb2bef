/*
 * Defines the Retrofit endpoints for articles, sign-in, token refresh and password reset, and
 * builds the client that serves them. create puts an OkHttp client with serverOverride, Chucker
 * inspection and 20-second timeouts behind Retrofit with Moshi conversion. Relative paths such as
 * login resolve against the base URL. getArticle and resetPassword pass absolute URLs through
 * @Url, which replace that base. The companion signIn helper turns an email and password into a
 * SessionInfo.
 */
package org.torrolia.flagship.api

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.torrolia.flagship.api.model.AuthTokens
import org.torrolia.flagship.api.model.ForgotPasswordBody
import org.torrolia.flagship.api.model.ForgotPasswordResponse
import org.torrolia.flagship.api.model.SessionInfo
import org.torrolia.flagship.api.model.SignIn
import org.torrolia.flagship.api.model.SignInWrapper
import org.torrolia.flagship.api.model.SiteArticle
import org.threeten.bp.Duration
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit api for user calls.
 */
interface UserApi {
    /**
     * Retrieve details of an article.
     */
    @GET
    suspend fun getArticle(
        @Url url: String = "https://www.publisher.example/_layouts/15/Portal.Core/ajax/get/ArticleObject.aspx",
        @Query("ItemGuid") articleId: String
    ): SiteArticle

    /**
     * Attempts to sign a user in.
     */
    @POST("login")
    suspend fun signIn(@Body signIn: SignIn): SignInWrapper

    /**
     * Attempt to refresh a token.
     */
    @POST("login/refresh")
    suspend fun refreshToken(@Body tokens: AuthTokens): SignInWrapper

    /**
     * Call to request a password reset.
     */
    @POST
    suspend fun resetPassword(
        @Url url: String = RESET_URL,
        @Body body: ForgotPasswordBody
    ): ForgotPasswordResponse

    companion object {
        const val RESET_URL = "https://contentapi.publisher.example/api/v1.0/Me/forgotpassword"
        /**
         * Thirty days in milliseconds: 30 × 86,400,000 = 2,592,000,000.
         */
        internal val MEMBERSHIP_END_DATE_GRACE_PERIOD = Duration.ofDays(30).toMillis()

        /**
         * Create a [UserApi] instance.
         */
        fun create(moshi: Moshi, context: Context): UserApi {
            val httpClient = OkHttpClient.Builder().apply {
                // Application interceptors run in the order they are added, so serverOverride
                // handles each request before the Chucker interceptor sees it.
                addInterceptor(serverOverride)
                readTimeout(20, TimeUnit.SECONDS)
                connectTimeout(20, TimeUnit.SECONDS)
                addInterceptor(ChuckerInterceptor.Builder(context).build())
            }
            // The trailing slash on the base URL lets relative paths like login/refresh append to
            // it instead of replacing its last segment.
            return Retrofit.Builder()
                .baseUrl("https://contentapi.publisher.example/api/v1.0/")
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(httpClient.build())
                .build()
                .create(UserApi::class.java)
        }

        /**
         * Get a [SessionInfo] based on the [email] and [password] provided.
         */
        suspend fun signIn(email: String, password: String, api: UserApi): SessionInfo {
            val signIn = SignIn(
                email,
                password
            )
            // A null data field throws NullPointerException straight to the caller, because
            // nothing in this helper catches it.
            return api.signIn(signIn).data!!.toSessionInfo()
        }
    }
}
