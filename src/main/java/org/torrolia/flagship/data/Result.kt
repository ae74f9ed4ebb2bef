/*
 * Wraps an operation's outcome as either a Success holding a non-null value or an Error holding
 * ErrorData, whose reason and throwable it exposes directly. Error also checks whether the
 * throwable is a Retrofit HttpException to report the HTTP status. getOrNull returns the value for
 * Success and null for Error.
 */
package org.torrolia.flagship.data

import retrofit2.HttpException

sealed class Result<out T : Any> {

    data class Success<T: Any>(val value: T) : Result<T>()

    data class Error(val data: ErrorData)
        : Result<Nothing>() {

        val reason: String
            get() = data.reason

        val throwable: Throwable
            get() = data.throwable

        val isHttpError: Boolean
            get() = data.throwable is HttpException

        /**
         * Falls back to -1 whenever the throwable is not an HttpException.
         */
        val httpCode: Int
            get() = (data.throwable as? HttpException)?.code() ?: -1

        /**
         * Non-HTTP errors give null here, and null == 401 is false.
         */
        val isAuthException: Boolean
            get() = (data.throwable as? HttpException)?.code() == 401

    }

    fun getOrNull(): T? {
        return when (this) {
            is Success -> value
            else -> null
        }
    }

    companion object {
        fun failure(reason: String, cause: Throwable): Result.Error {
            return Result.Error(
                    ErrorData(
                            reason,
                            cause
                    )
            )
        }
    }
}
