/*
 * Loads the user's profile, using the cached row when fromCache is set and one exists, and
 * otherwise the API with one delayed retry. On success it updates membership expiry and stores
 * push notification settings before returning the profile. On failure it returns an error wrapping
 * the last exception.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.data.dao.PushNotifications
import org.torrolia.flagship.data.dao.toItem
import org.torrolia.flagship.feature.setting.ProfileItem
import timber.log.Timber

suspend fun Repository.loadProfile(fromCache: Boolean): Result<ProfileItem> {
    if (fromCache) {
        val me = db.meUserDao().getMeUser(0L)
        // A missing cached row falls through to the network path.
        if (me != null) {
            return Result.Success(me.toItem())
        }
    }
    // Retry with a longer delay while no profile was loaded
    var count = 1
    var result = runCatching { getApiProfileAndCache(0L) }
    // Pre-increment from 1 allows one retry with an 8000 ms delay, so there are two attempts in
    // total.
    while (++count < 3 && result.getOrNull() == null) {
        result = runCatching { getApiProfileAndCache(delayTime = count * 4000L) }
        result.exceptionOrNull()?.let { Timber.i(it) }
    }
    val profileItem = result.getOrNull()
    return if (profileItem != null) {
        updateExpiredMembership(profileItem)
        // Null server opt-in flags count as false, and the other three settings come from local
        // preferences.
        PushNotifications(
            profileItem.optInBreakingNews ?: false,
            profileItem.optInUpcomingDeadlines ?: false,
            profileItem.optInRecommendedArticles ?: false,
            allowNotifications = prefs.getAllowNotification(),
            badges = prefs.getNotificationBadge(),
            sound = prefs.getNotificationSound()
        ).let {
            db.pushNotificationsDao().setPushNotifications(it)
        }
        Result.Success(profileItem)
    } else {
        Result.Error(ErrorData("Unable to load settings.", result.exceptionOrNull()!!))
    }
}
