/*
 * Suspending wrappers over Firebase tasks. The device token call resumes with the token or throws
 * the task's failure. The topic calls log the topic and report success as a Boolean without
 * throwing.
 */
package org.torrolia.flagship.util

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

suspend fun FirebaseInstanceId.getDeviceToken(): String? = suspendCoroutine {
  this.instanceId
    .addOnCompleteListener { task ->
      if (task.isSuccessful) {
        // A successful task with no result yields null rather than an exception.
        it.resume(task.result?.token)
      } else {
        val err = task.exception ?: Throwable("Failed to get Firebase token")
        it.resumeWithException(err)
      }
    }
}

suspend fun FirebaseMessaging.subscribeTo(topic: String): Boolean = suspendCoroutine {
  Timber.tag("FirebaseMessaging").i("Subscribing to: $topic")
  // A failed subscription comes back as false, so callers must check the result.
  this.subscribeToTopic(topic)
    .addOnCompleteListener { task -> it.resume(task.isSuccessful) }
}

suspend fun FirebaseMessaging.unsubscribeFrom(topic: String): Boolean = suspendCoroutine {
  Timber.tag("FirebaseMessaging").i("Unsubscribing from: $topic")
  this.unsubscribeFromTopic(topic)
    .addOnCompleteListener { task -> it.resume(task.isSuccessful) }
}
