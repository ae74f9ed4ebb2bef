/*
 * Deletes the bookmark with the given id on the server and returns the raw response.
 */
package org.torrolia.flagship.data

import retrofit2.Response

suspend fun Repository.removeBookmarkRemote(id: Long): Response<Void> {
    return apis.shrm.deleteBookmark(id)
}
