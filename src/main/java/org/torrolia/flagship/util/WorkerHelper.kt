package org.torrolia.flagship.util

/**
 * Holds shared values for scheduling workers and has no state.
 */
object WorkerHelper {
    /**
     * Initial delay for workers, in seconds.
     */
    const val INITIAL_DELAY_SECONDS = 1L
}
