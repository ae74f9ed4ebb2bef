/*
 * Holds one notification's id, texts, tap intent, optional link and article id.
 */
package org.torrolia.flagship.feature.notifications

import android.app.PendingIntent

data class NotificationContent(
    val id: Int,
    val title: String,
    val contentText: String,
    val intent: PendingIntent,
    val url: String?,
    val articleId: String
)
