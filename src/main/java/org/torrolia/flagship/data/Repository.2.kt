package org.torrolia.flagship.data

import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * Makes 1 + retries attempts. Retry n waits delayTime * (n - 1), so the defaults wait 0 ms, then
 * 200 ms.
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
            i++
            function()
        }
    }

    // Any exception left by the last attempt produces an Error.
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
