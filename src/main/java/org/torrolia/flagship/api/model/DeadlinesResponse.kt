/*
 * Pairs one page of deadlines with its pagination; either part may be null.
 */
package org.torrolia.flagship.api.model

data class DeadlinesResponse(
    var data: List<Deadline>?,
    var pagination: Pagination?
)
