/*
 * Pairs a readable failure reason with the exception behind it.
 */
package org.torrolia.flagship.data

data class ErrorData(
    val reason: String,
    val throwable: Throwable
)
