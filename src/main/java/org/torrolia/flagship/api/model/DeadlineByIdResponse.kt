/*
 * Wraps one deadline read from the JSON key data.
 */
package org.torrolia.flagship.api.model

data class DeadlineByIdResponse(var data: Deadline)
