/*
 * Retries a rejected request with a fresh bearer token by exchanging the stored access and refresh
 * tokens for a new pair. authenticate makes up to two attempts through tryToRefreshToken and
 * returns either the rebuilt request or null. Each successful attempt saves the new session to
 * prefs before the request is rebuilt. An auth failure that remains after both attempts posts a
 * SignOutUserEvent.
 */
package org.torrolia.flagship.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.greenrobot.eventbus.EventBus
import org.torrolia.flagship.api.model.AuthTokens
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Result
import org.threeten.bp.Duration
import timber.log.Timber

/**
 * Authenticator that tries to refresh our users token if it has expired.
 */
class TokenRefresher(
    private val eventBus: EventBus,
    val api: UserApi,
    private val prefs: Prefs
) : Authenticator {

    /**
     * Called when the access token expires and it needs to be refreshed.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // The first attempt runs with no delay; a success skips the retry loop entirely.
        var tokenResult = tryToRefreshToken(response, 0)
        // We try again if the first attempt failed
        for (i in 1 until REFRESH_RETRIES) {
            if (tokenResult is Result.Error) {
                // With REFRESH_RETRIES = 2 the loop runs only for i = 1, so the single retry waits
                // 1 × 5000 = 5000 ms.
                tokenResult = tryToRefreshToken(response, i * REQUEST_DELAY_IN_MILLIS)
            } else {
                break
            }
        }
        // Only auth-type errors sign the user out; any other failure just ends in a null return
        // below.
        if (tokenResult is Result.Error && tokenResult.isAuthException) {
            Timber.e(tokenResult.throwable, "Auth failure in token refresher after retries.")
            eventBus.post(SignOutUserEvent())
        }
        if (tokenResult is Result.Error && tokenResult.isHttpError) {
            Timber.e(tokenResult.throwable, "Token refresh failed with code = ${tokenResult.httpCode}")
        }
        // Null tells OkHttp to stop retrying and hand the rejected response back to the caller.
        return if (tokenResult is Result.Success) tokenResult.value else null
    }

    private fun tryToRefreshToken(response: Response, requestDelay: Long): Result<Request> {
        return try {
            if (prefs.isNotAnonymousSession()) {
                // authenticate must return synchronously, so runBlocking holds the calling OkHttp
                // thread through the delay and the refresh call.
                val newToken = runBlocking(Dispatchers.IO) {
                    delay(requestDelay)
                    val tokens = AuthTokens(
                        prefs.getAccessToken(),
                        prefs.getRefreshToken()
                    )
                    // A null data or accessToken throws here, and the catch below turns it into a
                    // failure Result.
                    val loginResponse = api.refreshToken(tokens).data!!
                    prefs.storeSession(loginResponse.toSessionInfo())
                    loginResponse.accessToken!!
                }
                val requestBuilder = response.request.newBuilder()
                // Removing the old header first means the rebuilt request carries one
                // Authorization header, not both the stale and the new values.
                requestBuilder.removeHeader("Authorization")
                val newRequest = requestBuilder.addHeader(
                    "Authorization",
                    newToken.toBearerValue()
                ).build()
                Result.Success(newRequest)
            } else {
                Timber.e("A token refresh was triggered while user was anonymous!")
                return Result.failure("Unable to fulfill token refresh request.", Throwable("Unable to fulfill token refresh request."))
            }
        } catch (e: Exception) {
            Timber.e(e)
            return Result.failure(e.message ?: "Unable to fulfill token refresh request.", cause = e)
        }
    }

    companion object {
        /**
         * Counts the first attempt too, and each retry's delay is the attempt index times
         * REQUEST_DELAY_IN_MILLIS.
         */
        const val REFRESH_RETRIES = 2
        val REQUEST_DELAY_IN_MILLIS = Duration.ofSeconds(5).toMillis()
    }
}
